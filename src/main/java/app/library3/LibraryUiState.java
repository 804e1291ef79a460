/*
 * Snapshot of the library screen, with final fields, built by LibraryStateComputer and read by the
 * list, row and selection code. It holds the filtered and sorted tracks, the unfiltered count, a
 * byte total, grouping data, the filter settings and the scan status. equals, hashCode and
 * toString each cover all thirteen fields.
 */
package app.library3;

import java.util.List;
import java.util.Set;

import app.library2.ScanState;

import track.TrackSort;

public final class LibraryUiState {
    /**
     * tracks holds only the filtered tracks, while allCount counts the input before filtering, so
     * allCount can be larger than tracks.size().
     */
    public final List tracks;
    public final int allCount;
    /** total bytes across everything passing the filter — 0 when nothing does */
    public final long totalBytes;
    public final Set groupedIds;
    public final List groups;
    public final String query;
    public final boolean hideGrouped;
    public final TrackSort sort;
    public final ScanState scan;
    public final boolean hasScanPermission;
    public final boolean guideDismissed;
    public final boolean hasScanned;
    public final boolean prefsLoaded;

    public LibraryUiState(List tracks, int allCount, long totalBytes, Set groupedIds, List groups, String
            query, boolean hideGrouped, TrackSort sort, ScanState scan, boolean hasScanPermission, boolean guideDismissed,
                          boolean hasScanned, boolean prefsLoaded) {
        // Each of the six object arguments is passed to e4.j_2.f with its own name before any
        // field is assigned.
        e4.j_2.f(tracks, "tracks");
        e4.j_2.f(groupedIds, "groupedIds");
        e4.j_2.f(groups, "groups");
        e4.j_2.f(query, "query");
        e4.j_2.f(sort, "sort");
        e4.j_2.f(scan, "scan");
        this.tracks = tracks;
        this.allCount = allCount;
        this.totalBytes = totalBytes;
        this.groupedIds = groupedIds;
        this.groups = groups;
        this.query = query;
        this.hideGrouped = hideGrouped;
        this.sort = sort;
        this.scan = scan;
        this.hasScanPermission = hasScanPermission;
        this.guideDismissed = guideDismissed;
        this.hasScanned = hasScanned;
        this.prefsLoaded = prefsLoaded;
    }

    @Override
    public final boolean equals(Object other) {
        // Collections, query and scan are compared through e4.j_2.a, and sort by identity, which
        // is enough for an enum. Two states are equal only when every one of the thirteen fields
        // matches.
        if (this == other) return true;
        if (!(other instanceof LibraryUiState)) return false;
        LibraryUiState that = (LibraryUiState) other;
        if (!e4.j_2.a(tracks, that.tracks)) return false;
        if (allCount != that.allCount) return false;
        if (totalBytes != that.totalBytes) return false;
        if (!e4.j_2.a(groupedIds, that.groupedIds)) return false;
        if (!e4.j_2.a(groups, that.groups)) return false;
        if (!e4.j_2.a(query, that.query)) return false;
        if (hideGrouped != that.hideGrouped) return false;
        if (sort != that.sort) return false;
        if (!e4.j_2.a(scan, that.scan)) return false;
        if (hasScanPermission != that.hasScanPermission) return false;
        if (guideDismissed != that.guideDismissed) return false;
        if (hasScanned != that.hasScanned) return false;
        return prefsLoaded == that.prefsLoaded;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, with the constant 31 between steps, and adds
        // prefsLoaded last. It uses the same fields as equals, so equal states produce equal
        // hashes.
        return Boolean.hashCode(prefsLoaded) + t.c_2.c(t.c_2.c(t.c_2.c((scan.hashCode() + ((sort.hashCode() +
                t.c_2.c(B.s_2.b((groups.hashCode() + ((groupedIds.hashCode() + t.c_2.b(u.i_2.a(allCount,
                        tracks.hashCode() * 31, 31), 31, totalBytes)) * 31)) * 31, 31, query), 31, hideGrouped)) *
                31)) * 31, 31, hasScanPermission), 31, guideDismissed), 31, hasScanned);
    }

    @Override
    public final String toString() {
        return "LibraryUiState(tracks=" + tracks + ", allCount=" + allCount + ", totalBytes=" + totalBytes + ", " +
                "groupedIds=" + groupedIds + ", groups=" + groups + ", query=" + query + ", hideGrouped=" +
                hideGrouped + ", sort=" + sort + ", scan=" + scan + ", hasScanPermission=" + hasScanPermission +
                ", guideDismissed=" + guideDismissed + ", hasScanned=" + hasScanned + ", prefsLoaded=" +
                prefsLoaded + ")";
    }
}
