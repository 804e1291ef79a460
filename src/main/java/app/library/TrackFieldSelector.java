/*
 * Returns a key from an object for the given kind. Kinds 0 to 7 return Track strings in pairs
 * (title, artist, album, file name), 12 reads a MusicGroup id, 13 to 15 read a Track id, and any
 * other kind casts to TimerRule, so passing the wrong type throws ClassCastException.
 */
package app.library;

// Key extractors selected by kind.
public final class TrackFieldSelector implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public TrackFieldSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Track) obj).title;
            case 1:
                return ((Track) obj).title;
            case 2:
                return ((Track) obj).artist;
            case 3:
                return ((Track) obj).artist;
            case 4:
                return ((Track) obj).album;
            case 5:
                return ((Track) obj).album;
            case 6:
                // The file name is the text after the last '/', or the whole path when there is
                // none.
                return kotlin.text.StringsKt.substringAfterLast(((Track) obj).path, '/', ((Track) obj).path);
            case 7:
                return kotlin.text.StringsKt.substringAfterLast(((Track) obj).path, '/', ((Track) obj).path);
            case 12:
                return Long.valueOf(((MusicGroup) obj).groupId);
            case 13:
                return Long.valueOf(((Track) obj).id);
            case 14:
                return Long.valueOf(((Track) obj).id);
            case 15:
                return Long.valueOf(((Track) obj).id);
            default:
                return Long.valueOf(((TimerRule) obj).id);
        }
    }
}
