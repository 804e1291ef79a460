/*
 * Immutable value holding every user setting, with field-by-field equals and hashCode, so two
 * instances built from the same values compare equal and hash alike. The no-argument constructor
 * supplies the defaults. librarySort and scanRoots must be non-null, while languageTag and
 * forcedEncoding may be null.
 */
package app.settings2;


import java.util.List;

public final class AppSettings {
    public final boolean fadeInEnabled;
    public final boolean fadeOutEnabled;
    public final String forcedEncoding;
    public final boolean hideGrouped;
    public final boolean keepAwake;
    public final long lastScanAt;
    public final app.library.SortOrder librarySort;
    public final String languageTag;
    public final boolean scanGuideDismissed;
    /**
     * Held as given, not copied; equals and hashCode use the list's own equals and hashCode, so
     * both order and contents count.
     */
    public final List<String> scanRoots;
    public final boolean silentKeepAlive;
    public final int themeMode;
    public final long defaultDurationMs;

    public AppSettings(
        final String languageTag,
        final int themeMode,
        final boolean hideGrouped,
        final app.library.SortOrder librarySort,
        final String forcedEncoding,
        final List<String> scanRoots,
        final long lastScanAt,
        final boolean scanGuideDismissed,
        final long defaultDurationMs,
        final boolean fadeOutEnabled,
        final boolean fadeInEnabled,
        final boolean keepAwake,
        final boolean silentKeepAlive
    ) {
        // Rejects a null librarySort or scanRoots with an exception naming the parameter; the
        // other reference fields accept null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(librarySort, "librarySort");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanRoots, "scanRoots");
        this.languageTag = languageTag;
        this.themeMode = themeMode;
        this.hideGrouped = hideGrouped;
        this.librarySort = librarySort;
        this.forcedEncoding = forcedEncoding;
        this.scanRoots = scanRoots;
        this.lastScanAt = lastScanAt;
        this.scanGuideDismissed = scanGuideDismissed;
        this.defaultDurationMs = defaultDurationMs;
        this.fadeOutEnabled = fadeOutEnabled;
        this.fadeInEnabled = fadeInEnabled;
        this.keepAwake = keepAwake;
        this.silentKeepAlive = silentKeepAlive;
    }

    /**
     * Defaults: no language tag or forced encoding, themeMode 0, the default sort, no scan
     * roots, and a zero scan time and duration. Both fades, keepAwake and silentKeepAlive start
     * on.
     */
    public AppSettings() {
        // Passes SortOrder.defaultOrder and an empty list so the non-null checks in the main
        // constructor succeed.
        this(null, 0, false, app.library.SortOrder.defaultOrder, null, kotlin.collections.CollectionsKt.emptyList(), 0L, false, 0L, true, true, true, true);
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppSettings)) {
            return false;
        }
        final AppSettings appSettings = (AppSettings) obj;
        // Objects.equals treats two null tags as equal and a null against a non-null as unequal;
        // forcedEncoding and scanRoots below use the same rule.
        if (!java.util.Objects.equals(this.languageTag, appSettings.languageTag)) {
            return false;
        }
        if (this.themeMode != appSettings.themeMode) {
            return false;
        }
        if (this.hideGrouped != appSettings.hideGrouped) {
            return false;
        }
        // Compared by identity, not by equals.
        if (this.librarySort != appSettings.librarySort) {
            return false;
        }
        if (!java.util.Objects.equals(this.forcedEncoding, appSettings.forcedEncoding)) {
            return false;
        }
        if (!java.util.Objects.equals(this.scanRoots, appSettings.scanRoots)) {
            return false;
        }
        if (this.lastScanAt != appSettings.lastScanAt) {
            return false;
        }
        if (this.scanGuideDismissed != appSettings.scanGuideDismissed) {
            return false;
        }
        if (this.defaultDurationMs != appSettings.defaultDurationMs) {
            return false;
        }
        if (this.fadeOutEnabled != appSettings.fadeOutEnabled) {
            return false;
        }
        if (this.fadeInEnabled != appSettings.fadeInEnabled) {
            return false;
        }
        if (this.keepAwake != appSettings.keepAwake) {
            return false;
        }
        return this.silentKeepAlive == appSettings.silentKeepAlive;
    }

    @Override
    public final int hashCode() {
        // Hashes every field that equals compares, folding them with multiplier 31, and null
        // strings contribute 0. For the defaults' first three fields, a null tag gives 0,
        // themeMode gives 0 and false gives Boolean.hashCode 1237, so headHash is
        // ((0*31+0)*31+1237)*31 = 38347.
        final String languageTag = this.languageTag;
        int forcedEncodingHash = 0;
        int languageTagHash;
        if (languageTag == null) {
            languageTagHash = 0;
        } else {
            languageTagHash = languageTag.hashCode();
        }

        final int librarySortHash = this.librarySort.hashCode();
        final String forcedEncoding = this.forcedEncoding;
        if (forcedEncoding != null) {
            forcedEncodingHash = forcedEncoding.hashCode();
        }
        final int scanRootsHash = this.scanRoots.hashCode();
        final int headHash = ((languageTagHash * 31 + Integer.hashCode(themeMode)) * 31 + Boolean.hashCode(hideGrouped)) * 31;
        // Overflow wraps silently, which is harmless for a hash; the nesting gives each field its
        // own power of 31 in the same order equals checks them.
        int result = ((scanRootsHash + ((librarySortHash + headHash) * 31 + forcedEncodingHash) * 31) * 31 + Long.hashCode(lastScanAt)) * 31;
        result = ((result + Boolean.hashCode(scanGuideDismissed)) * 31 + Long.hashCode(defaultDurationMs)) * 31;
        result = ((result + Boolean.hashCode(fadeOutEnabled)) * 31 + Boolean.hashCode(fadeInEnabled)) * 31;
        return (result + Boolean.hashCode(keepAwake)) * 31 + Boolean.hashCode(silentKeepAlive);
    }

    @Override
    public final String toString() {
        // Lists fields in constructor order; null strings print as null.
        return "AppSettings(languageTag=" + this.languageTag + ", themeMode=" + this.themeMode + ", hideGrouped=" + this.hideGrouped + ", librarySort=" + this.librarySort + ", forcedEncoding=" + this.forcedEncoding + ", scanRoots=" + this.scanRoots + ", lastScanAt=" + this.lastScanAt + ", scanGuideDismissed=" + this.scanGuideDismissed + ", defaultDurationMs=" + this.defaultDurationMs + ", fadeOutEnabled=" + this.fadeOutEnabled + ", fadeInEnabled=" + this.fadeInEnabled + ", keepAwake=" + this.keepAwake + ", silentKeepAlive=" + this.silentKeepAlive + ")";
    }
}
