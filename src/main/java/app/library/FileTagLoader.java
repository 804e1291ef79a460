package app.library;

import R3.g_2;
import R3.n_2;

import X3.i_2;

import com.galdaro.core.tag.FileTagSource;
import com.galdaro.core.tag.RawTags;
import com.galdaro.core.tag.ResolvedTags;
import com.galdaro.core.tag.TagReader;
import com.galdaro.core.tag.TitleCleaner;

import java.io.File;

import app.scheduler.v_2;

/**
 * Reads one file's raw tags and resolves them, yielding the raw and the resolved tags as a pair,
 * or null if the file is missing or cannot be read. The FileTagSource is always closed.
 */
public final class FileTagLoader extends i_2 implements d4.e_2 {

    public final String path;
    public final String encoding;

    /**
     * @param path     absolute file path
     * @param encoding legacy fallback encoding applied to resolved text fields
     */
    public FileTagLoader(String path, String encoding, V3.d_2 completion) {
        super(2, completion);
        this.path = path;
        this.encoding = encoding;
    }

    @Override
    public final Object k(Object receiver, Object completion) {
        v_2 scope = (v_2) receiver;
        return ((FileTagLoader) m((V3.d_2) completion, scope)).p(n_2.a);
    }

    @Override
    public final V3.d_2 m(V3.d_2 completion, Object value) {
        // Each completion gets a new instance with the same path and encoding; the scope value is
        // not kept.
        return new FileTagLoader(path, encoding, completion);
    }

    @Override
    public final Object p(Object result) {
        android.support.v4.media.session.b_2.y(result);
        File file = new File(path);
        // Directories and missing paths give null before any source is opened.
        if (!file.isFile()) return null;

        FileTagSource source;
        // An open failure gives null; nothing was opened, so nothing needs closing.
        try {
            source = new FileTagSource(file);
        } catch (Throwable t) {
            return null;
        }
        try {
            TagReader reader = TagReader.INSTANCE;
            RawTags raw = reader.read(source);
            // A title cleaned from the file name is passed to resolution along with the raw tags.
            ResolvedTags resolved = reader.resolve(raw, encoding, TitleCleaner.INSTANCE.fromFileName(file.getName()));
            return new g_2(raw, resolved);
        } catch (Throwable t) {
            return null;
        } finally {
            source.close();
        }
    }
}
