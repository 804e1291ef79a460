/*
 * Room access for groups and the links that put tracks in them. The Flow queries re-emit whenever
 * the tables they read change, and the suspend calls run once. A group's place in the list comes
 * from its position column, and a group's tracks come back in the order they were added.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupDao {
    /**
     * LEFT JOIN keeps groups that have no links, and COUNT(gt.trackId) gives 0 for them because it
     * skips nulls; rows come out in position order.
     */
    @Query("SELECT g.id, g.name, g.createdAt, COUNT(gt.trackId) AS trackCount FROM groups g LEFT JOIN group_tracks gt ON gt.groupId = g.id GROUP BY g.id ORDER BY g.position ASC")
    fun observeGroups(): Flow<List<GroupSummary>>

    @Query("SELECT trackId FROM group_tracks")
    fun observeAllTrackIds(): Flow<List<Long>>

    /**
     * COALESCE turns the NULL that MAX gives on an empty table into 0.
     */
    @Query("SELECT COALESCE(MAX(position), 0) FROM groups")
    suspend fun getMaxPosition(): Int

    @Insert
    suspend fun insert(group: GroupEntity): Long

    @Query("SELECT * FROM groups WHERE id = :id")
    suspend fun findById(id: Long): GroupEntity?

    @Delete
    suspend fun delete(group: GroupEntity)

    @Query("UPDATE groups SET name = :name WHERE id = :groupId")
    suspend fun renameGroup(groupId: Long, name: String)

    @Query("UPDATE groups SET position = :position WHERE id = :groupId")
    suspend fun updatePosition(groupId: Long, position: Int)

    @Query("DELETE FROM group_tracks WHERE groupId = :groupId")
    suspend fun clearGroupTracks(groupId: Long)

    /**
     * IGNORE skips a link whose (groupId, trackId) pair already exists, so adding the same track
     * twice leaves one row with its first addedAt.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addTracks(links: List<GroupTrackEntity>)

    @Query("DELETE FROM group_tracks WHERE groupId = :groupId AND trackId IN (:trackIds)")
    suspend fun removeTracks(groupId: Long, trackIds: List<Long>)

    @Query("DELETE FROM group_tracks WHERE trackId NOT IN (SELECT id FROM tracks)")
    suspend fun pruneOrphanGroupTracks()

    @Query("SELECT t.* FROM tracks t INNER JOIN group_tracks gt ON gt.trackId = t.id WHERE gt.groupId = :groupId ORDER BY gt.addedAt ASC")
    suspend fun getTracksInGroup(groupId: Long): List<TrackEntity>

    /**
     * Same query as getTracksInGroup, but as a Flow that re-emits when either table changes.
     */
    @Query("SELECT t.* FROM tracks t INNER JOIN group_tracks gt ON gt.trackId = t.id WHERE gt.groupId = :groupId ORDER BY gt.addedAt ASC")
    fun observeTracksInGroup(groupId: Long): Flow<List<TrackEntity>>
}
