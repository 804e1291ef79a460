/*
 * Supplies the SQL text for parameterised updates and deletes on groups, group_tracks, timers and
 * tracks, picked by kind. Any kind outside 0–6 gets the plain tags update.
 */
package app.data.dao;

import com.galdaro.data.db.AppDatabase;

/** Statement update/delete bersama; query-nya dipilih lewat selector. */
public final class MultiUpdateStatement extends W2.v_2 {
	public final int kind;

	public MultiUpdateStatement(AppDatabase appDatabase, int i) {
		super(appDatabase);
		this.kind = i;
	}

	@Override
	public final String b() {
		switch (this.kind) {
			case 0:
				return "UPDATE groups SET name = ? WHERE id = ?";
			case 1:
				return "UPDATE groups SET position = ? WHERE id = ?";
			case 2:
				return "DELETE FROM group_tracks WHERE trackId NOT IN (SELECT id FROM tracks)";
			case 3:
				return "DELETE FROM group_tracks WHERE groupId = ?";
			case 4:
				return "UPDATE timers SET enabled = ? WHERE id = ?";
			case 5:
				return "UPDATE timers SET lastTriggeredAt = ? WHERE id = ?";
			case 6:
				// encodingConfidence is forced to 100 and tagsEdited to 0, and a null bound to a
				// raw field keeps its stored value through COALESCE.
				return "UPDATE tracks SET manualEncoding = ?, title = ?, artist = ?, album = ?, encodingName = ?, encodingConfidence = 100, rawTitle = COALESCE(?, rawTitle), rawArtist = COALESCE(?, rawArtist), rawAlbum = COALESCE(?, rawAlbum), tagsEdited = 0 WHERE id = ?";
			default:
				return "UPDATE tracks SET title = ?, artist = ?, album = ?, tagsEdited = 1 WHERE id = ?";
		}
	}
}
