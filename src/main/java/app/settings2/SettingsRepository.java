/*
 * Holds a context and a PlayerEngine built over the single store object that getDataStore2 caches.
 */
package app.settings2;

import android.content.Context;

public final class SettingsRepository {
    public final Context context;
    public final PlayerEngine store;

    public SettingsRepository(final Context context) {
        e4.j_2.f(context, "context");
        this.context = context;
        // Needs a non-null context, because the constructor checks it before building the engine
        // from the shared store.
        this.store = new PlayerEngine(((s1.h) SettingsDataStoreKt.getDataStore2(context).k).c());
    }
}
