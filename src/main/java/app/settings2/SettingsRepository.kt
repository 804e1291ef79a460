/*
 * Turns the preferences store into a stream of AppSettings: toAppSettings maps each emission of
 * the store's data and fills missing keys from a default AppSettings.
 */
package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import app.library.SortOrder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Every repository shares the one store of [dataStore], however many instances are made. */
@Singleton
class SettingsRepository @Inject constructor(@ApplicationContext @JvmField val context: Context) {
    /**
     * A cold mapped flow; every collector, such as StatusViewModel's combine, gets a full
     * AppSettings again whenever any key changes.
     */
    @JvmField
    val flow: Flow<AppSettings> = context.dataStore.data.map { it.toAppSettings() }
}

/** A missing key gives the AppSettings default. */
private fun Preferences.toAppSettings(): AppSettings {
    val defaults = AppSettings()
    // The stored name is matched against SortOrder entry names, so a missing name, or one that
    // matches no entry, gives defaults.librarySort.
    val sortName = this[SettingsKeys.LIBRARY_SORT]
    // Arguments are positional and must follow the AppSettings parameter order; the language tag
    // and forced encoding stay null when absent and take no default.
    return AppSettings(
        this[SettingsKeys.LANGUAGE_TAG],
        this[SettingsKeys.THEME_MODE] ?: defaults.themeMode,
        this[SettingsKeys.HIDE_GROUPED] ?: defaults.hideGrouped,
        SortOrder.entries.firstOrNull { it.name == sortName } ?: defaults.librarySort,
        this[SettingsKeys.FORCED_ENCODING],
        this[SettingsKeys.SCAN_ROOTS]?.toList() ?: defaults.scanRoots,
        this[SettingsKeys.LAST_SCAN_AT] ?: defaults.lastScanAt,
        this[SettingsKeys.SCAN_GUIDE_DISMISSED] ?: defaults.scanGuideDismissed,
        this[SettingsKeys.DEFAULT_DURATION_MS] ?: defaults.defaultDurationMs,
        this[SettingsKeys.FADE_OUT_ENABLED] ?: defaults.fadeOutEnabled,
        this[SettingsKeys.FADE_IN_ENABLED] ?: defaults.fadeInEnabled,
        this[SettingsKeys.KEEP_AWAKE] ?: defaults.keepAwake,
        this[SettingsKeys.SILENT_KEEP_ALIVE] ?: defaults.silentKeepAlive
    )
}
