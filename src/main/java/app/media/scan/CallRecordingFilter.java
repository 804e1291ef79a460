/*
 * Decides whether a slash-separated path points at a call recording. Each folder segment is
 * lowercased and stripped of underscores, hyphens and spaces, then looked up as a whole word in a
 * keyword set. Only the last segment, the file name, is tested against start-anchored regexes.
 * Both DirectoryScanTask and MediaStoreScanTask call isCallRecording with a full path for every
 * candidate.
 */
package app.media.scan;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Recognizes call-recording files by a folder name in their path or by the
 * start of their file name, so scans can skip them.
 */
public abstract class CallRecordingFilter {

    /**
     * Matched against whole normalized folder names, so "Call Recordings" matches through
     * "callrecordings" but "MyCalls" does not. Entries must stay lowercase with no underscores,
     * hyphens or spaces, or no normalized segment can ever equal them.
     */
    public static final Set<String> callKeywords = SetsKt.setOf(new String[]{
            "call", "calls", "calllog", "calllogs",
            "callrec", "callrecs", "callrecord", "callrecords",
            "callrecording", "callrecordings", "callrecorder", "callrecorders",
            "phonecall", "phonecalls", "phonerecord", "phonerecords",
            "voicecall", "voicecalls",
            "callrecordaudio",
            "通话录音", "通話錄音", "电话录音", "電話錄音",
            "通话记录", "通話記錄", "通話録音", "통화녹음",
    });

    /**
     * Every pattern starts with ^, so each test is a prefix check on the lowercased file name.
     * "call_20.mp3" matches the first pattern through "call_2", while "recall1.mp3" matches none.
     */
    public static final List<Regex> callPatterns = CollectionsKt.listOf(new Regex[]{
            new Regex("^call[_\\-.]?\\d"),
            new Regex("^callrecord[_\\-.]?\\d"),
            new Regex("^callrec[_\\-.]?\\d"),
            new Regex("^phone(record|call)[_\\-.]?\\d"),
            new Regex("^(通话录音|通話錄音|电话录音|電話錄音)")
    });

    /**
     * A path with no slash splits into one segment and returns false, so a bare file name is never
     * flagged. A leading slash gives an empty first segment, which matches no keyword.
     */
    public static boolean isCallRecording(String path) {
        List<String> segments = StringsKt.split(path, new char[]{'/'}, false, 0);
        if (segments.size() < 2) {
            return false;
        }

        // Folder names: every segment except the last one
        int n = segments.size() - 1;
        for (int i = 0; i < n; i++) {
            String seg = segments.get(i);
            String lower = seg.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
            // "call_recordings", "Call-Recordings" and "call recordings" all reduce to
            // "callrecordings" here.
            String normalized = lower.replace("_", "");
            normalized = normalized.replace("-", "");
            normalized = normalized.replace(" ", "");

            if (callKeywords.contains(normalized)) {
                return true;
            }
        }

        // File name: the last segment
        if (callPatterns.isEmpty()) {
            return false;
        }
        for (Regex pattern : callPatterns) {
            // For a path ending in '/', the last segment is empty and no pattern matches it.
            String lower = CollectionsKt.last(segments).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
            if (pattern.containsMatchIn(lower)) {
                return true;
            }
        }
        return false;
    }
}
