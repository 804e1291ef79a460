/*
 * Stored row for a timer; startMinutesOfDay counts minutes from midnight, and repeat kind, source
 * and play mode are kept as text.
 */
package app.data.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "timers")
data class TimerEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    val enabled: Boolean,
    val startMinutesOfDay: Int,
    val repeatKind: String,
    val durationMs: Long,
    val source: String,
    val groupId: Long?,
    val trackIdsCsv: String,
    val playMode: String,
    val lastTriggeredAt: Long
)
