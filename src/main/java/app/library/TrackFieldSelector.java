package app.library;

// Key extractors selected by kind.
public final class TrackFieldSelector implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public TrackFieldSelector(int kind) {
        this.kind = kind;
    }

    /**
     * Each kind casts obj to its own type, so passing the wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 both return title, 2 and 3 artist, 4 and 5 album, and 6 and 7 the same
            // path-derived key.
            case 0:
                Track track = (Track) obj;
                return track.title;
            case 1:
                Track track2 = (Track) obj;
                return track2.title;
            case 2:
                Track track3 = (Track) obj;
                return track3.artist;
            case 3:
                Track track4 = (Track) obj;
                return track4.artist;
            case 4:
                Track track5 = (Track) obj;
                return track5.album;
            case 5:
                Track track6 = (Track) obj;
                return track6.album;
            case 6:
                Track track7 = (Track) obj;
                return kotlin.text.StringsKt.substringAfterLast(track7.path, '/', track7.path);
            case 7:
                Track track8 = (Track) obj;
                return kotlin.text.StringsKt.substringAfterLast(track8.path, '/', track8.path);
            case 12:
                MusicGroup musicGroup = (MusicGroup) obj;
                // Ids are boxed to fit the Object return type.
                return Long.valueOf(musicGroup.groupId);
            case 13:
                Track track9 = (Track) obj;
                return Long.valueOf(track9.id);
            case 14:
                Track track10 = (Track) obj;
                return Long.valueOf(track10.id);
            case 15:
                Track track11 = (Track) obj;
                return Long.valueOf(track11.id);
            // Every kind above 15 or below 0 treats obj as a TimerRule.
            default:
                TimerRule timerRule = (TimerRule) obj;
                return Long.valueOf(timerRule.id);
        }
    }
}
