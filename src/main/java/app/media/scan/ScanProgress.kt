package app.media.scan

/** Files done so far, files in all, and the name of the file just read. */
class ScanProgress(val scanned: Int, val total: Int, val currentFile: String)
