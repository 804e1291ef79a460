/*
 * Subclass of f_2 that passes its int size to the superclass.
 */
package app.buffer;

import Q1.f_2;

public final class SizedBuffer extends f_2 {
    public long size;

    public SizedBuffer(int size) {
        super(size);
    }
}
