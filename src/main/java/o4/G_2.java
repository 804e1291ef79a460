/*
 * H_2 task keeping an owner J_2 and a target h; running it calls F on the target with the owner.
 */
package o4;

public final class G_2 extends H_2 {
    public final J_2 m;
    public final h l;

    public G_2(J_2 owner, long time, h target) {
        super();
        m = owner;
        this.j = time;
        k = -1;
        this.l = target;
    }

    @Override
    public final void run() {
        l.F(m);
    }

    @Override
    public final String toString() {
        return super.toString() + l;
    }
}
