/*
 * Appends a stamped stack trace of a caught throwable to crash.log in the app's files directory,
 * keeping the file bounded in size. log and record both route to logCaught, and
 * CrashReportingHandler writes the same format under the same lock, so their writes never run at
 * once. Nothing is written until appContext is set, and every failure inside is swallowed so
 * logging never throws to the caller.
 */
package app.di;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CancellationException;

public final class CrashLogger {

    public static final CrashLogger INSTANCE = new CrashLogger();

    /**
     * Volatile so a value set on one thread is seen by whichever thread logs; while null,
     * logCaught returns without writing.
     */
    public static volatile Context appContext;

    public static void log(Throwable throwable) { logCaught(throwable); }

    public static void record(Throwable throwable) { logCaught(throwable); }

    public static void logCaught(Throwable throwable) {
        // CancellationException and its subclasses are dropped before any work is done.
        if (throwable instanceof CancellationException) return;
        try {
            String threadName = Thread.currentThread().getName();
            StringWriter stringWriter = new StringWriter();
            // The trace is rendered before taking the lock so only the file work is serialized.
            throwable.printStackTrace(new PrintWriter(stringWriter));
            String traceStr = stringWriter.toString();
            synchronized (INSTANCE) {
                File filesDir;
                Context ctx = appContext;
                if (ctx != null && (filesDir = ctx.getFilesDir()) != null) {
                    String stamp = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(new Date());
                    String title = threadName.length() == 0
                            ? "===== " + stamp + " [caught] ====="
                            : "===== " + stamp + " [caught] " + threadName + " =====";
                    String nl = System.getProperty("line.separator");
                    if (nl == null) nl = "\n";
                    String entry = title + nl + traceStr + nl;

                    File logFile = new File(filesDir, "crash.log");
                    // The whole file is read and rewritten each time rather than appended, which
                    // is what lets the trim below drop the oldest text.
                    String existing = logFile.exists() ? kotlin.io.FilesKt.readText(logFile, kotlin.text.Charsets.UTF_8) : "";
                    String merged = existing + entry;
                    // keep only the last 200000 characters of the log
                    String trimmed = merged.length() > 200_000
                            ? merged.substring(merged.length() - 200_000)
                            : merged;
                    // FileOutputStream opened this way truncates the file, so the trimmed text
                    // fully replaces the old contents.
                    FileOutputStream stream = new FileOutputStream(logFile);
                    try {
                        stream.write(trimmed.getBytes(kotlin.text.Charsets.UTF_8));
                    } catch (Throwable writeFailure) {
                        // On a write error the stream is closed with the failure attached, then
                        // the error is rethrown to the outer catch.
                        kotlin.io.CloseableKt.closeFinally(stream, writeFailure);
                        throw writeFailure;
                    }
                    kotlin.io.CloseableKt.closeFinally(stream, null);
                }
            }
        } catch (Throwable failure) {
        }
    }
}
