/*
 * ViewModel for one track's details, whose uiState follows the database row for trackId together
 * with the repository's revision flow. The query is built and bound here, turned into a flow tied
 * to the tracks table, transformed, combined with repo.revision, scanned, and finally held as
 * state in the ViewModel's own scope. events is a separate stream built with i_2.b and
 * DROP_OLDEST, exposed to callers only through readonlyEvents.
 */
package track.ui;

import W2.s_2;

import androidx.lifecycle.O_2;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.data.dao.SongQueryCallable;
import app.data.dao.TrackDao;

import app.library2.LibraryRepository;
import app.library2.ScanFlowA;
import app.library2.TrackFlowTransform;

import app.playback.PlayerController;

import com.galdaro.data.db.AppDatabase_Impl;

import e4.j_2;

import r4.D_2;
import r4.E_2;
import r4.I_2;
import r4.i_2;
import r4.r_2;

import s4.n_2;

public final class TrackDetailViewModel extends ViewModel {

    public final LibraryRepository repository;
    public final PlayerController player;
    public final long trackId;
    public final E_2 uiState;

    public final I_2 events;

    public final D_2 readonlyEvents;

    public TrackDetailViewModel(LibraryRepository repo, PlayerController engine, SavedStateHandle savedStateHandle) {
        j_2.f(repo, "repo");
        j_2.f(engine, "engine");
        j_2.f(savedStateHandle, "savedStateHandle");
        this.repository = repo;
        this.player = engine;

        Long arg = (Long) savedStateHandle.b("trackId");
        // A missing trackId argument falls back to 0, so the query then looks up id 0.
        this.trackId = (arg != null) ? arg.longValue() : 0L;

        TrackDao dao = repo.trackDao;
        s_2 statement = s_2.c("SELECT * FROM tracks WHERE id = ?", 1);
        // Binds trackId to the single placeholder at index 1, matching the count 1 given to s_2.c.
        statement.r(trackId, 1);
        SongQueryCallable query = new SongQueryCallable(dao, statement, 0);
        m3.p_2 flow = t0.c_2.w((AppDatabase_Impl) dao.database, new String[]{"tracks"}, query);

        TrackFlowTransform source = new TrackFlowTransform(null, flow);
        int unused = r_2.a;
        n_2 channelFlow = new n_2(
                source,
                repo.revision,
                V3.j_2.j,
                -2,
                q4.a_2.SUSPEND
        );

        this.uiState = i_2.l(
                new ScanFlowA(channelFlow, 1),
                O_2.j(this),
                r4.L.a(5000L, 2),
                null
        );

        this.events = i_2.b(0, 4, q4.a_2.DROP_OLDEST, 1);

        this.readonlyEvents = new D_2(events);
    }

}
