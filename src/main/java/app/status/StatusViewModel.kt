/*
 * Backs the settings screen by merging stored settings, all-files access, the scan flag, the
 * library's track count and a snapshot of five system permission states into one StatusUiState.
 * refreshStatus reads the system states again and publishes them. When one of them has just become
 * favourable, it re-arms every timer alarm through AlarmScheduler. Setting changes and scans run
 * on viewModelScope, and scan results reach the screen as one-off text events.
 */
package app.status

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.library2.LibraryRepository
import app.media.scan.MediaFileReader
import app.settings2.AppSettings
import app.settings2.SettingsRepository
import app.settings2.dataStore
import app.settings2.setFadeInEnabled
import app.settings2.setFadeOutEnabled
import app.settings2.setForcedEncoding
import app.settings2.setHideGrouped
import app.settings2.setKeepAwake
import app.settings2.setLanguageTag
import app.settings2.setSilentKeepAlive
import app.settings2.setThemeMode
import app.timer.AlarmScheduler
import com.galdaro.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** 权限与后台状态快照。 */
data class PlayerEngine(
    val notificationsEnabled: Boolean,
    val exactAlarmsAllowed: Boolean,
    val ignoringBatteryOptimizations: Boolean,
    val backgroundRestricted: Boolean,
    val standbyRestricted: Boolean,
)

/** 设置页状态：设置、文件访问、是否在扫描、曲目数与五项权限状态。 */
data class StatusUiState(
    val settings: AppSettings,
    val hasAllFilesAccess: Boolean,
    val scanning: Boolean,
    val trackCount: Int,
    val notificationsEnabled: Boolean,
    val exactAlarmsAllowed: Boolean,
    val ignoringBatteryOptimizations: Boolean,
    val backgroundRestricted: Boolean,
    val standbyRestricted: Boolean,
)

/** 设置页的 ViewModel。 */
@HiltViewModel
class StatusViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val store: SettingsRepository,
    val repo: LibraryRepository,
    val scanner: MediaFileReader,
    val scheduler: AlarmScheduler,
) : ViewModel() {
    /**
     * Starts false, and refreshStatus from init sets it, so the first real value is in place
     * before anything collects uiState.
     */
    val hasAllFilesAccess = MutableStateFlow(false)
    val scanning = MutableStateFlow(false)
    /**
     * Optimistic start, with everything granted and nothing restricted, matching the uiState
     * initial value until refreshStatus replaces it.
     */
    val permissionStatus = MutableStateFlow(PlayerEngine(true, true, true, false, false))
    /**
     * Null only before the first refreshStatus, so that first call never triggers a reschedule.
     */
    var lastStatus: PlayerEngine? = null
    /**
     * No replay and a four-slot buffer that drops the oldest: emit never suspends, an event sent
     * while nothing collects is lost, and a fifth pending event pushes out the first.
     */
    private val eventFlow = MutableSharedFlow<String>(0, 4, BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<String> = eventFlow.asSharedFlow()

    // 只把曲目数量交给界面
    val uiState: StateFlow<StatusUiState> =
        combine(store.flow, hasAllFilesAccess, scanning, repo.tracks, permissionStatus) { settings, access, busy, tracks, status ->
            StatusUiState(
                settings, access, busy, tracks.size, status.notificationsEnabled, status.exactAlarmsAllowed,
                status.ignoringBatteryOptimizations, status.backgroundRestricted, status.standbyRestricted
            )
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000L),
            StatusUiState(AppSettings(), false, false, 0, true, true, true, false, false)
        )

    init {
        refreshStatus()
    }

    fun refreshStatus() {
        // Reads run synchronously on the caller's thread, and each system query is wrapped so that
        // one failing call cannot stop the others.
        hasAllFilesAccess.value = MediaFileReader.hasAllFilesAccess()
        // 查询失败时：通知/闹钟/电池按已允许，两项限制按未受限
        val notifications = runCatching { scheduler.areNotificationsEnabled() }.getOrDefault(true)
        val alarms = runCatching { scheduler.canScheduleExactAlarms() }.getOrDefault(true)
        val battery = runCatching { scheduler.isIgnoringBatteryOptimizations() }.getOrDefault(true)
        val bgRestricted = runCatching { scheduler.isBackgroundRestricted() }.getOrDefault(false)
        val standbyRestricted = runCatching {
            // If the service is missing, or reading the bucket throws, the app counts as outside
            // the restricted standby bucket.
            val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
            usm != null && runCatching { usm.appStandbyBucket == UsageStatsManager.STANDBY_BUCKET_RESTRICTED }.getOrDefault(false)
        }.getOrDefault(false)
        val newState = PlayerEngine(notifications, alarms, battery, bgRestricted, standbyRestricted)
        val oldState = lastStatus
        // The new snapshot is published before it becomes lastStatus, so the comparison below uses
        // the previous refresh.
        permissionStatus.value = newState
        lastStatus = newState
        // 只在新获得授权或解除限制时重新安排定时
        if (oldState != null &&
            (!oldState.exactAlarmsAllowed && alarms || !oldState.ignoringBatteryOptimizations && battery ||
                !oldState.notificationsEnabled && notifications || oldState.backgroundRestricted && !bgRestricted ||
                oldState.standbyRestricted && !standbyRestricted)
        ) {
            // For example, exact alarms changing from denied to allowed reschedules all timers;
            // losing a permission, or no change at all, does not.
            viewModelScope.launch { scheduler.rescheduleAll() }
        }
    }

    /** 扫描进行中时不再排队新的扫描。 */
    fun startScan() {
        if (scanning.value) return
        viewModelScope.launch {
            scanning.value = true
            try {
                val count = repo.scanLibrary()
                // count fills the library_scan_done format; if scanLibrary throws, no event is
                // sent, but finally still clears scanning.
                eventFlow.emit(context.getString(R.string.library_scan_done, count))
            } finally {
                scanning.value = false
            }
        }
    }

    /** 打开“所有文件访问权限”设置页（API 30 以下为应用详情页）。 */
    fun grantPermission() {
        val uri = Uri.fromParts("package", context.packageName, null)
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        }
        // A start from the application context needs FLAG_ACTIVITY_NEW_TASK; a failed start, such
        // as when no activity handles the intent, is swallowed.
        runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    /** null 为跟随系统；界面创建后的 OnCreateEffect 把保存的语言应用到应用。 */
    fun setLanguage(tag: String?) = update { setLanguageTag(tag) }

    fun setThemeMode(mode: Int) = update { setThemeMode(mode) }

    /** null 为自动识别。 */
    fun setForcedEncoding(name: String?) = update { setForcedEncoding(name) }

    fun setHideGrouped(on: Boolean) = update { setHideGrouped(on) }

    fun setFadeInEnabled(on: Boolean) = update { setFadeInEnabled(on) }

    fun setFadeOutEnabled(on: Boolean) = update { setFadeOutEnabled(on) }

    fun setKeepAwake(on: Boolean) = update { setKeepAwake(on) }

    /** 待命服务重读设置，正在放的静音音轨随之停下或放起。 */
    fun setSilentKeepAlive(on: Boolean) = update { setSilentKeepAlive(on); scheduler.refreshStandby() }

    /**
     * Each call launches its own coroutine and reports nothing back; DataStore applies concurrent
     * edits one at a time. In setSilentKeepAlive, refreshStandby runs only after the write has
     * returned, so the service reads the new value.
     */
    private fun update(block: suspend DataStore<Preferences>.() -> Unit) {
        viewModelScope.launch { context.dataStore.block() }
    }
}
