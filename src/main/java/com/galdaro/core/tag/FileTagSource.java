/*
 * Reads tag bytes from a file through a read-only RandomAccessFile that is opened in the
 * constructor and kept open until close. readAt seeks, clamps the request to the file length and
 * reads exactly that many bytes.
 */
package com.galdaro.core.tag;

import kotlin.ranges.RangesKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/** 基于 [RandomAccessFile] 的 [TagSource]：随读随 seek，不整体 map。 */
public final class FileTagSource implements TagSource {
    private final File file;

    private final RandomAccessFile raf;

    public FileTagSource(File file) throws FileNotFoundException {
        this.file = file;
        this.raf = new RandomAccessFile(file, "r");
    }

    /** 由调用者在读完全部字段后调一次，释放 fd；关闭失败时忽略。 */
    public final void close() {
        try {
            raf.close();
        } catch (Throwable t) {
            // A close failure is ignored.
        }
    }

    @Override
    public long getSize() throws IOException {
        return raf.length();
    }

    @Override
    public byte[] readAt(long offset, int length) throws IOException {
        if (offset < 0 || length <= 0) {
            return new byte[0];
        }
        // Clamps to the bytes left after offset: size 100, offset 90, length 20 reads 10. An
        // offset at or past the end gives 0 or less, and the method returns an empty array.
        long remain = RangesKt.coerceAtMost(getSize() - offset, length);
        if (remain <= 0) {
            return new byte[0];
        }
        byte[] buffer = new byte[(int) remain];
        raf.seek(offset);
        // readFully 不像 InputStream.read 那样可能提前返回 -1；读不满时抛 EOFException。
        raf.readFully(buffer);
        return buffer;
    }
}
