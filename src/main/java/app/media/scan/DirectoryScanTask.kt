/*
 * Scans in two passes: a breadth-first walk collects the candidate audio files, and then
 * MediaFileReader reads each file's tags. onProgress reports the total first and then reports
 * progress during the reading pass.
 */
package app.media.scan

import android.os.Environment
import app.library.TimerRules
import java.io.File

/** Walks the given folders for audio files and reads their tags. */
class DirectoryScanTask(
    private val fileReader: MediaFileReader,
    private val folders: List<File>,
    private val onProgress: (ScanProgress) -> Unit,
    private val forcedEncodingName: String?
) {
    /**
     * Collects audio files under the roots, reports the total, then reads tags for each file. Only
     * files whose tags could be read end up in the result.
     */
    fun run(): List<ScannedFile> {
        val audioFiles = ArrayList<File>(1024)
        // Absolute paths already collected; when roots overlap, add returns false for the repeat
        // and the file is kept once.
        val paths = HashSet<String>(2048)
        // Breadth-first walk; each entry holds a folder and its depth below the root
        val queue = ArrayDeque<Pair<File, Int>>()
        for (root in folders) {
            if (root.isDirectory) queue.addLast(root to 0)
        }
        while (queue.isNotEmpty()) {
            val (dir, depth) = queue.removeFirst()
            // Folders more than 12 levels below a root are not listed.
            if (depth > 12) continue
            // A folder that can't be read, because listFiles gives null or throws, is passed over.
            val files = runCatching { dir.listFiles() }.getOrNull() ?: continue
            for (file in files) {
                // A call-recording folder is never entered, and a call-recording file never kept.
                if (CallRecordingFilter.isCallRecording(file.absolutePath)) continue
                if (file.isDirectory) {
                    val name = file.name
                    if (name.startsWith(".")) continue
                    // Skip the system folders at the storage root
                    val parent = file.parentFile?.absolutePath
                    // Matches only the direct children of the external storage root, without
                    // regard to case, so an Android folder deeper down is still scanned.
                    if (parent != null && parent == Environment.getExternalStorageDirectory()?.absolutePath &&
                        (name.equals("Android", true) || name.equals("LOST.DIR", true))
                    ) continue
                    queue.addLast(file to depth + 1)
                } else if (file.length() > 0 &&
                    TimerRules.formatFromExtension(file.extension) != null &&
                    paths.add(file.absolutePath)
                ) {
                    // A file is kept only if it is non-empty, has a known extension and hasn't
                    // been seen; && stops early, so paths.add runs only for files that pass the
                    // first two tests.
                    audioFiles.add(file)
                }
            }
        }

        // 0 done with the total goes out before any tags are read, even when nothing was found.
        onProgress(ScanProgress(0, audioFiles.size, ""))
        val result = ArrayList<ScannedFile>(audioFiles.size)
        audioFiles.forEachIndexed { index, file ->
            MediaFileReader.readTrack(fileReader, file, forcedEncodingName)?.let { result.add(it) }
            // Example with 45 files: reports go out at indices 0, 20, 40 and 44, as 1, 21, 41 and
            // 45 of 45.
            if (index % 20 == 0 || index == audioFiles.size - 1) {
                onProgress(ScanProgress(index + 1, audioFiles.size, file.name))
            }
        }
        return result
    }
}
