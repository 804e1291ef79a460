/*
 * Links a track to a group, once per pair by the composite key; addedAt orders a group's tracks.
 */
package app.data.dao

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "group_tracks",
    primaryKeys = ["groupId", "trackId"],
    indices = [Index("trackId"), Index("groupId")]
)
data class GroupTrackEntity(val groupId: Long, val trackId: Long, val addedAt: Long)
