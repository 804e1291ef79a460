/*
 * Builds the state for one group's track screen. The constructor reads groupId from the
 * saved-state handle and turns a SQL join over tracks and group_tracks into a flow. It merges that
 * flow with the repository revision, then combines it with the repository's groups and tracks
 * flows through GroupTracksFlowLambda into uiState, scoped to this view model. Selected track ids
 * live in a separate set that toggleTrack replaces on each call.
 */
package app.group;

import androidx.lifecycle.L;
import androidx.lifecycle.O_2;
import androidx.lifecycle.U_2;

import app.data.dao.GroupDao;
import app.data.dao.TrackQueryCallable;
import app.library2.LatestTracksTransform;
import app.library2.LibraryRepository;
import app.library2.ScanFlowA;
import app.playback.PlayerController;
import com.galdaro.data.db.AppDatabase_Impl;

import java.util.Set;

import r4.P_2;
import r4.T_2;

/** ViewModel for a group's tracks: group info and track list from the repository, plus track selection. */
public final class GroupTracksViewModel extends U_2 {
    public final LibraryRepository repository;
    public final PlayerController engine;
    public final long groupId;
    public final r4.I_2 events;
    public final r4.D_2 readonlyEvents;
    public final r4.E_2 uiState;
    public final T_2 selectedTrackIds;
    public final T_2 selectedIdsFlow;

    public GroupTracksViewModel(LibraryRepository repo, PlayerController engine, L savedStateHandle) {
        super();
        e4.j_2.f(repo, "repo");
        e4.j_2.f(engine, "engine");
        e4.j_2.f(savedStateHandle, "savedStateHandle");
        this.repository = repo;
        this.engine = engine;
        Long raw = (Long)savedStateHandle.b("groupId");
        // A missing groupId becomes 0, and the query then runs with 0 as its parameter.
        this.groupId = raw != null ? raw.longValue() : 0L;
        S3.y_2 emptySet = S3.y_2.j;
        T_2 inited = r4.i_2.c(emptySet);
        this.selectedTrackIds = inited;
        // Both fields refer to the same object, so a write through one is seen through the other.
        this.selectedIdsFlow = inited;
        this.events = r4.i_2.b(0, 4, q4.a_2.DROP_OLDEST, 1);
        this.readonlyEvents = new r4.D_2(this.events);
        LibraryRepository repo2 = this.repository;
        GroupDao dao = repo2.groupDao;
        W2.s_2 query = W2.s_2.c("SELECT t.* FROM tracks t INNER JOIN group_tracks gt ON gt.trackId = t.id WHERE gt.groupId = ? ORDER BY gt.addedAt ASC", 1);
        // Binds groupId to the single placeholder at position 1. Rows come back ordered by
        // addedAt, oldest first.
        query.r(this.groupId, 1);
        // The table names given with the query are the two tables the join reads.
        m3.p_2 rawFlow = t0.c_2.w((AppDatabase_Impl)dao.database, new String[]{"tracks", "group_tracks"}, new TrackQueryCallable(dao, query, 4));
        LatestTracksTransform trackFlow = new LatestTracksTransform(null, rawFlow);
        int channelDefault = r4.r_2.a;
        T_2 revision = repo2.revision;
        s4.n_2 latestTracks = new s4.n_2(trackFlow, revision, V3.j_2.j, -2, q4.a_2.SUSPEND);
        ScanFlowA groupTracks = new ScanFlowA(latestTracks, 0);
        r4.f_2[] sources = new r4.f_2[]{repo2.groups, groupTracks, repo2.tracks};
        r4.z_2 combined = new r4.z_2(sources, new GroupTracksFlowLambda(this, null));
        I1.a_2 scope = O_2.j(this);
        P_2 started = r4.L.a(5000L, 2);
        S3.w_2 emptyList = S3.w_2.j;
        // Until combined yields a value, uiState holds an empty string, two empty lists and the
        // empty set.
        this.uiState = r4.i_2.l(combined, scope, started, new GroupTracksUiState("", emptyList, emptyList, emptySet));
    }

    public final void toggleTrack(long trackId) {
        T_2 sIds = this.selectedTrackIds;
        Set cur = (Set)sIds.getValue();
        // trackId is boxed to Long here, so it compares equal to Long entries in the set.
        boolean contains = cur.contains(trackId);
        Long hashId = trackId;
        if (contains) {
            // A new set from S3.G_2.A (when the id is present) or S3.G_2.D (when absent) is
            // written back through m. The current set is passed in and a new one written back each
            // time.
            sIds.m(null, S3.G_2.A(cur, hashId));
        } else {
            sIds.m(null, S3.G_2.D(cur, hashId));
        }
    }
}
