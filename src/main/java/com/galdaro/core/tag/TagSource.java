package com.galdaro.core.tag;

import java.io.IOException;

/**
 * 统一的随机访问字节源：解析器用绝对偏移读取，自由跳转。
 */
public interface TagSource {

    /** 总字节长度。 */
    long getSize() throws IOException;

    /**
     * 绝对偏移读取。返回的 byte[] 长度可能小于 [length]（接近尾部）。
     * 越界/负数一律返回空数组。
     */
    byte[] readAt(long offset, int length) throws IOException;
}
