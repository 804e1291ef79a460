/*
 * Serves readAt from an in-memory array by copying the requested slice, cut short at the end of
 * the array.
 */
package com.galdaro.core.tag;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

/**
 * 基于内存 byte[] 的 [TagSource]：按偏移从数组中截取所需片段。
 */
public final class MemoryTagSource implements TagSource {

    private final byte[] bytes;

    public MemoryTagSource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public long getSize() {
        return bytes.length;
    }

    @Override
    public byte[] readAt(long offset, int length) {
        if (offset < 0 || length <= 0 || offset >= bytes.length) {
            return new byte[0];
        }
        // The sum is a long, so it cannot overflow; with 10 bytes, offset 8 and length 5, indices
        // 8 and 9 are copied.
        int end = (int) RangesKt.coerceAtMost(offset + length, bytes.length);
        return Arrays.copyOfRange(bytes, (int) offset, end);
    }
}
