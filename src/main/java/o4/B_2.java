/*
 * Both resume paths go through D, which uses the atomic _decision$volatile field to settle whether
 * a result arrives before or after the decision.
 */
package o4;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class B_2 extends t4.q_2 {
    public static final AtomicIntegerFieldUpdater n = AtomicIntegerFieldUpdater.newUpdater(B_2.class,
            "_decision$volatile");
    private volatile int _decision$volatile;

    @Override
    public final void C(Object state) {
        D(state);
    }

    @Override
    public final void D(Object state) {
        // 0: not yet decided, mark as resumed; 1: hand the result to the intercepted continuation;
        // anything else: already resumed.
        AtomicIntegerFieldUpdater updater;
        do {
            updater = B_2.n;
            int decision = updater.get(this);
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed");
                }
                t4.a_2.j(S3.o_2.E(m), x_2.r(state));
                return;
            }
        } while (!updater.compareAndSet(this, 0, 2));
    }

    public B_2(V3.d_2 continuation, V3.i_2 context) {
        super(continuation, context);
    }
}
