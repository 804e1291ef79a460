package app.media.scan;

import S3.G_2;
import S3.n_2;
import S3.o_2;

import e4.j_2;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import m4.e_2;
import m4.f_2;
import m4.m_2;

/**
 * Recognizes call-recording files by a folder name in their path or by the
 * start of their file name, so scans can skip them.
 */
public abstract class CallRecordingFilter {

    public static final Set<String> callKeywords = G_2.J(new String[]{
            "call", "calls", "calllog", "calllogs",
            "callrec", "callrecs", "callrecord", "callrecords",
            "callrecording", "callrecordings", "callrecorder", "callrecorders",
            "phonecall", "phonecalls", "phonerecord", "phonerecords",
            "voicecall", "voicecalls",
            "callrecordaudio",
            "通话录音", "通話錄音", "电话录音", "電話錄音",
            "通话记录", "通話記錄", "通話録音", "통화녹음",
    });

    public static final List<e_2> callPatterns = o_2.S(new e_2[]{
            new e_2("^call[_\\-.]?\\d"),
            new e_2("^callrecord[_\\-.]?\\d"),
            new e_2("^callrec[_\\-.]?\\d"),
            new e_2("^phone(record|call)[_\\-.]?\\d"),
            new e_2("^(通话录音|通話錄音|电话录音|電話錄音)")
    });

    public static boolean isCallRecording(String path) {
        List<String> segments = f_2.Z(path, new char[]{'/'});
        // With fewer than two segments there is no folder part, and such a path is never matched,
        // not even by its file name.
        if (segments.size() < 2) {
            return false;
        }

        // Folder names: every segment except the last one
        int n = segments.size() - 1;
        for (int i = 0; i < n; i++) {
            String seg = segments.get(i);
            String lower = seg.toLowerCase(Locale.ROOT);
            j_2.e(lower, "toLowerCase(...)");
            // Case, underscores, hyphens and spaces are removed before lookup, so a folder named
            // "Call Recordings" or "call-rec" matches "callrecordings" or "callrec".
            String normalized = m_2.L(lower, "_", "");
            normalized = m_2.L(normalized, "-", "");
            normalized = m_2.L(normalized, " ", "");

            if (callKeywords.contains(normalized)) {
                return true;
            }
        }

        // File name: the last segment
        List<e_2> patterns = callPatterns;
        if (patterns.isEmpty()) {
            return false;
        }
        for (e_2 pattern : patterns) {
            // find() searches anywhere, but every pattern starts with ^, so only the start of the
            // file name counts, e.g. "call_01.m4a" matches and "mycall_01.m4a" does not.
            String lower = ((String) n_2.h0(segments)).toLowerCase(Locale.ROOT);
            j_2.e(lower, "toLowerCase(...)");
            if (pattern.j.matcher(lower).find()) {
                return true;
            }
        }
        return false;
    }
}
