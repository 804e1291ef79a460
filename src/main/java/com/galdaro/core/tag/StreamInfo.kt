/*
 * Audio stream properties; numeric fields default to 0 and codec to null.
 */
package com.galdaro.core.tag

/**
 * durationMs uses integer division, so 66150 samples at 44100 Hz gives 66150000 / 44100 = 1500 ms.
 */
data class StreamInfo(
    val sampleRate: Int = 0,
    val bitDepth: Int = 0,
    val channels: Int = 0,
    val totalSamples: Long = 0,
    val codec: String? = null,
    val bitrateKbps: Int = 0
) {
    /** 0 when sampleRate or totalSamples is not known. */
    val durationMs: Long
        get() = if (sampleRate > 0 && totalSamples > 0) (totalSamples * 1000L) / sampleRate else 0L
}
