/*
 * Declares the typed DataStore keys that the setters write and toAppSettings reads, one for each
 * AppSettings field, and each one pairs a stored name with a fixed value type.
 */
package app.settings2

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * Stored preference names. Renaming a string orphans values already saved under the old name.
 */
object SettingsKeys {
    val LANGUAGE_TAG = stringPreferencesKey("language_tag")
    val THEME_MODE = intPreferencesKey("theme_mode")
    val HIDE_GROUPED = booleanPreferencesKey("hide_grouped")
    val LIBRARY_SORT = stringPreferencesKey("library_sort")
    val FORCED_ENCODING = stringPreferencesKey("forced_encoding")
    /**
     * A string set keeps neither order nor duplicates, so the list that toAppSettings builds from
     * it has no saved order.
     */
    val SCAN_ROOTS = stringSetPreferencesKey("scan_roots")
    /**
     * Long value; a missing key falls back to the AppSettings default in toAppSettings.
     */
    val LAST_SCAN_AT = longPreferencesKey("last_scan_at")
    val SCAN_GUIDE_DISMISSED = booleanPreferencesKey("scan_guide_dismissed")
    val DEFAULT_DURATION_MS = longPreferencesKey("default_duration_ms")
    val FADE_OUT_ENABLED = booleanPreferencesKey("fade_out_enabled")
    val FADE_IN_ENABLED = booleanPreferencesKey("fade_in_enabled")
    val KEEP_AWAKE = booleanPreferencesKey("keep_awake")
    val SILENT_KEEP_ALIVE = booleanPreferencesKey("silent_keep_alive")
}
