/*
 * Singleton repository over TimerDao. Reads map each row to a rule, and writes map the rule back
 * to a row. saveTimer returns the row's id whether it inserted or replaced.
 */
package app.library2

import app.data.dao.TimerDao
import app.data.dao.TimerEntity
import app.library.PlayMode
import app.library.SourceType
import app.library.TimerRepeat
import app.library.TimerRule
import app.mapping.parseTrackIds
import com.galdaro.data.db.AppDatabase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 定时规则的存取：timers 表的行与 [TimerRule] 互转（枚举存名字，曲目 ID 存成逗号分隔的文本）。
 */
@Singleton
class TimerRepository @Inject constructor(val database: AppDatabase) {
    @JvmField
    val timerDao: TimerDao = database.getTimerDao()

    /**
     * Maps every emission; a stored enum name that matches no constant makes valueOf throw inside
     * the flow.
     */
    @JvmField
    val timers: Flow<List<TimerRule>> = timerDao.observeAll().map { rows -> rows.map { it.toRule() } }

    suspend fun loadTimers(): List<TimerRule> = timerDao.getAll().map { it.toRule() }

    suspend fun getTimer(id: Long): TimerRule? = timerDao.getById(id)?.toRule()

    suspend fun findRule(id: Long): TimerRule? = getTimer(id)

    /** A rule with id 0 is inserted and gets a new id; any other id replaces that row. Returns the id. */
    suspend fun saveTimer(rule: TimerRule): Long {
        val rowId = timerDao.upsert(rule.toEntity())
        // An update returns -1, so the rule keeps its own id.
        return if (rowId > 0L) rowId else rule.id
    }

    /**
     * Reads the row first because delete takes the whole entity; an unknown id does nothing.
     */
    suspend fun stopTimer(id: Long) {
        timerDao.getById(id)?.let { timerDao.delete(it) }
    }
}

private fun TimerEntity.toRule() = TimerRule(
    id, name, enabled, startMinutesOfDay, TimerRepeat.valueOf(repeatKind), durationMs,
    SourceType.valueOf(source), groupId, trackIdsCsv.parseTrackIds(), PlayMode.valueOf(playMode), lastTriggeredAt
)

/**
 * Example: track ids [3, 5, 8] are stored as "3,5,8", which parseTrackIds reads back unchanged; an
 * empty list is stored as an empty string.
 */
private fun TimerRule.toEntity() = TimerEntity(
    id, name, enabled, startMinutesOfDay, repeat.name, durationMs,
    source.name, groupId, trackIds.joinToString(","), playMode.name, lastTriggeredAt
)
