/*
 * Subclass of Q1.f_2 that adds only a mutable totalBytes counter; its int argument is passed up
 * unchanged.
 */
package app.progress;

import Q1.f_2;

public final class ScanCounter extends f_2 {

    public long totalBytes;

    public ScanCounter(int i) {
        super(i);
    }
}
