/*
 * Base class for the app's SQLite database: subclasses supply the invalidation tracker, the open
 * helper and the DAO getters, while this class guards raw queries, statement compilation and
 * transactions. query and compileStatement reject the main thread, then reject a thread whose
 * transactionContext is set while the writable connection is outside a transaction. Ending the
 * outermost transaction queues one tracker refresh on queryExecutor, and openHelper must be
 * assigned before any access or getOpenHelper throws.
 */
package com.galdaro.data.db;

import config.OpenHelperConfig;

import collections.EmptyList;
import collections.EmptyMap;
import collections.EmptySet;

import executor.TaskExecutor;

import tracker.DelegatingOpenHelper;
import tracker.InvalidationTracker;
import tracker.TransactionExecutor;

import sqlite.OpenHelper;
import sqlite.Query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.Looper;

import app.data.dao.GroupDao;
import app.data.dao.PlayerHelper;
import app.data.dao.TrackDao;

import framework.Connection;
import framework.QueryCursorFactory;
import framework.Statement;

import runtime.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AppDatabase {
    public final InvalidationTracker invalidationTracker;
    public volatile Connection connection;
    public TaskExecutor queryExecutor;
    public TransactionExecutor transactionExecutor;
    public OpenHelper openHelper;
    public ArrayList callbacks;
    public final LinkedHashMap pendingMigrations;
    public final Map syncedTypeConverters;
    public final LinkedHashMap migrationSpecs;
    public final ReentrantReadWriteLock closeLock;
    /**
     * Per-thread marker; when it is set on a thread whose writable connection is outside a
     * transaction, query and compileStatement throw.
     */
    public final ThreadLocal transactionContext;

    public AppDatabase() {
        // createInvalidationTracker runs from this constructor, before any subclass field
        // initializers, so an override may use this but not its own fields.
        InvalidationTracker invalidationTracker = createInvalidationTracker();
        this.invalidationTracker = invalidationTracker;
        LinkedHashMap map = new LinkedHashMap<>();
        this.pendingMigrations = map;
        Map synchronizedMap = Collections.synchronizedMap(new LinkedHashMap());
        Intrinsics.checkNotNullExpressionValue(synchronizedMap, "synchronizedMap(mutableMapOf())");
        this.syncedTypeConverters = synchronizedMap;
        this.migrationSpecs = new LinkedHashMap<>();
        this.closeLock = new ReentrantReadWriteLock();
        this.transactionContext = new ThreadLocal<>();
    }

    // Walks through delegating helpers until one of the requested type is found.
    public static Object unwrapOpenHelper(Class klass, OpenHelper openHelper) {
        if (klass.isInstance(openHelper)) {
            return openHelper;
        }
        return openHelper instanceof DelegatingOpenHelper
                ? unwrapOpenHelper(klass, ((DelegatingOpenHelper) openHelper).getDelegate())
                : null;
    }

    /**
     * Throws through Intrinsics when openHelper has not been assigned, naming it
     * internalOpenHelper in the message.
     */
    public final OpenHelper getOpenHelper() {
        OpenHelper internalOpenHelper = this.openHelper;
        if (internalOpenHelper != null) {
            return internalOpenHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("internalOpenHelper");
        throw null;
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract OpenHelper createOpenHelper(OpenHelperConfig openHelperConfig);

    /**
     * Defaults are no auto-migrations, no required specs and no required type converters;
     * AppDatabase_Impl overrides all three.
     */
    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        return EmptyList.INSTANCE;
    }

    public Set getRequiredAutoMigrationSpecs() {
        return EmptySet.INSTANCE;
    }

    public Map getRequiredTypeConverters() {
        return EmptyMap.INSTANCE;
    }

    public abstract GroupDao getGroupDao();

    public final Cursor query(Query query, CancellationSignal signal) {
        Intrinsics.checkNotNullParameter(query, "query");
        assertNotMainThread();
        // The main-thread check runs first, so a main-thread call fails with that message even
        // when transactionContext is also set.
        if (!getOpenHelper().getWritableConnection().isInTransaction() && this.transactionContext.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
        Cursor cursor;
        // With a cancellation signal the query goes through rawQueryWithFactory so the signal can
        // cancel it; without one the connection's rawQuery is used.
        if (signal != null) {
            Connection connection = getOpenHelper().getWritableConnection();
            Intrinsics.checkNotNullParameter(query, "query");
            String sql = query.getSql();
            // The SQL text goes with Connection.NO_ARGS, and the Query object itself is handed to
            // the QueryCursorFactory.
            String[] args = Connection.NO_ARGS;
            Intrinsics.checkNotNull(signal);
            QueryCursorFactory factory = new QueryCursorFactory(0, query);
            SQLiteDatabase database = connection.database;
            Intrinsics.checkNotNullParameter(database, "sQLiteDatabase");
            Intrinsics.checkNotNullParameter(sql, "sql");
            cursor = database.rawQueryWithFactory(factory, sql, args, null, signal);
            Intrinsics.checkNotNullExpressionValue(cursor, "sQLiteDatabase.rawQueryW\u2026ationSignal\n            )");
        } else {
            cursor = getOpenHelper().getWritableConnection().rawQuery(query);
        }
        return cursor;
    }

    public final Statement compileStatement(String str) {
        Intrinsics.checkNotNullParameter(str, "sql");
        assertNotMainThread();
        if (!getOpenHelper().getWritableConnection().isInTransaction() && this.transactionContext.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
        return getOpenHelper().getWritableConnection().prepare(str);
    }

    public final void setTransactionSuccessful() {
        getOpenHelper().getWritableConnection().setTransactionSuccessful();
    }

    public final void assertNotMainThread() {
        // Compares the calling thread with the main looper's thread, so any other thread passes,
        // even one with its own Looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public final void beginTransaction() {
        assertNotMainThread();
        assertNotMainThread();
        Connection connection = getOpenHelper().getWritableConnection();
        this.invalidationTracker.initialize(connection);
        // With write-ahead logging, the non-exclusive begin lets other connections keep reading
        // during the transaction; otherwise an exclusive transaction starts.
        if (connection.isWriteAheadLoggingEnabled()) {
            connection.beginTransactionNonExclusive();
        } else {
            connection.beginTransaction();
        }
    }

    public final void endTransaction() {
        getOpenHelper().getWritableConnection().endTransaction();
        // Once the outermost transaction ends, schedule one refresh of the invalidation tracker.
        if (!getOpenHelper().getWritableConnection().isInTransaction()) {
            InvalidationTracker tracker = this.invalidationTracker;
            // compareAndSet queues the refresh only when pendingRefresh was false, so further
            // endTransaction calls while it stays true add no extra tasks.
            if (tracker.pendingRefresh.compareAndSet(false, true)) {
                // The executor is read from the tracker's database; if it was never set, this
                // throws naming internalQueryExecutor.
                TaskExecutor tExecutor = tracker.database.queryExecutor;
                if (tExecutor != null) {
                    tExecutor.execute(tracker.refreshRunnable);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                    throw null;
                }
            }
        }
    }

    public final boolean isDatabaseOpen() {
        // Copied to a local so the null check and the isOpen call see the same volatile value.
        Connection connection = this.connection;
        if (connection != null) {
            return connection.database.isOpen();
        }
        return false;
    }

    public abstract PlayerHelper getPlayerHelper();

    public abstract TrackDao getTrackDao();
}
