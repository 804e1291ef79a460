package o4;

public abstract class D_2 {
    public static final v4.e_2 a = v4.e_2.m;

    static {
        // Forces m0_2 to initialize.
        int ignored = m0_2.l;
    }
}
