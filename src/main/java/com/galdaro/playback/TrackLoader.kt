/*
 * Turns a PlaylistRequest into domain Tracks by one of three routes and then drops tracks whose
 * status is not playable. ALL and GROUP run raw SQL through QueryExecutor and map each entity with
 * TrackMapper; IDS fetches by id and restores the requested order. A GROUP request without a
 * groupId returns an empty list at once.
 */
package com.galdaro.playback

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.db.dao.Database
import app.db.dao.GroupTrackDao
import app.db.dao.QueryCallable
import app.db.dao.TrackQueryTask
import app.db.dao.Track as TrackEntity
import app.model.PlaylistRequest
import app.model.Track
import app.mapper.TrackMapper
import com.galdaro.data.db.AppDatabase_Impl
import dbquery.QueryExecutor

internal class TrackLoader(
    private val database: Database,
    private val groupTrackDao: GroupTrackDao,
) {
    /** Loads the playable tracks for the requested playlist type. */
    suspend fun loadTracks(request: PlaylistRequest): List<Track> {
        val tracks: List<Track> = when (request.type) {
            PlaylistRequest.Type.ALL -> {
                val sql = "SELECT * FROM tracks"
                val statement = RoomSQLiteQuery.acquire(sql, 0)
                val cancellationSignal = CancellationSignal()
                val rawQuery = TrackQueryTask(database, statement, 5)
                val entities = QueryExecutor.execute(
                    database.appDatabase as AppDatabase_Impl,
                    cancellationSignal,
                    rawQuery,
                ) as List<TrackEntity>
                entities.map { TrackMapper.toTrack(it) }
            }

            PlaylistRequest.Type.GROUP -> {
                val groupId = request.groupId ?: return emptyList()
                // Ordering by addedAt ascending lists the earliest-added group track first; the
                // single placeholder matches the argument count given to acquire.
                val sql = "SELECT t.* FROM tracks t INNER JOIN group_tracks gt ON gt.trackId = t.id WHERE gt.groupId = ? ORDER BY gt.addedAt ASC"
                val statement = RoomSQLiteQuery.acquire(sql, 1)
                statement.r(groupId.toLong(), 1)
                val cancellationSignal = CancellationSignal()
                val rawQuery = QueryCallable(groupTrackDao, statement, 5)
                val entities = QueryExecutor.execute(
                    groupTrackDao.appDatabase as AppDatabase_Impl,
                    cancellationSignal,
                    rawQuery,
                ) as List<TrackEntity>
                entities.map { TrackMapper.toTrack(it) }
            }

            PlaylistRequest.Type.IDS -> orderByIds(
                database.getByIds(request.trackIds),
                request.trackIds
            )
        }

        // filter keeps the order produced by each branch.
        return tracks.filter { it.status.playable }
    }

    /**
     * Example: ids [7, 3, 7, 9] with entities for 3 and 7 yield tracks for 7, 3, 7; repeated ids
     * repeat and ids with no entity are dropped.
     */
    private fun orderByIds(entities: List<TrackEntity>, ids: List<Number>): List<Track> {
        // If two entities share an id, the later one wins the map slot.
        val requested = entities.associateBy { track -> track.id }
        return ids.mapNotNull { id ->
            val trackId = id.toLong()
            val entity = requested[trackId] ?: return@mapNotNull null
            TrackMapper.toTrack(entity)
        }
    }
}
