/*
 * Writes single settings into the preferences store through suspend extension setters, each one an
 * edit transaction on one SettingsKeys key. edit suspends until the change is stored, and after
 * that SettingsRepository.flow emits the new AppSettings. Callers need a coroutine to call them.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.library.SortOrder

/** One store for the process; only the application context is kept. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("settings")

suspend fun DataStore<Preferences>.setLastScanAt(lastScanAt: Long) {
    // Overwrites the previous time; the new value is not checked against the old one.
    edit { it[SettingsKeys.LAST_SCAN_AT] = lastScanAt }
}

/** Stored by name(), so renaming a SortOrder constant leaves earlier saved values unmatched. */
suspend fun DataStore<Preferences>.setLibrarySort(librarySort: SortOrder) {
    edit { it[SettingsKeys.LIBRARY_SORT] = librarySort.name }
}

suspend fun DataStore<Preferences>.setHideGrouped(hideGrouped: Boolean) {
    edit { it[SettingsKeys.HIDE_GROUPED] = hideGrouped }
}

/**
 * The Int is stored unchecked, and toAppSettings returns whatever number was written.
 */
suspend fun DataStore<Preferences>.setThemeMode(themeMode: Int) {
    edit { it[SettingsKeys.THEME_MODE] = themeMode }
}

/** Only null removes the key; an empty tag is stored as the empty string. */
suspend fun DataStore<Preferences>.setLanguageTag(languageTag: String?) {
    edit {
        // After removal, toAppSettings passes null for the language rather than an empty tag.
        if (languageTag == null) it.remove(SettingsKeys.LANGUAGE_TAG)
        else it[SettingsKeys.LANGUAGE_TAG] = languageTag
    }
}

/** A null or empty encoding removes the key, so a later read sees it as absent. */
suspend fun DataStore<Preferences>.setForcedEncoding(forcedEncoding: String?) {
    edit {
        if (forcedEncoding.isNullOrEmpty()) it.remove(SettingsKeys.FORCED_ENCODING)
        else it[SettingsKeys.FORCED_ENCODING] = forcedEncoding
    }
}

suspend fun DataStore<Preferences>.setFadeInEnabled(fadeInEnabled: Boolean) {
    edit { it[SettingsKeys.FADE_IN_ENABLED] = fadeInEnabled }
}

suspend fun DataStore<Preferences>.setFadeOutEnabled(fadeOutEnabled: Boolean) {
    edit { it[SettingsKeys.FADE_OUT_ENABLED] = fadeOutEnabled }
}

suspend fun DataStore<Preferences>.setKeepAwake(keepAwake: Boolean) {
    edit { it[SettingsKeys.KEEP_AWAKE] = keepAwake }
}

suspend fun DataStore<Preferences>.setSilentKeepAlive(silentKeepAlive: Boolean) {
    // Stored alone; StatusViewModel follows this write with a standby-service refresh.
    edit { it[SettingsKeys.SILENT_KEEP_ALIVE] = silentKeepAlive }
}

suspend fun DataStore<Preferences>.setScanGuideDismissed() {
    // Only true is ever written here; no setter in this file clears the flag once it is set.
    edit { it[SettingsKeys.SCAN_GUIDE_DISMISSED] = true }
}
