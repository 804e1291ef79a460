/*
 * Runs one of four deferred actions picked by kind, and context and data are cast to a different
 * type in each case. Kind 0 requests storage access, through StoragePermissions on API 30 and
 * above or by passing READ_EXTERNAL_STORAGE to the data object below that. Kind 1 replaces the
 * selection with the ids of the listed tracks. Kind 2 writes a collection into the detail state.
 * Any other kind calls the controller's callback first and then the data callback.
 */
package app.library3;

import R.Y_2;

import android.content.Context;
import android.os.Build;

import detail.DetailController;
import detail.DetailState;
import detail.DetailViewModel;

import java.util.ArrayList;
import java.util.Set;

import r4.T_2;

import app.library.Track;
import track.TrackCollection;

import ui.StoragePermissions;

public final class DeferredAction implements d4.a_2 {
    public final int kind;
    public final Object context;
    public final Object data;

    public DeferredAction(Object context, int kind, Object data) {
        this.kind = kind;
        this.context = context;
        this.data = data;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                if (Build.VERSION.SDK_INT >= 30) {
                    StoragePermissions.request((Context) context);
                } else {
                    ((e.f_2) data).x("android.permission.READ_EXTERNAL_STORAGE");
                }
                return R3.o_2.a;
            case 1: {
                // The tracks are read from the state holder when the action runs, not when it was
                // created, so the selection matches the list shown at tap time.
                Iterable<Track> tracks = ((LibraryUiState) ((Y_2) data).getValue()).tracks;
                ArrayList ids = new ArrayList(S3.p_2.V(tracks, 10));
                for (Track track : tracks) {
                    ids.add(Long.valueOf(track.id));
                }
                LibraryViewModel vm = (LibraryViewModel) context;
                // Selects every visible track.
                Set set = S3.n_2.w0(ids);
                T_2 selectedIds = vm.selectedIds;
                selectedIds.m(null, set);
                return R3.o_2.a;
            }
            case 2: {
                DetailViewModel state = (DetailViewModel) context;
                TrackCollection collection = (TrackCollection) data;
                T_2 detailState = state.uiState;
                // Builds the new DetailState from the current value with the given collection
                // passed in, then stores it back into uiState.
                detailState.m(null, DetailState.copy(
                        (DetailState) detailState.getValue(), null, 0, 0, collection, false, null,
                        null, null, 0, 0, null, null, null, 16367));
                return R3.o_2.a;
            }
            default:
                ((DetailController) context).callback.b();
                ((d4.a_2) data).b();
                return R3.o_2.a;
        }
    }
}
