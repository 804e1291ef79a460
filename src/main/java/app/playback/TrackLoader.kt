/*
 * Builds the track list for a timer rule from the whole library, an explicit id list, or a group,
 * converting rows to tracks before undecodable ones are dropped.
 */
package app.playback

import app.data.dao.GroupDao
import app.data.dao.TrackDao
import app.data.dao.TrackEntity
import app.library.SourceType
import app.library.Track
import app.library.TimerRule
import app.mapping.toTrack
import javax.inject.Inject

class TrackLoader @Inject constructor(
    val trackDao: TrackDao,
    val groupDao: GroupDao
) {
    suspend fun loadTracks(rule: TimerRule) : List<Track> {
        val tracks = when (rule.source) {
            SourceType.ALL -> {
                trackDao.getAll()
                    .map(TrackEntity::toTrack)
            }
            SourceType.TRACKS -> {
                val found = trackDao.findByIds(rule.trackIds)
                val map = found.associateBy { it.id }

                // Walking rule.trackIds keeps the rule's order and duplicates and skips ids with
                // no stored row, so [3, 9, 3] with 9 missing gives [3, 3].
                rule.trackIds.mapNotNull { id ->
                    map[id]?.let(TrackEntity::toTrack)
                }
            }

            SourceType.GROUP -> {
                val groupId = rule.groupId

                // A GROUP rule with no groupId yields an empty list rather than failing.
                if (groupId != null) {
                    groupDao.getTracksInGroup(groupId)
                        .map(TrackEntity::toTrack)
                }
                else emptyList()
            }
        }

        // Only playable tracks survive, so the result can be empty even when the source has
        // tracks.
        return tracks.filter { it.format.decodable }
    }
}
