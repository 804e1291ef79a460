package app.library2

data class ScanState(
    @JvmField val running: Boolean = false,
    @JvmField val scanned: Int = 0,
    @JvmField val total: Int = 0,
    @JvmField val currentFile: String = "",
    @JvmField val resultCount: Int = 0
)
