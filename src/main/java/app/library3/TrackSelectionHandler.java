/*
 * Handles a tap on a track id. When isQueued is true it toggles that id's selection. Otherwise it
 * plays the playable tracks of the current UI state, starting from the tapped one.
 */
package app.library3;

import java.util.ArrayList;
import java.util.Iterator;

import r4.T_2;

import app.library.Track;

public final class TrackSelectionHandler implements d4.c_2 {
    public final boolean isQueued;
    public final LibraryViewModel viewModel;

    public TrackSelectionHandler(boolean isQueued, LibraryViewModel viewModel) {
        this.isQueued = isQueued;
        this.viewModel = viewModel;
    }

    @Override
    public final Object c(Object arg) {
        long id = ((Long) arg).longValue();
        LibraryViewModel vm = viewModel;
        if (isQueued) {
            vm.toggleSelection(id);
        } else {
            Iterable tracks = ((LibraryUiState) ((T_2) vm.uiState.j).getValue()).tracks;
            e4.j_2.f(tracks, "tracks");
            ArrayList list = new ArrayList();
            // Only tracks whose status is playable are kept, so the start index counts positions
            // in this filtered list, not in tracks. If none are playable, nothing is played.
            for (Object o2 : tracks) {
                Track track = (Track) o2;
                if (track.status.playable) {
                    list.add(o2);
                }
            }
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                int i = 0;
                // Searches the list in order for the id, and i ends as -1 when it is absent.
                // Example: playable ids 5, 9 and 12 with 9 tapped give i = 1, and a tap on 7 gives
                // -1.
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (((Track) it.next()).id == id) break;
                    i++;
                }
                // Start at the tapped track, or at the first one if it is not in the list.
                int startIndex = i >= 0 ? i : 0;
                vm.player.play(startIndex, list);
            }
        }
        return R3.o_2.a;
    }
}
