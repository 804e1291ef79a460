/*
 * Reads and writes library tracks, keyed by id and by the unique path. The two metadata updates
 * differ in tagsEdited: edits derived from the tags clear it, and edits made by the user set it.
 * The Flow reads re-emit whenever the table changes.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackDao {
    @Query("SELECT * FROM tracks")
    fun observeAll(): Flow<List<TrackEntity>>

    @Query("SELECT * FROM tracks WHERE id = :id")
    fun observeById(id: Long): Flow<TrackEntity?>

    @Query("SELECT * FROM tracks")
    suspend fun getAll(): List<TrackEntity>

    @Query("SELECT path FROM tracks")
    suspend fun getAllPaths(): List<String>

    @Query("SELECT id FROM tracks")
    suspend fun getAllIds(): List<Long>

    @Query("SELECT * FROM tracks WHERE path = :path LIMIT 1")
    suspend fun findByPath(path: String): TrackEntity?

    @Query("SELECT * FROM tracks WHERE id = :id")
    suspend fun findById(id: Long): TrackEntity?

    @Query("SELECT * FROM tracks WHERE id IN (:ids)")
    suspend fun findByIds(ids: List<Long>): List<TrackEntity>

    /**
     * Because of the unique path index, inserting a path that is already stored is skipped and
     * returns -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(track: TrackEntity): Long

    @Update
    suspend fun update(track: TrackEntity)

    @Query("DELETE FROM tracks WHERE path IN (:paths)")
    suspend fun delete(paths: List<String>)

    /**
     * Writes the decoded tag text and the chosen encoding, pins encodingConfidence at 100 and
     * clears tagsEdited; a null raw value keeps the stored raw field through COALESCE, so only the
     * raw fields that are given change.
     */
    @Query("UPDATE tracks SET manualEncoding = :forcedEncoding, title = :title, artist = :artist, album = :album, encodingName = :encodingName, encodingConfidence = 100, rawTitle = COALESCE(:rawTitle, rawTitle), rawArtist = COALESCE(:rawArtist, rawArtist), rawAlbum = COALESCE(:rawAlbum, rawAlbum), tagsEdited = 0 WHERE id = :id")
    suspend fun updateTagMetadata(
        id: Long,
        forcedEncoding: String?,
        title: String,
        artist: String,
        album: String,
        encodingName: String?,
        rawTitle: String?,
        rawArtist: String?,
        rawAlbum: String?
    )

    /**
     * Setting tagsEdited to 1 tells these user values apart from values derived from the tags.
     */
    @Query("UPDATE tracks SET title = :title, artist = :artist, album = :album, tagsEdited = 1 WHERE id = :id")
    suspend fun updateUserMetadata(id: Long, title: String, artist: String, album: String)
}
