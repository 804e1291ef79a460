/*
 * Answers one of four questions about the loader, picked by mode: the scrollbar thumb values (mode
 * 0), whether j holds fewer entries than the count m (mode 1), or the negation of loader.c() (mode
 * 2) or loader.a() (any other mode).
 */
package app.ui.sections;

import java.util.List;

public final class LoadingStateProbe implements d4.a_2 {
    public final int mode;
    public final A.C_2 loader;

    public LoadingStateProbe(A.C_2 loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                // Thumb size and offset from the visible part of the list
                A.r_2 st = loader.h();
                int k = st.m;
                // Returns null when m is zero or negative, when j is empty, or when j already
                // holds all m items.
                if (k <= 0 || ((List) st.j).isEmpty() || ((List) st.j).size() >= k) return null;
                A.s_2 cur = (A.s_2) S3.n_2.b0((List) st.j);
                // The divisor here and usedRemaining below are kept at least 1, so neither
                // division is by zero; e.g. m=100 with 10 entries gives a track value of 0.1
                // before the 0.08 and 1.0 bounds go to d1.a_2.l.
                int total = cur.l < 1 ? 1 : cur.l;
                float p = d1.a_2.l((float) cur.k / total, 0.0f, 1.0f);
                float frac = cur.a + p;
                int remaining = k - ((List) st.j).size();
                int usedRemaining = remaining < 1 ? 1 : remaining;
                float displayed = d1.a_2.l(frac / usedRemaining, 0.0f, 1.0f);
                float trackProgress = d1.a_2.l((float) ((List) st.j).size() / k, 0.08f, 1.0f);
                return new ScrollbarThumb(trackProgress, displayed);

            case 1:
                // Whether there are more items than are visible
                A.r_2 st2 = loader.h();
                return st2.m > 0 && ((List) st2.j).size() < st2.m;

            case 2:
                return !loader.c();

            default:
                return !loader.a();
        }
    }
}
