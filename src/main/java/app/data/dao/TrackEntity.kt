/*
 * Stored row for one library track: tag text, audio properties, file facts, and the raw tag fields
 * kept beside the decoded ones.
 */
package app.data.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * path is unique; forcedEncoding is stored in the manualEncoding column, the name used in
 * TrackDao's queries.
 */
@Entity(tableName = "tracks", indices = [Index(value = ["path"], unique = true)])
data class TrackEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val uri: String,
    val path: String,
    val title: String,
    val artist: String,
    val album: String,
    val durationMs: Long,
    val format: String,
    val sampleRate: Int,
    val bitDepth: Int,
    val bitrateKbps: Int,
    val sizeBytes: Long,
    val modifiedAt: Long,
    @ColumnInfo(defaultValue = "0") val addedAt: Long = 0,
    val encodingName: String?,
    val encodingConfidence: Int,
    val rawTitle: String?,
    val rawArtist: String?,
    val rawAlbum: String?,
    @ColumnInfo(name = "manualEncoding") val forcedEncoding: String?,
    @ColumnInfo(defaultValue = "0") val tagsEdited: Boolean
)
