/*
 * Room row for a named group; position sets its place in the group list, and a group built without
 * one gets 0.
 */
package app.data.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The constructor takes position first; the columns keep the order id, name, createdAt, position.
 */
@Entity(tableName = "groups")
class GroupEntity(position: Int = 0, id: Long, createdAt: Long, name: String) {
    @PrimaryKey(autoGenerate = true) val id: Long = id
    val name: String = name
    val createdAt: Long = createdAt
    @ColumnInfo(defaultValue = "0") val position: Int = position
}
