/*
 * Holds the SQL text for six single-row updates, picked by kind, each with the row id as its last
 * placeholder: group name (0), group position (1), timer enabled flag (2), timer lastTriggeredAt
 * (3), a track re-encoding update (4), and a track tag edit (any other kind).
 */
package app.db.dao;

import com.galdaro.data.db.AppDatabase;

public final class SharedStatement extends W2.v_2 {
    public final int kind;

    public SharedStatement(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0: {
                return "UPDATE groups SET name = ? WHERE id = ?";
            }
            case 1: {
                return "UPDATE groups SET position = ? WHERE id = ?";
            }
            case 2: {
                return "UPDATE timers SET enabled = ? WHERE id = ?";
            }
            case 3: {
                return "UPDATE timers SET lastTriggeredAt = ? WHERE id = ?";
            }
            case 4: {
                // encodingConfidence is set to 100 and tagsEdited to 0 in the SQL itself. COALESCE
                // keeps each raw column's current value when its parameter is null, and the id is
                // the ninth placeholder.
                return "UPDATE tracks SET manualEncoding = ?, title = ?, artist = ?, album = ?, encodingName = ?, encodingConfidence = 100, rawTitle = COALESCE(?, rawTitle), rawArtist = COALESCE(?, rawArtist), rawAlbum = COALESCE(?, rawAlbum), tagsEdited = 0 WHERE id = ?";
            }
            default: {
                // The SQL itself sets tagsEdited to 1, so only title, artist, album and id are
                // passed.
                return "UPDATE tracks SET title = ?, artist = ?, album = ?, tagsEdited = 1 WHERE id = ?";
            }
        }
    }
}
