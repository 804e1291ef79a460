/*
 * Writes a 44-byte little-endian WAV header for 8000 Hz mono 16-bit PCM, followed by zeroed
 * samples.
 */
package app.playback

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Writes [seconds] of 8 kHz mono 16-bit silence to [file] as a WAV. */
fun silentWav(file: File, seconds: Int): File {
    // 8000 samples × 2 bytes a second: 5 s gives 80000 data bytes, a file of 80044.
    val data = seconds * 16000
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(data)
    return file.apply { writeBytes(header.array() + ByteArray(data)) }
}
