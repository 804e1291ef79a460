/*
 * Provides one lazily created settings store through a single static delegate. The static
 * initializer builds that delegate from v1.a_2.k and a scope. getDataStore2 creates the store on
 * first use and returns the cached instance afterwards, so every caller gets the same object
 * whatever Context it passes.
 */
package app.settings2;

import S3.G_2;

import W2.u_2;
import W2.w_2;

import android.content.Context;

import e4.v_2;

import java.util.List;

import o4.D_2;
import o4.j0_2;
import o4.x_2;

import s1.L;

public abstract class SettingsDataStoreKt {
    public static final k4.e_2[] delegates;
    public static final v1.b_2 dataStoreDelegate;

    static {
        // Describes the dataStore property; delegates[0] is the entry getDataStore2 reads and
        // passes along as the property argument.
        final e4.o_2 dataStoreProperty = new e4.o_2(
            SettingsDataStoreKt.class,
            "dataStore",
            "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;"
        );
        v_2.a.getClass();
        delegates = new k4.e_2[]{dataStoreProperty};
        final v1.a_2 migrationsFactory = v1.a_2.k;
        final v4.e_2 dispatcher = D_2.a;
        final v4.d_2 coroutineContext = v4.d_2.l_2;
        final j0_2 job = x_2.b();
        coroutineContext.getClass();
        final t4.c_2 scope = x_2.a(G_2.C(coroutineContext, job));
        dataStoreDelegate = new v1.b_2(migrationsFactory, scope);
    }

    public static final o1.c_2 getDataStore2(final Context context) {
        final v1.b_2 delegate = SettingsDataStoreKt.dataStoreDelegate;
        final k4.e_2 property = SettingsDataStoreKt.delegates[0];
        delegate.getClass();
        e4.j_2.f(context, "thisRef");
        e4.j_2.f(property, "property");
        // The fast path reads delegate.d without the lock, and nothing in this method reassigns it
        // once it is set.
        o1.c_2 dataStore = delegate.d;
        // Created once; checked again under the delegate's lock.
        if (dataStore == null) {
            final Object lock = delegate.c;
            synchronized (lock) {
                if (delegate.d == null) {
                    // Built from the application context rather than the caller's, so the cached
                    // store does not depend on which Context arrived first.
                    final Context applicationContext = context.getApplicationContext();
                    final d4.c_2 migrationsFactory = delegate.a;
                    e4.j_2.e(applicationContext, "applicationContext");
                    final List list = (List) migrationsFactory.c(applicationContext);
                    final o4.v_2 scope = delegate.b;
                    final B0.G_2 fileSource = new B0.G_2(applicationContext, 17, delegate);
                    e4.j_2.f(list, "migrations");
                    final u1.f_2 storage = new u1.f_2(
                        x4.f_2.a,
                        new u_2(14, fileSource)
                    );
                    final w_2 handler = new w_2(21);
                    final List migrationList = android.support.v4.media.session.b_2.E(new s1.d_2(list, null));
                    // The migration list produced by the factory reaches the store wrapped in a
                    // single s1.d_2 entry, alongside storage, handler and the delegate's scope.
                    final L store = new L(storage, migrationList, handler, scope);
                    final o1.c_2 inner = new o1.c_2(10, store);
                    // Two nested o1.c_2 wrappers with the same first argument 10 end up in
                    // delegate.d, and that outer one is what every caller receives.
                    delegate.d = new o1.c_2(10, inner);
                }
                // Read again under the lock, so a thread that lost the race returns the instance
                // the winning thread built.
                dataStore = delegate.d;
                e4.j_2.c(dataStore);
            }
        }
        return dataStore;
    }
}
