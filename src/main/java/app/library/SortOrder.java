/*
 * Sort choices for track lists, each key paired ascending and descending; ADDED_NEWEST is the
 * default.
 */
package app.library;

public enum SortOrder {

    ADDED_NEWEST, ADDED_OLDEST,
    TITLE_ASC, TITLE_DESC, ARTIST_ASC, ARTIST_DESC,
    ALBUM_ASC, ALBUM_DESC, FILE_ASC, FILE_DESC,
    DURATION_ASC, DURATION_DESC;

    public static final TimerRules Companion = new TimerRules();

    public static final SortOrder defaultOrder = ADDED_NEWEST;
}
