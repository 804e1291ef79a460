/*
 * Base for tasks ordered by the long time in j and held in an I_2 queue. d records the queue in
 * _heap, and b inserts the task, raising its time to the queue's floor c. a disposes it, removing
 * it from the queue with k and storing x_2.b in _heap so that later b calls return 2 and d calls
 * throw. Both b and a lock the task first, then the queue.
 */
package o4;

public abstract class H_2 implements Runnable, Comparable, E_2 {
    // The queue this task was added to, or x_2.b once it has been disposed.
    private volatile Object _heap;
    public long j;
    public int k;

    @Override
    public final void a() {
        synchronized (this) {
            Object heap = _heap;
            D3.e_2 disposed = x_2.b;
            if (heap != disposed) {
                I_2 queue;
                if (heap instanceof I_2) {
                    queue = (I_2) heap;
                } else {
                    queue = null;
                }
                if (queue != null) {
                    synchronized (queue) {
                        Object current = _heap;
                        // Removes only if _heap still holds a t4.w_2 once the queue lock is taken.
                        if ((current instanceof t4.w_2 ? (t4.w_2) current : null) != null) {
                            queue.b(k);
                        }
                    }
                }
                _heap = disposed;
            }
        }
    }

    /**
     * Returns 0 when queued, 1 when J_2.r of the loop is not 0, and 2 when the task is already
     * disposed.
     */
    public final int b(long now, I_2 queue, J_2 loop) {
        synchronized (this) {
            if (_heap != x_2.b) {
                synchronized (queue) {
                    H_2[] tasks = queue.a;
                    H_2 first;
                    if (tasks != null) {
                        first = tasks[0];
                    } else {
                        first = null;
                    }
                    if (J_2.r.get(loop) == 0) {
                        if (first == null) {
                            queue.c = now;
                        } else {
                            long firstTime = first.j;
                            // Comparing differences against zero keeps ordering right if the times
                            // wrap past Long.MAX_VALUE.
                            if (firstTime - now < 0L) {
                                now = firstTime;
                            }
                            // The floor c only moves forward, to now or the earliest queued time
                            // if that is earlier.
                            if (now - queue.c > 0L) {
                                queue.c = now;
                            }
                        }
                        long time = this.j;
                        long minTime = queue.c;
                        // A task earlier than the floor is moved up to it: with c 100 and j 90, j
                        // becomes 100.
                        if (time - minTime < 0L) {
                            this.j = minTime;
                        }
                        queue.a(this);
                        return 0;
                    }
                    return 1;
                }
            }
        }
        return 2;
    }

    @Override
    public final int compareTo(Object other) {
        H_2 task = (H_2) other;
        long diff = j - task.j;
        // Uses the sign of the difference, matching the wrap-tolerant checks in b.
        return diff > 0L ? 1 : diff < 0L ? -1 : 0;
    }

    public final void d(I_2 queue) {
        if (_heap == x_2.b) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        _heap = queue;
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + j + "]";
    }
}
