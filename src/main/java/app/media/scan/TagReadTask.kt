package app.media.scan

import com.galdaro.core.tag.FileTagSource
import com.galdaro.core.tag.RawTags
import com.galdaro.core.tag.ResolvedTags
import com.galdaro.core.tag.TagReader
import com.galdaro.core.tag.TitleCleaner
import java.io.File

/** Reads the raw and resolved tags of one file. */
class TagReadTask(private val filePath: String, private val forcedEncodingName: String?) {
    /** Null when the path is not a regular file or when opening or reading it throws. */
    fun run(): Pair<RawTags, ResolvedTags>? {
        val file = File(filePath)
        if (!file.isFile) return null
        val source = try {
            FileTagSource(file)
        } catch (e: Throwable) {
            return null
        }
        return try {
            val raw = TagReader.read(source)
            raw to TagReader.resolve(raw, forcedEncodingName, TitleCleaner.INSTANCE.fromFileName(file.name))
        } catch (e: Throwable) {
            null
        } finally {
            source.close()
        }
    }
}
