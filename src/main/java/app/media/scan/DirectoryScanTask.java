/*
 * Collects audio files from the roots in rootDirs and turns each into a result through
 * MediaFileReader.readTrack. k gets a fresh instance from m and runs its p, which does the whole
 * job in one pass and returns the result list. The folder walk is breadth-first and capped at a
 * fixed depth. CallRecordingFilter is consulted for every entry before any other test, so a
 * matching folder is never queued. Progress goes to progressListener once with a zero count before
 * tags are read, and again every twentieth file and at the last.
 */
package app.media.scan;

import S3.l;
import S3.o_2;

import X3.i_2;

import android.os.Environment;

import app.library.AudioFormat;
import app.library.TimerRules;
import app.library2.ScanStateLambda;

import app.music.ui.a_2;

import e4.j_2;

import V3.d_2;

import o4.v_2;

import d4.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/** Walks the given folders for audio files and reads their tags. */
public final class DirectoryScanTask extends i_2 implements e_2 {

    /**
     * Passed to readTrack for every collected file.
     */
    public final MediaFileReader scanner;
    /**
     * Entries that are not directories are ignored. Each root starts at depth 0.
     */
    public final ArrayList rootDirs;
    public final ScanStateLambda progressListener;
    /**
     * Handed to readTrack as its third argument, which readTrack names forcedEncodingName and
     * passes to TagReader.resolve.
     */
    public final String fallbackArtist;

    public DirectoryScanTask(MediaFileReader scanner, ArrayList rootDirs,
                             ScanStateLambda progressListener,
                             String fallbackArtist,
                             d_2 continuation) {
        super(2, continuation);
        this.scanner = scanner;
        this.rootDirs = rootDirs;
        this.progressListener = progressListener;
        this.fallbackArtist = fallbackArtist;
    }

    /**
     * Gets a copy bound to the second argument through m and runs its p at once. The first
     * argument goes to m, which ignores it.
     */
    @Override
    public final Object k(Object p1, Object p2) {
        v_2 scope = (v_2) p1;
        return ((DirectoryScanTask) m((d_2) p2, scope)).p(R3.o_2.a);
    }

    /**
     * Each run gets a new instance carrying the same scanner, roots, listener and artist. The
     * value argument is ignored.
     */
    @Override
    public final d_2 m(d_2 continuation, Object value) {
        ArrayList dirs = this.rootDirs;
        ScanStateLambda listener = this.progressListener;
        String fallbackArtist = this.fallbackArtist;
        return new DirectoryScanTask(this.scanner, dirs, listener, fallbackArtist, continuation);
    }

    @Override
    public final Object p(Object obj) {
        P2.f_2.D(obj);

        MediaFileReader mediaFileReader = scanner;
        mediaFileReader.getClass();
        // paths dedupes by absolute path, so overlapping roots, such as one root inside another,
        // add each file only once. The capacities are only starting sizes.
        final ArrayList audioFiles = new ArrayList(1024);
        final HashSet paths = new HashSet(2048);
        final l mutableArrayDeque = new l();
        Iterator it = this.rootDirs.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            File next = (File) it.next();
            // Missing roots and roots that are plain files are dropped here.
            if (next.isDirectory()) {
                Integer n = 0;
                mutableArrayDeque.addLast(new R3.g_2(next, n));
            }
        }

        // Breadth-first walk; each entry holds a folder and its depth below the root
        while (!mutableArrayDeque.isEmpty()) {
            final R3.g_2 popFirst = (R3.g_2) mutableArrayDeque.removeFirst();
            final File dir = (File) popFirst.j;
            final int intValue = ((Number) popFirst.k).intValue();
            // Folders below depth 12 are dequeued but not listed, which bounds the walk. A root's
            // child folder is depth 1, so depths 0 through 12 are listed.
            if (intValue <= 12) {
                Object listFiles;
                try {
                    listFiles = dir.listFiles();
                } catch (Throwable th) {
                    listFiles = P2.f_2.j(th);
                }
                if (listFiles instanceof R3.i_2) {
                    listFiles = null;
                }
                File[] fileArr = (File[]) listFiles;
                // A null listing, as for an unreadable folder, leaves nothing to iterate, and the
                // walk goes on with the next queued folder.
                if (fileArr != null) {
                    final File[] fileArr2 = fileArr;
                    final int length = fileArr.length;
                    for (int i = 0; i < length; i++) {
                        final File file = fileArr2[i];
                        final Set set = CallRecordingFilter.callKeywords;
                        String absolutePath = file.getAbsolutePath();
                        j_2.e(absolutePath, "getAbsolutePath(...)");
                        // The filter sees the full absolute path, so a file is excluded when any
                        // folder above it matches a call keyword. A rejected folder is never
                        // queued.
                        if (!CallRecordingFilter.isCallRecording(absolutePath)) {
                            if (file.isDirectory()) {
                                String name = file.getName();
                                j_2.c(name);
                                // Only folders are tested for a leading dot. Hidden files still
                                // reach the format check.
                                if (!name.startsWith(".")) {
                                    File parentFile = file.getParentFile();
                                    if (parentFile != null) {
                                        String absolutePath2 = parentFile.getAbsolutePath();
                                        if (absolutePath2 != null) {
                                            // Only direct children of the external storage root
                                            // named Android or LOST.DIR, in any case, are skipped.
                                            // An Android folder deeper down is still walked.
                                            File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                            // Skip the system folders at the storage root
                                            if (absolutePath2.equals(externalStorageDirectory != null ? externalStorageDirectory.getAbsolutePath() : null) && (name.equalsIgnoreCase("Android") || name.equalsIgnoreCase("LOST.DIR"))) {
                                                continue;
                                            }
                                        }
                                    }
                                    // Queued at the back, so every folder at one depth is listed
                                    // before any deeper one.
                                    mutableArrayDeque.addLast(new R3.g_2(file, Integer.valueOf(intValue + 1)));
                                }
                            } else if (file.length() > 0) {
                                String lowerCase = a_2.G(file).toLowerCase(Locale.ROOT);
                                j_2.e(lowerCase, "toLowerCase(...)");
                                AudioFormat.Companion.getClass();
                                if (TimerRules.formatFromExtension(lowerCase) != null) {
                                    // add returns false for a path already seen, so the list never
                                    // holds a file twice.
                                    if (paths.add(file.getAbsolutePath())) {
                                        audioFiles.add(file);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        int total = audioFiles.size();
        // Sent before any tag is read, with count 0, the total and an empty name. The listener
        // learns the total even when every read fails.
        SongInsertDao state = new SongInsertDao(0, total, "");
        progressListener.invoke(state);

        // Read tags for each file
        final ArrayList<SongDeleteDao> result = new ArrayList<>(audioFiles.size());
        int idx = 0;
        for (Object obj2 : audioFiles) {
            int i2 = idx++;
            if (i2 < 0) {
                o_2.U();
                throw null;
            }
            File file = (File) obj2;
            // A null result, for an unknown format or an unreadable file, drops that file without
            // stopping the loop.
            SongDeleteDao tag = MediaFileReader.readTrack(scanner, file, fallbackArtist);
            if (tag != null) {
                result.add(tag);
            }
            // Progress update (throttle)
            if (i2 % 20 == 0 || i2 == audioFiles.size() - 1) {
                int total2 = audioFiles.size();
                String fileName = file.getName();
                j_2.e(fileName, "getName(...)");
                progressListener.invoke(new SongInsertDao(idx, total2, fileName));
            }
        }
        // One entry per file readTrack could read, in walk order.
        return result;
    }
}
