/*
 * Combines five inputs into one LibraryUiState: all tracks, groups, grouped track ids, a pair of
 * filter state and scan permission, and the scan state. i copies the inputs into a fresh instance
 * and runs p on it, so one call never writes into another call's fields. p sorts the tracks by the
 * chosen TrackSort, reusing the view model's sortCache when it can. It then drops hidden grouped
 * tracks and query misses, adds up the sizes of the tracks kept, and builds the result.
 */
package app.library3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.library2.ScanState;

import sorting.ComparatorAdapter;

import app.library.Track;
import track.TrackComparator;
import track.TrackField;
import track.TrackSort;
import track.TrackSorting;
import track.TrackTextComparator;

public final class LibraryStateComputer extends X3.i_2 implements d4.h {

    /**
     * These five fields are set by i just before p runs, and p reads its inputs only from them.
     */
    public List tracks;

    public List groups;

    public Set groupedIds;

    public R3.g_2 filterState;

    public ScanState scan;

    public final LibraryViewModel viewModel;

    public LibraryStateComputer(LibraryViewModel vm, V3.d_2 continuation) {
        super(6, continuation);
        this.viewModel = vm;
    }

    @Override
    public final Object i(Object tracks, Object groups, Object groupedIds, Object filterState, Object scan, Serializable continuation) {
        LibraryStateComputer state = new LibraryStateComputer(viewModel, (V3.d_2) continuation);
        state.tracks = (List) tracks;
        state.groups = (List) groups;
        state.groupedIds = (Set) groupedIds;
        state.filterState = (R3.g_2) filterState;
        state.scan = (ScanState) scan;
        return state.p(R3.o_2.a);
    }

    @Override
    public final Object p(Object obj) {
        P2.f_2.D(obj);
        List tracks = this.tracks;
        List groups = this.groups;
        Set groupedIds = this.groupedIds;
        R3.g_2 fs = this.filterState;
        ScanState scan = this.scan;
        // fs.j holds the LibraryFilterState and fs.k the permission Boolean, matching the order in
        // which LibraryStateMapper builds the pair.
        LibraryFilterState f = (LibraryFilterState) fs.j;
        boolean hasScanPermission = ((Boolean) fs.k).booleanValue();
        String q = m4.f_2.d0(f.query).toString();
        LibraryViewModel vm = viewModel;
        R3.m_2 cache = vm.sortCache;
        Iterable list;
        // The sorted list is reused while the same track list instance and sort are in use.
        if (cache != null && cache.j == tracks && cache.k == f.sort) {
            list = (List) cache.l;
        } else {
            ThreadLocal threadLocal = TrackSorting.threadLocal;
            TrackSort sort = f.sort;
            e4.j_2.f(sort, "sort");
            int ordinal = sort.ordinal();
            Comparator comparator;
            // Ordinals 0 and 1 use TrackTextComparator with true and false. Ordinals 2 to 9 pair
            // TrackField 0 to 7 with flags alternating false and true. Ordinals 10 and 11 use
            // TrackComparator 0 and 1. Any other ordinal throws.
            if (ordinal == 0) {
                TrackTextComparator fVar = new TrackTextComparator(true);
                comparator = new ComparatorAdapter(fVar, 2);
            } else if (ordinal == 1) {
                TrackTextComparator fVar2 = new TrackTextComparator(false);
                comparator = new ComparatorAdapter(fVar2, 2);
            } else if (ordinal == 2) {
                comparator = TrackSorting.comparing(new TrackField(0), false);
            } else if (ordinal == 3) {
                comparator = TrackSorting.comparing(new TrackField(1), true);
            } else if (ordinal == 4) {
                comparator = TrackSorting.comparing(new TrackField(2), false);
            } else if (ordinal == 5) {
                comparator = TrackSorting.comparing(new TrackField(3), true);
            } else if (ordinal == 6) {
                comparator = TrackSorting.comparing(new TrackField(4), false);
            } else if (ordinal == 7) {
                comparator = TrackSorting.comparing(new TrackField(5), true);
            } else if (ordinal == 8) {
                comparator = TrackSorting.comparing(new TrackField(6), false);
            } else if (ordinal == 9) {
                comparator = TrackSorting.comparing(new TrackField(7), true);
            } else if (ordinal == 10) {
                comparator = new TrackComparator(0);
            } else if (ordinal == 11) {
                comparator = new TrackComparator(1);
            } else {
                throw new C1.e_2();
            }
            list = S3.n_2.p0(tracks, comparator);
            // Stores the input list, the sort and the sorted result together, so the check above
            // can reuse the result on the next call.
            vm.sortCache = new R3.m_2(tracks, f.sort, list);
        }
        Iterable<Track> iterable = list;

        ArrayList list2 = new ArrayList();
        for (Object obj2 : iterable) {
            Track track = (Track) obj2;
            boolean matches = false;
            boolean isGrouped = f.hideGrouped;
            // A track is dropped when hideGrouped is on and its id is in groupedIds. Otherwise it
            // is kept if q is empty or m4.f_2.O matches its title, artist or album.
            if (!isGrouped || !groupedIds.contains(Long.valueOf(track.id))) {
                String keyword = q;
                if (keyword.length() == 0 || m4.f_2.O(track.title, keyword, true) || m4.f_2.O(track.artist, keyword, true) || m4.f_2.O(track.album, keyword, true)) {
                    matches = true;
                }
                if (matches) {
                    list2.add(obj2);
                }
            }
        }
        ArrayList list3 = list2;
        // allCount is the size of the unfiltered input, while totalBytes sums only the kept
        // tracks. Example: kept sizes 3000 and 5000 give 8000, and allCount can still be 10.
        int allCount = tracks.size();
        long totalBytes = 0;
        Iterator it2 = list3.iterator();
        while (it2.hasNext()) {
            totalBytes += ((Track) it2.next()).size;
        }

        LibraryUiState libraryUiState = new LibraryUiState(list3, allCount, totalBytes, groupedIds, groups, f.query, f.hideGrouped,
                f.sort, scan, hasScanPermission, f.guideDismissed, f.hasScanned, f.prefsLoaded);
        return libraryUiState;
    }
}
