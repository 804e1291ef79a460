/*
 * Composes the row for one index of the lazy list. It takes the track at that index from the
 * shared list and builds three click callbacks, each remembered and keyed on the track id. It then
 * draws a TrackRow followed by a divider. The grouped flag comes from uiState's groupedIds and the
 * selected flag from selectedIds, both read when the row is drawn.
 */
package app.library3;

import R.S_2;
import R.Y_2;

import actions.TrackCallback;

import components.TrackRows;

import java.util.List;
import java.util.Set;

import app.library.Track;

import ui.TrackAction;

public final class TrackListItemContent extends e4.k_2 implements d4.g_2 {
    public final List tracks;
    public final d4.c_2 trackContent;
    public final d4.c_2 actionContent;
    public final boolean hideGrouped;
    public final LibraryViewModel viewModel;
    public final Y_2 uiState;
    public final Y_2 selectedIds;

    public TrackListItemContent(List tracks, d4.c_2 trackContent, d4.c_2 actionContent, boolean hideGrouped,
                                LibraryViewModel viewModel, Y_2 uiState, Y_2 selectedIds) {
        super(4);
        this.tracks = tracks;
        this.trackContent = trackContent;
        this.actionContent = actionContent;
        this.hideGrouped = hideGrouped;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Object g(Object items, Object indexObj, Object compose, Object changedFlags) {
        A.c_2 $this$items = (A.c_2) items;
        int i = ((Number) indexObj).intValue();
        R.p_2 compose2 = (R.p_2) compose;
        int it = ((Number) changedFlags).intValue();
        // When the bits under mask 6 are empty, 4 or 2 is set from compose2.f on the scope. The
        // index is handled the same way under mask 48, with 32 or 16 from compose2.d.
        if ((it & 6) == 0) {
            it |= compose2.f($this$items) ? 4 : 2;
        }
        if ((it & 48) == 0) {
            it |= compose2.d(i) ? 32 : 16;
        }
        // The row is skipped with P() only when the flags masked with 147 equal 146 and B()
        // returns true; any other combination draws it.
        if ((it & 147) == 146 && compose2.B()) {
            compose2.P();
        } else {
            Track track = (Track) tracks.get(i);
            compose2.U(198200853);
            long id = track.id;
            compose2.U(-1933269362);
            // A new TrackCallback is made when compose2.e reports the id or compose2.f reports
            // trackContent, or when the stored value is the R.l.a marker. Otherwise the stored
            // callback is reused, so the same object is passed on each draw.
            boolean r12 = compose2.e(id) | compose2.f(trackContent);
            Object rememberedValue = compose2.K();
            S_2 empty = R.l.a;
            if (r12 || rememberedValue == empty) {
                rememberedValue = new TrackCallback(trackContent, track, 1);
                compose2.e0(rememberedValue);
            }
            d4.a_2 onPrimary = (d4.a_2) rememberedValue;
            compose2.p(false);
            compose2.U(-1933265975);
            long id2 = track.id;
            // Only the id is checked here, so a different viewModel alone does not rebuild this
            // callback.
            boolean r13 = compose2.e(id2);
            Object rememberedValue2 = compose2.K();
            if (r13 || rememberedValue2 == empty) {
                rememberedValue2 = new TrackAction(viewModel, 5, track);
                compose2.e0(rememberedValue2);
            }
            d4.a_2 onSecondary = (d4.a_2) rememberedValue2;
            compose2.p(false);
            compose2.U(-1933262830);
            long id3 = track.id;
            boolean r14 = compose2.e(id3) | compose2.f(actionContent);
            Object rememberedValue3 = compose2.K();
            if (r14 || rememberedValue3 == empty) {
                rememberedValue3 = new TrackCallback(actionContent, track, 2);
                compose2.e0(rememberedValue3);
            }
            d4.a_2 onAction = (d4.a_2) rememberedValue3;
            compose2.p(false);
            TrackRows.TrackRow(track, ((LibraryUiState) uiState.getValue()).groupedIds.contains(track.id), null,
                    ((Set) selectedIds.getValue()).contains(track.id), hideGrouped, onPrimary,
                    onSecondary, onAction, null, compose2, 0, 260);
            TrackRows.TrackRowDivider(0, compose2);
            compose2.p(false);
        }
        return R3.o_2.a;
    }
}
