/*
 * Opens one file through FileTagSource, reads its raw tags with TagReader, and resolves them using
 * fallbackArtist and a title cleaned from the file name. p wraps the raw and resolved results
 * together in an R3.g_2. It returns null instead when the path is not a regular file, the source
 * can't be opened, or reading fails. k and m follow the same copy-then-run pattern as the scan
 * tasks.
 */
package app.media.scan;

import X3.i_2;

import com.galdaro.core.tag.FileTagSource;
import com.galdaro.core.tag.RawTags;
import com.galdaro.core.tag.TagReader;
import com.galdaro.core.tag.TitleCleaner;

import e4.j_2;

import V3.d_2;

import o4.v_2;

import d4.e_2;

import java.io.File;

/** Reads the raw and resolved tags of one file. */
public final class TagReadTask extends i_2 implements e_2 {

    public final String filePath;
    public final String fallbackArtist;

    public TagReadTask(String filePath, String fallbackArtist, d_2 continuation) {
        super(2, continuation);
        this.filePath = filePath;
        this.fallbackArtist = fallbackArtist;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        v_2 scope = (v_2) p1;
        return ((TagReadTask) m((d_2) p2, scope)).p(R3.o_2.a);
    }

    @Override
    public final d_2 m(d_2 continuation, Object value) {
        return new TagReadTask(filePath, fallbackArtist, continuation);
    }

    @Override
    public final Object p(Object obj) {
        P2.f_2.D(obj);
        File file = new File(filePath);
        // Missing paths and folders are rejected before any open is attempted.
        if (!file.isFile()) {
            return null;
        }
        FileTagSource fileTagSource;
        try {
            fileTagSource = new FileTagSource(file);
        } catch (Throwable th) {
            return null;
        }
        R3.g_2 tagsPair;
        try {
            TagReader tagReader = TagReader.INSTANCE;
            RawTags rawTags = tagReader.read(fileTagSource);
            // Goes into the same resolve position that readTrack fills with forcedEncodingName.
            String str = fallbackArtist;
            TitleCleaner titleCleaner = TitleCleaner.INSTANCE;
            String name = file.getName();
            j_2.e(name, "getName(...)");
            tagsPair = new R3.g_2(rawTags, tagReader.resolve(rawTags, str, titleCleaner.fromFileName(name)));
        } catch (Throwable th) {
            // Closed on failure here and on success below, so the opened source is closed before
            // either return.
            fileTagSource.close();
            return null;
        }
        fileTagSource.close();
        return tagsPair;
    }
}
