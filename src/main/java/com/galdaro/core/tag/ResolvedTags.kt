/*
 * Holds tags as non-null strings plus encoding name, confidence, container and optional stream
 * info.
 */
package com.galdaro.core.tag

data class ResolvedTags(
    val title: String,
    val artist: String,
    val album: String,
    val encodingName: String,
    val confidence: Int,
    val container: String,
    val stream: StreamInfo?
)
