/*
 * Adds c, the time floor that H_2.b applies to queued tasks.
 */
package o4;

public final class I_2 extends t4.w_2 {
    public long c;
}
