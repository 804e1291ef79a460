/*
 * Pairs decoded text with its charset and a confidence score; scores under 70 count as low.
 */
package com.galdaro.core.tag

data class DecodedText(
    val text: String,
    val charsetName: String,
    val confidence: Int
) {
    val lowConfidence: Boolean get() = confidence < LOW_CONFIDENCE

    companion object {
        const val LOW_CONFIDENCE = 70
    }
}
