/*
 * Pure text formatting for durations and byte sizes.
 */
package app.util

object Formatters {
    /** 毫秒转 m:ss，满一小时为 h:mm:ss。 */
    fun formatDuration(ms: Long): String {
        // Negative input clamps to zero and leftover milliseconds are dropped: 3725000 ms gives
        // 1:02:05, and 59999 ms gives 0:59.
        val total = ms.coerceAtLeast(0L) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }

    /**
     * Units are binary. 1610612736 bytes gives "1.50 GB", 1572864 gives "1.5 MB". String.format
     * uses the default locale, so the decimal separator follows it.
     */
    fun formatSize(bytes: Long): String = when {
        bytes >= 1073741824L -> String.format("%.2f GB", bytes / 1024.0 / 1024.0 / 1024.0)
        bytes >= 1048576L -> String.format("%.1f MB", bytes / 1024.0 / 1024.0)
        // %.0f rounds half up, so 1536 bytes shows 2 KB and 1048575 bytes shows 1024 KB.
        bytes >= 1024L -> String.format("%.0f KB", bytes / 1024.0)
        else -> "$bytes B"
    }
}
