/*
 * Uncaught-exception handler that writes an [uncaught] entry to the same crash.log as CrashLogger,
 * with the same header format, size bound and lock, then passes the exception on to the handler it
 * wrapped. The file write is fully guarded, so a failure there still lets the wrapped handler run.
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

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Handler passed in at construction; may be null, in which case the exception ends here after
     * logging.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportingHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String name = thread.getName();
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stringWriter));
            String stackTrace = stringWriter.toString();
            // Locks CrashLogger.INSTANCE, the same monitor CrashLogger.logCaught holds, so a crash
            // during a caught-exception write waits instead of writing the file at the same time.
            synchronized (CrashLogger.INSTANCE) {
                File filesDir;
                Context ctx = CrashLogger.appContext;
                if (ctx != null && (filesDir = ctx.getFilesDir()) != null) {
                    String stamp = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(new Date());
                    // An empty thread name drops the name from the header; otherwise the name
                    // follows the [uncaught] tag.
                    String title = name.length() == 0
                            ? "===== " + stamp + " [uncaught] ====="
                            : "===== " + stamp + " [uncaught] " + name + " =====";
                    String nl = System.getProperty("line.separator");
                    if (nl == null) nl = "\n";
                    String entry = title + nl + stackTrace + nl;

                    File logFile = new File(filesDir, "crash.log");
                    // Reads the full log so the combined text can be cut to its last 200,000
                    // chars; a 150,000-char log plus a 60,000-char entry keeps only the newest
                    // 200,000.
                    String existing = logFile.exists() ? kotlin.io.FilesKt.readText(logFile, kotlin.text.Charsets.UTF_8) : "";
                    String merged = existing + entry;
                    // keep only the last 200000 characters of the log
                    String trimmed = merged.length() > 200_000
                            ? merged.substring(merged.length() - 200_000)
                            : merged;
                    FileOutputStream stream = new FileOutputStream(logFile);
                    try {
                        stream.write(trimmed.getBytes(kotlin.text.Charsets.UTF_8));
                    } catch (Throwable writeFailure) {
                        kotlin.io.CloseableKt.closeFinally(stream, writeFailure);
                        throw writeFailure;
                    }
                    kotlin.io.CloseableKt.closeFinally(stream, null);
                }
            }
        } catch (Throwable failure) {
        }
        // Runs only after the write attempt so the entry is on disk before the wrapped handler
        // acts on the crash.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
