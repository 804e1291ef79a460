/*
 * Declares one callback, i, receiving a long time and an h.
 */
package o4;

public interface A_2 {
    void i(long time, h target);
}
