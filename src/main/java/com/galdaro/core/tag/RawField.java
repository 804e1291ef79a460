/*
 * Holds a field's raw bytes with an optional declared encoding name; isBlank treats a null and an
 * empty array alike.
 */
package com.galdaro.core.tag;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** 原始字节 + 容器声明的编码（可空）。 */
public final class RawField {
    private final String declared;
    private final byte[] bytes;

    public RawField(byte[] bytes, String declared) {
        this.bytes = bytes;
        this.declared = declared;
    }

    public RawField(byte[] bytes) {
        this(bytes, null);
    }

    /**
     * Default-argument bridge: bit 2 in mask means declared was omitted, so mask 2 gives null
     * whatever value was passed.
     */
    public RawField(byte[] bytes, String declared, int mask, DefaultConstructorMarker marker) {
        this(bytes, (mask & 2) != 0 ? null : declared);
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    public final String getDeclared() {
        return this.declared;
    }

    public final boolean isBlank() {
        return this.bytes == null || this.bytes.length == 0;
    }
}
