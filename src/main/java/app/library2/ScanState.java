/*
 * An immutable snapshot of a library scan: whether it runs, scanned and total counts, the current
 * file and a result count. equals compares all five fields, hashCode feeds all five in, and
 * toString lists them by name.
 */
package app.library2;

import e4.Intrinsics;

public final class ScanState {
    public final boolean running;
    public final int scanned;
    public final int total;
    public final String currentFile;
    public final int resultCount;

    public ScanState(boolean running, int scanned, int total, String currentFile, int resultCount) {
        this.running = running;
        this.scanned = scanned;
        this.total = total;
        this.currentFile = currentFile;
        this.resultCount = resultCount;
    }

    // Bits set in mask select the default value of the matching argument; resultCount always starts at 0.
    public ScanState(boolean running, int scanned, int total, String currentFile, int mask, int marker) {
        // With mask 16, as ScanStateLambda passes, bits 1, 2, 4 and 8 are all clear, so every
        // given argument is kept; mask 9 (1 + 8) would give running false and currentFile "" while
        // keeping scanned and total.
        this((mask & 1) != 0 ? false : running, (mask & 2) != 0 ? 0 : scanned, (mask & 4) != 0 ? 0 : total,
                (mask & 8) != 0 ? "" : currentFile, 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScanState)) {
            return false;
        }
        ScanState other = (ScanState) o;
        if (running != other.running) {
            return false;
        }
        if (scanned != other.scanned) {
            return false;
        }
        if (total != other.total) {
            return false;
        }
        // currentFile is a reference, so it is compared through Intrinsics.areEqual rather than by
        // identity.
        if (!Intrinsics.areEqual(currentFile, other.currentFile)) {
            return false;
        }
        return resultCount == other.resultCount;
    }

    @Override
    public final int hashCode() {
        // running seeds the hash; scanned, total and currentFile are folded in through the helper
        // calls with 31 passed each time, and resultCount is added last, so all five fields equals
        // checks also shape the hash.
        int hash = Boolean.hashCode(this.running) * 31;
        int withScanned = u.i_2.a(this.scanned, hash, 31);
        int withCurrentFile = B.s_2.b(u.i_2.a(total, withScanned, 31), 31, currentFile);
        return Integer.hashCode(resultCount) + withCurrentFile;
    }

    @Override
    public final String toString() {
        return "ScanState(running=" + running + ", scanned=" + scanned + ", total=" + total + ", currentFile="
                + currentFile + ", resultCount=" + resultCount + ")";
    }
}
