/*
 * Holds optional tag fields and stream info; container defaults to "unknown".
 */
package com.galdaro.core.tag

data class RawTags(
    val title: RawField? = null,
    val artist: RawField? = null,
    val album: RawField? = null,
    val stream: StreamInfo? = null,
    val container: String = "unknown"
)
