package app.media.scan

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.library.TimerRules
import app.library.Track
import java.io.File

/** Lists audio rows from MediaStore and reads their tags. */
class MediaStoreScanTask(
    private val fileReader: MediaFileReader,
    private val directoryPaths: Set<String>,
    private val onProgress: (ScanProgress) -> Unit,
    private val forcedEncodingName: String?
) {
    /**
     * Lists MediaStore audio rows in cursor order. Drops repeated paths, call recordings, unknown
     * formats, rows with no positive size, excluded paths and paths that are no longer files, then
     * reads tags for each remaining row.
     */
    fun run(): List<ScannedFile> {
        val sdkInt = Build.VERSION.SDK_INT
        val projection = arrayListOf("_data", "title", "artist", "album", "duration", "_size")
        // These columns exist only from API 29 or 30; naming a missing one makes the query throw.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            projection += listOf("relative_path", "_display_name", "volume_name", "is_pending")
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            projection += "is_trashed"
        }
        // Where the columns exist, rows still being written or sitting in the trash are left out.
        val selection = when {
            sdkInt >= Build.VERSION_CODES.R -> "is_pending = 0 AND is_trashed = 0"
            sdkInt >= Build.VERSION_CODES.Q -> "is_pending = 0"
            else -> null
        }

        val mediaRows = ArrayList<MediaRow>()
        val mediaPaths = HashSet<String>()
        // A query that throws is treated the same as an empty result.
        val cursor = runCatching {
            fileReader.context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection.toTypedArray(), selection, null, null
            )
        }.getOrNull()
        // Errors while reading end the query; rows collected so far are kept
        runCatching {
            cursor?.use {
                val colData = it.getColumnIndex("_data")
                val colTitle = it.getColumnIndex("title")
                val colArtist = it.getColumnIndex("artist")
                val colAlbum = it.getColumnIndex("album")
                val colDuration = it.getColumnIndex("duration")
                val colSize = it.getColumnIndex("_size")
                val colRelativePath = it.getColumnIndex("relative_path")
                val colDisplayName = it.getColumnIndex("_display_name")
                val colVolumeName = it.getColumnIndex("volume_name")
                while (it.moveToNext()) {
                    val path = MediaFileReader.resolveMediaPath(it, colData, colRelativePath, colDisplayName, colVolumeName)
                    // Each path is kept once; the call-recording test runs only on first sight.
                    if (path == null || !mediaPaths.add(path) || CallRecordingFilter.isCallRecording(path)) continue
                    if (TimerRules.formatFromExtension(path.substringAfterLast('.', "")) == null) continue
                    val file = File(path)
                    // The file's own length wins; MediaStore's _size only when the file reports 0.
                    val rowSize = file.length().takeIf { size -> size > 0 }
                        ?: if (colSize < 0) 0L else it.getLong(colSize)
                    if (rowSize <= 0) continue
                    val title = MediaFileReader.getCursorString(it, colTitle).ifBlank { file.nameWithoutExtension }
                    // The "<unknown>" placeholder is stored as an empty string.
                    val artist = MediaFileReader.getCursorString(it, colArtist)
                        .takeUnless { a -> a.equals("<unknown>", true) } ?: ""
                    val album = MediaFileReader.getCursorString(it, colAlbum)
                        .takeUnless { a -> a.equals("<unknown>", true) } ?: ""
                    val duration = if (colDuration < 0) 0L else it.getLong(colDuration)
                    mediaRows.add(MediaRow(path, title, artist, album, duration, rowSize))
                }
            }
        }

        // Exclusion is an exact match on the resolved path string.
        val filteredRows = mediaRows.filter { it.path !in directoryPaths && File(it.path).isFile }
        val result = ArrayList<ScannedFile>(filteredRows.size)
        filteredRows.forEachIndexed { index, row ->
            val file = File(row.path)
            // Built from the MediaStore row when the file's tags can't be read
            val scanned = MediaFileReader.readTrack(fileReader, file, forcedEncodingName)
                ?: TimerRules.formatFromExtension(file.extension)?.let { format ->
                    // Bytes times 8 over milliseconds is kbit/s; 0 when the duration is unknown.
                    val bitrate = if (row.durationMs > 0) (row.sizeBytes * 8.0 / row.durationMs).toInt() else 0
                    // Sample rate and bit depth are not known from the row, so both are 0, and
                    // there is no encoding name.
                    val track = Track(
                        Uri.fromFile(file).toString(), row.path, row.title, row.artist, row.album, row.durationMs,
                        format, 0, 0, bitrate, row.sizeBytes, file.lastModified(), null, 0, 254721
                    )
                    ScannedFile(track, null, null, null)
                }
            if (scanned != null) result.add(scanned)
            if (index % 10 == 0 || index == filteredRows.size - 1) {
                onProgress(ScanProgress(index + 1, filteredRows.size, file.name))
            }
        }
        return result
    }
}
