package app.playback

import android.os.CancellationSignal
import app.data.dao.GroupDao
import app.data.dao.SongQueryCallable
import app.data.dao.TrackDao
import app.data.dao.TrackQueryCallable
import app.library.Track
import app.library.TimerRule
import activity.compat.PlayerComponents
import W2.s_2
import t0.c_2

class TrackLoader(
    val database: TrackDao,
    val groupStore: GroupDao
) {
    suspend fun loadTracks(rule: TimerRule) : List<Track> {
        // Any source other than these three throws.
        val tracks2 = when (rule.source.ordinal) {
            Source.ALL.ordinal -> {
                val query = s_2.c("SELECT * FROM tracks", 0)
                c_2.B(database.db, CancellationSignal(), TrackQueryCallable(database, query, 6))
                    .map(PlayerComponents::toTrack)
            }
            Source.MANUAL.ordinal -> {
                val found = database.loadByIds(rule.trackIds)
                val map = found.associateBy { it.id }

                // Keeps the order of trackIds; unknown ids are dropped and a repeated id yields
                // the track again.
                rule.trackIds.mapNotNull { id ->
                    map[id]?.let ( PlayerComponents::toTrack)
                }
            }

            Source.GROUP.ordinal -> {
                val groupId = rule.groupId

                // A group rule without a groupId yields no tracks.
                if (groupId != null) {
                    val query = s_2.c(
                        "SELECT t.* FROM tracks t INNER JOIN group_tracks gt ON gt.trackId = t.id WHERE gt.groupId = ? ORDER BY gt.addedAt ASC",
                        1
                    )
                    query.r(groupId, 1)
                    c_2.B(groupStore.db, CancellationSignal(), SongQueryCallable(groupStore, query, 5))
                        .map(PlayerComponents::toTrack)
                }
                else emptyList()
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // Only lossless tracks survive, so the result can be empty even when the source has
        // tracks.
        return tracks2.filter { it.format.isLossless }
    }
}
