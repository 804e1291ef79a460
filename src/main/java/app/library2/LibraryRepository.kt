/*
 * Keeps the music library in a Room database and exposes tracks, groups and scan progress as
 * flows. A scan walks folders first, then queries the media store with the paths already matched,
 * upserts both results, and then deletes rows whose files are gone. Deleting tracks also prunes
 * group links and timer track lists. The revision counter is shared state: tag updates bump it so
 * the tracks flow emits again. Group operations and lookups pass through to GroupDao and TrackDao,
 * mapping entities to Track and MusicGroup.
 */
package app.library2

import android.os.Environment
import app.data.dao.GroupDao
import app.data.dao.GroupEntity
import app.data.dao.GroupTrackEntity
import app.data.dao.TrackDao
import app.library.AudioFormat
import app.library.MusicGroup
import app.library.Track
import app.mapping.parseTrackIds
import app.mapping.toTrack
import app.mapping.toTrackEntity
import app.media.scan.CallRecordingFilter
import app.media.scan.DirectoryScanTask
import app.media.scan.MediaFileReader
import app.media.scan.MediaStoreScanTask
import app.media.scan.ScannedFile
import app.media.scan.TagReadTask
import app.settings2.SettingsRepository
import app.settings2.dataStore
import app.settings2.setLastScanAt
import com.galdaro.core.tag.RawField
import com.galdaro.core.tag.RawTags
import com.galdaro.core.tag.TagReader
import com.galdaro.data.db.AppDatabase
import font.compat.RawCodec
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Единый источник данных бибилиотеки на Room. Хранит треки и группы, выполняет сканирование и эмулирует реактивность цепочкой Flow и счетчиком ревизии.
 */
@Singleton
class LibraryRepository @Inject constructor(
    private val database: AppDatabase,
    @JvmField val trackDao: TrackDao,
    @JvmField val groupDao: GroupDao,
    private val settings: SettingsRepository,
    private val fileReader: MediaFileReader
) {
    /**
     * Incremented by bumpRevision after tag updates; each new value restarts collection of the
     * tracks query.
     */
    @JvmField val revision = MutableStateFlow(0L)

    val libraryRevision: StateFlow<Long> = revision.asStateFlow()

    /**
     * flatMapLatest switches to a fresh collection of the same DAO flow on every revision value,
     * so a bump yields a new emission; rows are then mapped to Track.
     */
    val tracks: Flow<List<Track>> =
        trackDao.observeAll().let { allTracks ->
            revision.flatMapLatest { allTracks }
        }.map { rows -> rows.map { it.toTrack() } }

    /**
     * Turned into a hash set so checks of whether a track id belongs to any group are constant
     * time.
     */
    val groupedTrackIds: Flow<Set<Long>> =
        groupDao.observeAllTrackIds().map { it.toHashSet() }

    val groups: Flow<List<MusicGroup>> =
        groupDao.observeGroups().map { rows ->
            rows.map { MusicGroup(it.trackCount, it.id, it.createdAt, it.name) }
        }

    /**
     * Private mutable scan state; scanProgress publishes it without the setter type.
     */
    private val scanState = MutableStateFlow(ScanState())

    val scanProgress: StateFlow<ScanState> = scanState

    fun bumpRevision() {
        revision.value += 1
    }

    /**
     * Returns the number of files found by both passes combined, not the number of rows inserted
     * or changed.
     */
    suspend fun scanLibrary(): Int {
        val current = settings.flow.first()
        val roots = current.scanRoots
        // Configured roots that do not exist are dropped; if none remain, defaultScanFolders is
        // used, so an empty or stale setting still scans something.
        val folders = roots.map(::File).filter { it.exists() }
            .ifEmpty { defaultScanFolders() }

        scanState.value = ScanState(running = true)
        val encodingOverride = current.forcedEncoding

        // Each progress callback replaces the whole ScanState, so observers see the counters of
        // one pass at a time.
        val directoryResult = withContext(Dispatchers.IO) {
            DirectoryScanTask(
                fileReader = fileReader,
                folders = folders,
                onProgress = { progress ->
                    scanState.value = ScanState(
                        running = true,
                        currentFile = progress.currentFile,
                        scanned = progress.scanned,
                        total = progress.total
                    )
                },
                forcedEncodingName = encodingOverride
            ).run()
        }

        // Paths stored before this scan; compared with matchedPaths afterwards to find stale rows.
        val existingPaths = trackDao.getAllPaths().toHashSet()
        // Filled by upsertScannedTracks during both passes; it grows past this initial capacity if
        // the store pass adds more.
        val matchedPaths = HashSet<String>(directoryResult.size * 2)
        // One timestamp serves as addedAt for every row inserted by this scan.
        val scanTimestamp = System.currentTimeMillis()

        upsertScannedTracks(directoryResult, scanTimestamp, matchedPaths)

        // Receives matchedPaths, which already holds every directory hit, so this pass must run
        // after the first upsert.
        val storeResult = withContext(Dispatchers.IO) {
            MediaStoreScanTask(
                fileReader = fileReader,
                directoryPaths = matchedPaths,
                onProgress = { progress ->
                    scanState.value = ScanState(
                        running = true,
                        currentFile = progress.currentFile,
                        scanned = progress.scanned,
                        total = progress.total
                    )
                },
                forcedEncodingName = encodingOverride
            ).run()
        }

        upsertScannedTracks(storeResult, scanTimestamp, matchedPaths)

        val scannedTotal = directoryResult.size + storeResult.size
        // Удаляем записи о файлах, которые не найдены при сканировании и отсутствуют на диске
        val missingPaths = (existingPaths - matchedPaths).filter { !File(it).exists() }
        deleteTracks(missingPaths)

        settings.context.dataStore.setLastScanAt(System.currentTimeMillis())

        // Final state clears the running flag and reports scannedTotal for the counters.
        scanState.value = ScanState(false, scannedTotal, scannedTotal, "", scannedTotal)
        return scannedTotal
    }

    /**
     * matchedPaths is filled in place: every scanned path is added, whether or not its row
     * changed.
     */
    suspend fun upsertScannedTracks(
        results: List<ScannedFile>,
        scanTimestamp: Long,
        matchedPaths: HashSet<String>
    ) {
        for (item in results) {
            val track = item.track
            matchedPaths += track.path
            val existing = trackDao.findByPath(track.path)
            if (existing == null) {
                // Id 0 lets Room assign a new id; a new row starts with no forced encoding.
                trackDao.insert(item.toTrackEntity(id = 0L, forcedEncoding = null, addedAt = scanTimestamp))
                continue
            }

            // A known file is rewritten only when its modification time or size differs; otherwise
            // the row stays as is.
            if (existing.modifiedAt != track.modifiedAt || existing.sizeBytes != track.sizeBytes) {
                // Keeps the row id, the user's forced encoding and the original addedAt.
                var updated = item.toTrackEntity(
                    id = existing.id,
                    forcedEncoding = existing.forcedEncoding,
                    addedAt = existing.addedAt
                )
                if (existing.tagsEdited) {
                    // Теги, отредактированные пользователем, не перезаписываются при повторном сканировании
                    updated = updated.copy(
                        title = existing.title,
                        artist = existing.artist,
                        album = existing.album,
                        encodingName = existing.encodingName,
                        rawTitle = existing.rawTitle,
                        rawArtist = existing.rawArtist,
                        rawAlbum = existing.rawAlbum,
                        tagsEdited = true
                    )
                }
                trackDao.update(updated)
            }
        }
    }

    /**
     * Group and timer pruning run even for an empty list, so calling with no paths still clears
     * dangling references.
     */
    suspend fun deleteTracks(paths: List<String>) {
        if (paths.isNotEmpty()) {
            trackDao.delete(paths)
        }
        groupDao.pruneOrphanGroupTracks()
        pruneTimerTracks()
    }

    /**
     * Removes rows whose extension is not supported or which CallRecordingFilter marks as call
     * recordings, and returns how many were removed.
     */
    suspend fun removeUnsupportedTracks(): Int {
        val supported = AudioFormat.supportedExtensions
        val removed = trackDao.getAllPaths().filterNot { path ->
            val ext = path.substringAfterLast('.', "").lowercase()
            ext in supported && CallRecordingFilter.isCallRecording(path).not()
        }
        deleteTracks(removed)
        return removed.size
    }

    /**
     * Counts only tracks whose file was read successfully; tracks with user-edited tags are
     * skipped entirely.
     */
    suspend fun refreshUneditedTracks(): Int {
        var refreshed = 0
        trackDao.getAll().forEach { entity ->
            if (!entity.tagsEdited && refreshTrackTags(entity.id, entity.forcedEncoding)) {
                refreshed++
            }
        }
        return refreshed
    }

    /**
     * Returns false when the row is missing or the tag read yields nothing; in the second case the
     * row is still updated from stored raw data.
     */
    suspend fun refreshTrackTags(trackId: Long, forcedEncoding: String?): Boolean {
        val existing = trackDao.findById(trackId) ?: return false

        val result = withContext(Dispatchers.IO) {
            TagReadTask(filePath = existing.path, forcedEncodingName = forcedEncoding).run()
        }
        // When the read yields nothing, tags are rebuilt from the stored raw strings so they can
        // be decoded again with the given encoding.
        val tag = result?.first ?: RawTags(
            title = RawField(RawCodec.toBytes(existing.rawTitle)),
            artist = RawField(RawCodec.toBytes(existing.rawArtist)),
            album = RawField(RawCodec.toBytes(existing.rawAlbum))
        )

        val metadata = TagReader.resolve(tag, forcedEncoding, existing.title)
        // A field that is null or blank in the tag keeps the stored value, so an empty tag never
        // blanks an existing title, artist or album.
        val keepTitle = tag.title?.isBlank() ?: true
        val keepArtist = tag.artist?.isBlank() ?: true
        val keepAlbum = tag.album?.isBlank() ?: true

        // The value "AUTO" is stored as a null forced encoding.
        trackDao.updateTagMetadata(
            id = trackId,
            forcedEncoding = if (forcedEncoding == "AUTO") null else forcedEncoding,
            title = if (keepTitle) existing.title else metadata.title,
            artist = if (keepArtist) existing.artist else metadata.artist,
            album = if (keepAlbum) existing.album else metadata.album,
            encodingName = metadata.encodingName,
            rawTitle = RawCodec.fromBytes(result?.first?.title?.bytes),
            rawArtist = RawCodec.fromBytes(result?.first?.artist?.bytes),
            rawAlbum = RawCodec.fromBytes(result?.first?.album?.bytes)
        )
        bumpRevision()
        return result != null
    }

    /**
     * Returns true only when the row read back holds the trimmed values, and false when no row has
     * this id.
     */
    suspend fun saveTrackTags(
        trackId: Long,
        title: String,
        artist: String,
        album: String
    ): Boolean {
        val newTitle = title.trim()
        val newArtist = artist.trim()
        val newAlbum = album.trim()
        trackDao.updateUserMetadata(trackId, newTitle, newArtist, newAlbum)
        bumpRevision()
        val saved = trackDao.findById(trackId) ?: return false
        return saved.title == newTitle &&
            saved.artist == newArtist &&
            saved.album == newAlbum
    }

    suspend fun createGroup(name: String): Long {
        val trimmedName = name.trim()
        val createdAt = System.currentTimeMillis()
        // Новая группа встаёт в конец списка
        val position = groupDao.getMaxPosition() + 1
        // Id 0 lets Room generate the key; the generated id is returned.
        return groupDao.insert(GroupEntity(position, 0L, createdAt, trimmedName))
    }

    suspend fun renameGroup(groupId: Long, name: String) {
        groupDao.renameGroup(groupId, name.trim())
    }

    suspend fun deleteGroup(groupId: Long) {
        // Unknown ids are ignored; track links are cleared before the group row is removed.
        val group = groupDao.findById(groupId) ?: return
        groupDao.clearGroupTracks(groupId)
        groupDao.delete(group)
    }

    suspend fun addTracksToGroup(groupId: Long, trackIds: List<Long>) {
        if (trackIds.isEmpty()) return
        val now = System.currentTimeMillis()
        // All links added in one call share the same timestamp.
        groupDao.addTracks(trackIds.map { GroupTrackEntity(groupId, it, now) })
    }

    suspend fun getGroupTracks(groupId: Long): List<Track> =
        groupDao.getTracksInGroup(groupId).map { it.toTrack() }

    suspend fun getTrack(trackId: Long): Track? =
        trackDao.findById(trackId)?.toTrack()

    suspend fun getTracksByIds(ids: List<Long>): List<Track> {
        if (ids.isEmpty()) return emptyList()
        val byId = trackDao.findByIds(ids).associateBy { it.id }
        // Keeps the order of ids and drops ids not found: [5, 3, 9] with 9 missing gives tracks 5
        // then 3.
        return ids.mapNotNull { byId[it]?.toTrack() }
    }

    // Убирает из таймеров ссылки на треки, которых больше нет в библиотеке
    suspend fun pruneTimerTracks() {
        val timerDao = database.getTimerDao()
        val validIds = trackDao.getAllIds().toHashSet()
        for (timer in timerDao.getAll()) {
            val selected = timer.trackIdsCsv.parseTrackIds()
            val filtered = selected.filter { it in validIds }
            // Only changed timers are written back, e.g. "1,2,7" with track 7 gone becomes "1,2".
            if (filtered.size != selected.size) {
                timerDao.upsert(
                    timer.copy(trackIdsCsv = filtered.joinToString(","))
                )
            }
        }
    }

    /**
     * Collects the external storage root if readable, plus the public Music, Downloads and
     * Documents directories and "Sounds" where they exist, then removes duplicates by absolute
     * path, keeping the first.
     */
    private fun defaultScanFolders(): List<File> {
        val folders = ArrayList<File>(4)
        val externalRoot = Environment.getExternalStorageDirectory()
        if (externalRoot != null && externalRoot.canRead()) {
            folders.add(externalRoot)
        }
        for (type in listOf(
            Environment.DIRECTORY_MUSIC,
            Environment.DIRECTORY_DOWNLOADS,
            Environment.DIRECTORY_DOCUMENTS,
            "Sounds"
        )) {
            val path = Environment.getExternalStoragePublicDirectory(type)?.absolutePath ?: continue
            val directory = File(path)
            if (directory.isDirectory) {
                folders.add(directory)
            }
        }
        return folders.distinctBy { it.absolutePath }
    }
}
