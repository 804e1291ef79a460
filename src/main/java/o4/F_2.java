/*
 * P_2 with a fixed flag j and a null d(); toString prints Empty{Active} or Empty{New}.
 */
package o4;

public final class F_2 implements P_2 {
    public final boolean j;

    public F_2(boolean j) {
        this.j = j;
    }

    @Override
    public final boolean b() {
        return j;
    }

    @Override
    public final d0_2 d() {
        return null;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Empty{").append(j ? "Active" : "New").append('}').toString();
    }
}
