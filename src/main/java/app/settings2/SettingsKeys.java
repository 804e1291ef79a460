/*
 * Key constants, one for each AppSettings field, that the Set* actions pass to d or to remove.
 * Each of the thirteen strings is distinct, so no two settings share a key name.
 */
package app.settings2;

public abstract class SettingsKeys {

    public static final w1.d_2 LANGUAGE_TAG = new w1.d_2("language_tag");
    public static final w1.d_2 THEME_MODE = new w1.d_2("theme_mode");
    public static final w1.d_2 HIDE_GROUPED = new w1.d_2("hide_grouped");
    public static final w1.d_2 LIBRARY_SORT = new w1.d_2("library_sort");
    public static final w1.d_2 FORCED_ENCODING = new w1.d_2("forced_encoding");
    public static final w1.d_2 SCAN_ROOTS = new w1.d_2("scan_roots");
    public static final w1.d_2 LAST_SCAN_AT = new w1.d_2("last_scan_at");
    public static final w1.d_2 SCAN_GUIDE_DISMISSED = new w1.d_2("scan_guide_dismissed");
    public static final w1.d_2 DEFAULT_DURATION_MS = new w1.d_2("default_duration_ms");
    public static final w1.d_2 FADE_OUT_ENABLED = new w1.d_2("fade_out_enabled");
    public static final w1.d_2 FADE_IN_ENABLED = new w1.d_2("fade_in_enabled");
    public static final w1.d_2 KEEP_AWAKE = new w1.d_2("keep_awake");
    public static final w1.d_2 SILENT_KEEP_ALIVE = new w1.d_2("silent_keep_alive");
}
