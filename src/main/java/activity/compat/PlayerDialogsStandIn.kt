package activity.compat

import android.media.MediaExtractor
import android.media.MediaFormat
import com.galdaro.core.tag.StreamInfo

// Stand-in while PlayerDialogs.kt is out of the build (its dialogs need UI classes that are not
// written yet): the same readStreamInfo, for MediaFileReader. Delete this file when PlayerDialogs.kt
// comes into the build.
abstract class PlayerDialogs {
    companion object {
        // Reads audio properties with MediaExtractor and never throws. Any failure yields the
        // existing value, or a default StreamInfo when existing is null. Each field falls back on
        // its own to the matching field of existing when the container gives no usable value.
        @JvmStatic
        fun readStreamInfo(url: String, existing: StreamInfo?): StreamInfo {
            val extractor = MediaExtractor()
            return try {
                extractor.setDataSource(url)
                val trackCount = extractor.trackCount
                val audioFormat = (0 until trackCount)
                    .asSequence()
                    .mapNotNull { index ->
                        extractor.getTrackFormat(index)
                    }
                    .firstOrNull { fmt ->
                        fmt.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
                    }
                    ?: return existing ?: StreamInfo()

                var sampleRate = audioFormat.getIntOrDefault(MediaFormat.KEY_SAMPLE_RATE)
                if (sampleRate <= 0) {
                    sampleRate = existing?.sampleRate ?: 0
                }
                var channels = audioFormat.getIntOrDefault(MediaFormat.KEY_CHANNEL_COUNT)
                if (channels <= 0) {
                    channels = existing?.channels ?: 0
                }
                // Converts bits per second to kbps by integer division: 320_000 becomes 320.
                // Anything under 1000, or a missing key, gives 0 and so falls back to the existing
                // value below.
                val bitrateKbps = audioFormat.getIntOrDefault(MediaFormat.KEY_BIT_RATE) / 1000
                // A missing or wrongly typed duration key becomes 0. That sends the sample
                // estimate to the fallback branch.
                val durationUs = runCatching { audioFormat.getLong(MediaFormat.KEY_DURATION) }.getOrDefault(0L)
                val estimatedSamples = if (sampleRate > 0 && durationUs > 0L) {
                    // The multiplication comes before the division so precision is kept. For
                    // example, 180_000_000 µs at 44_100 Hz gives 180_000_000 * 44_100 / 1_000_000
                    // = 7_938_000 samples.
                    durationUs * sampleRate / 1_000_000L
                } else {
                    existing?.totalSamples ?: 0L
                }

                StreamInfo(
                    sampleRate = sampleRate,
                    bitDepth = existing?.bitDepth ?: 0,
                    channels = channels,
                    totalSamples = estimatedSamples,
                    codec = existing?.codec ?: audioFormat.getString(MediaFormat.KEY_MIME),
                    bitrateKbps = if (bitrateKbps > 0) bitrateKbps else existing?.bitrateKbps ?: 0,
                )
            } catch (e: Throwable) {
                existing ?: StreamInfo()
            } finally {
                // Release failures are swallowed so they cannot replace the value already returned
                // from the try or catch.
                runCatching { extractor.release() }
            }
        }

        /** Reads an integer key, or 0 when it is missing or unreadable. */
        private fun MediaFormat.getIntOrDefault(key: String): Int =
            if (containsKey(key)) {
                // getInteger can throw when the key holds a value of another type; that case also
                // yields 0.
                runCatching { getInteger(key) }.getOrDefault(0)
            } else {
                0
            }
    }
}
