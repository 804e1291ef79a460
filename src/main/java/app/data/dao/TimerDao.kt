/*
 * Room access to saved timer rows: a live list, one-shot reads, upsert and delete by whole entity,
 * and narrow updates for the enabled flag and the last trigger time.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface TimerDao {
    @Query("SELECT * FROM timers")
    fun observeAll(): Flow<List<TimerEntity>>

    @Query("SELECT * FROM timers")
    suspend fun getAll(): List<TimerEntity>

    @Query("SELECT * FROM timers WHERE id = :id")
    suspend fun getById(id: Long): TimerEntity?

    @Upsert
    suspend fun upsert(timer: TimerEntity): Long

    @Delete
    suspend fun delete(timer: TimerEntity)

    /**
     * Touches only the enabled column and leaves the rest of the row as stored.
     */
    @Query("UPDATE timers SET enabled = :enabled WHERE id = :id")
    suspend fun setEnabled(enabled: Boolean, id: Long)

    @Query("UPDATE timers SET lastTriggeredAt = :lastTriggeredAt WHERE id = :id")
    suspend fun setLastTriggeredAt(lastTriggeredAt: Long, id: Long)
}
