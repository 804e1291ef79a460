/*
 * Collects audio files under the roots with a breadth-first walk, then builds one
 * KeepAliveController per readable file: a Track plus the raw title, artist and album bytes. k
 * makes a fresh copy bound to the new completion through m and runs p on it. p reports progress to
 * progress.c as KeepAliveTask(done, total, name), first once with 0 done and then while reading.
 * Files that fail in any step are left out of the returned list, so it can be shorter than the
 * file count.
 */
package app.library;

import R3.g_2;
import R3.n_2;

import S3.l;

import X3.i_2;

import android.net.Uri;
import android.os.Environment;

import com.galdaro.core.tag.FileTagSource;
import com.galdaro.core.tag.RawTags;
import com.galdaro.core.tag.ResolvedTags;
import com.galdaro.core.tag.StreamInfo;
import com.galdaro.core.tag.TagReader;
import com.galdaro.core.tag.TitleCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import model.AudioFormat;
import model.FormatRegistry;
import model.Track;

import app.scheduler.v_2;

import stream.StreamInfoProbe;

/**
 * Walks the selected roots for audio files and reads + tag-parses each one. Skips hidden dirs
 * and the "Android" and "LOST.DIR" dirs directly under external storage.
 */
public final class LibraryScanner extends i_2 implements d4.e_2 {

    /**
     * Roots are depth 0, so directories up to 12 levels below a root are listed; entries queued
     * deeper are dropped when taken from the queue.
     */
    private static final int MAX_DEPTH = 12;

    public final StorageAccess storage;
    public final ArrayList roots;
    public final S3.a_2 progress;
    public final String encoding;

    /**
     * @param encoding the legacy fallback encoding applied to resolved text fields
     */
    public LibraryScanner(StorageAccess storage, ArrayList roots, S3.a_2 progress,
                          String encoding, V3.d_2 completion) {
        super(2, completion);
        this.storage = storage;
        this.roots = roots;
        this.progress = progress;
        this.encoding = encoding;
    }

    @Override
    public final Object k(Object receiver, Object completion) {
        v_2 scope = (v_2) receiver;
        // The receiver cast to v_2 is passed to m only as its ignored value argument; the new
        // instance then runs p with n_2.a.
        return ((LibraryScanner) m((V3.d_2) completion, scope)).p(n_2.a);
    }

    @Override
    public final V3.d_2 m(V3.d_2 completion, Object value) {
        // Copies all four fields, so each run works on its own instance.
        return new LibraryScanner(storage, roots, progress, encoding, completion);
    }

    /** Scans and reads every track under the roots, reporting progress as files are processed. */
    @Override
    public final Object p(Object result) {
        android.support.v4.media.session.b_2.y(result);
        ArrayList<File> files = new ArrayList<>(1024);
        // Keyed by absolute path, so a file reached from overlapping roots such as /music and
        // /music/rock is collected once.
        HashSet<String> seen = new HashSet<>(2048);
        // Breadth-first walk of (directory, depth) pairs; each audio file is collected once by absolute path.
        l pending = new l();
        for (File root : (ArrayList<File>) roots) {
            // Roots that are missing or are plain files are ignored; with none left the result is
            // empty after a single 0-of-0 progress report.
            if (root.isDirectory()) {
                pending.addLast(new g_2(root, 0));
            }
        }
        while (!pending.isEmpty()) {
            g_2 entry = (g_2) pending.removeFirst();
            File dir = (File) entry.j;
            int depth = ((Number) entry.k).intValue();
            if (depth <= MAX_DEPTH) {
                Object listed;
                try {
                    listed = dir.listFiles();
                } catch (Throwable t) {
                    listed = android.support.v4.media.session.b_2.h(t);
                }
                // A thrown listing error becomes an R3.i_2 result, and it is handled like a null
                // listing, so that directory is skipped and the walk continues.
                if (listed instanceof R3.i_2) {
                    listed = null;
                }
                File[] children = (File[]) listed;
                if (children == null) {
                    continue;
                }
                for (File child : children) {
                    if (child.isDirectory()) {
                        String name = child.getName();
                        // A hidden directory is skipped along with everything under it.
                        if (!name.startsWith(".")) {
                            File parentFile = child.getParentFile();
                            if (parentFile != null) {
                                String parentPath = parentFile.getAbsolutePath();
                                if (parentPath != null) {
                                    File externalStorage = Environment.getExternalStorageDirectory();
                                    // Only matches directories directly under external storage,
                                    // case-insensitively, so a Music/Android folder deeper down is
                                    // still walked.
                                    if (parentPath.equals(externalStorage != null
                                            ? externalStorage.getAbsolutePath() : null)
                                            && (name.equalsIgnoreCase("Android") || name.equalsIgnoreCase("LOST.DIR"))) {
                                        continue;
                                    }
                                }
                            }
                            // Children are queued even past MAX_DEPTH; the depth check happens
                            // when they are taken from the queue.
                            pending.addLast(new g_2(child, depth + 1));
                        }
                    } else if (child.length() > 0L) {
                        // Zero-length files are never collected, and the extension is lower-cased
                        // so MP3 and mp3 match the same registered format.
                        String extension = b4.a_2.F(child).toLowerCase(Locale.ROOT);
                        // seen.add runs only for files with a registered format.
                        if (FormatRegistry.fromExtension(extension) != null && seen.add(child.getAbsolutePath())) {
                            files.add(child);
                        }
                    }
                }
            }
        }
        progress.c(new KeepAliveTask(0, files.size(), ""));

        ArrayList<KeepAliveController> tracks = new ArrayList<>(files.size());
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            KeepAliveController kept = readTrack(file);
            if (kept != null) tracks.add(kept);
            // Reports on the first file, every 20th, and the last; with 45 files it reports 1, 21,
            // 41 and 45 of 45, counting files whose read failed.
            if (i % 20 == 0 || i == files.size() - 1) {
                progress.c(new KeepAliveTask(i + 1, files.size(), file.getName()));
            }
        }
        return tracks;
    }

    /** Reads and tag-parses one file, or null if its format isn't registered or it cannot be read. */
    private KeepAliveController readTrack(File file) {
        AudioFormat format = FormatRegistry.fromExtension(b4.a_2.F(file));
        // No registered format means no FileTagSource is opened.
        if (format == null) return null;

        FileTagSource source;
        try {
            source = new FileTagSource(file);
        } catch (Throwable t) {
            // Constructor failure returns null with nothing to close.
            return null;
        }
        try {
            TagReader reader = TagReader.INSTANCE;
            // Read the raw tags, then resolve display text with the chosen legacy encoding as the fallback.
            RawTags raw = reader.read(source);
            ResolvedTags tags = reader.resolve(raw, encoding, TitleCleaner.INSTANCE.fromFileName(file.getName()));
            StreamInfo stream = StreamInfoProbe.probe(file.getAbsolutePath(), tags.getStream());

            // Multiplying before dividing keeps millisecond precision: 441000 samples at 44100 Hz
            // gives 10000 ms; either value being unknown gives 0.
            long durationMs = stream.getTotalSamples() > 0 && stream.getSampleRate() > 0
                    ? stream.getTotalSamples() * 1000L / stream.getSampleRate() : 0L;
            long size = file.length();
            // Bytes times 8 per millisecond equals kilobits per second: 1250000 bytes over 10000
            // ms gives 1000 kbps; 0 when neither bitrate nor duration is known.
            int bitrateKbps = stream.getBitrateKbps() > 0 ? stream.getBitrateKbps()
                    : (durationMs > 0 ? (int) (size * 8.0 / durationMs) : 0);

            String title = tags.getTitle();
            // When N rejects the resolved title, the file name is used with text from the dot
            // found by P removed, so song.mp3 becomes song.
            if (m4.d_2.N(title)) {
                title = file.getName();
                int dot = m4.d_2.P(title, ".");
                if (dot != -1) title = title.substring(0, dot);
            }

            // The id is 0 here; the path and last-modified time come straight from the file.
            Track track = new Track(0L, Uri.fromFile(file).toString(), file.getAbsolutePath(),
                    title, tags.getArtist(), tags.getAlbum(), durationMs, format,
                    stream.getSampleRate(), stream.getBitDepth(), bitrateKbps, size, file.lastModified(),
                    tags.getEncodingName(), tags.getConfidence(), null, false);
            // getBytes without a charset uses the platform default; each field stays null when the
            // raw tag has none.
            return new KeepAliveController(track, raw.getTitle() != null ? raw.getTitle().getBytes() : null,
                    raw.getArtist() != null ? raw.getArtist().getBytes() : null,
                    raw.getAlbum() != null ? raw.getAlbum().getBytes() : null);
        } catch (Throwable t) {
            return null;
        } finally {
            // Runs on every path once the source is open, including the successful return.
            source.close();
        }
    }
}
