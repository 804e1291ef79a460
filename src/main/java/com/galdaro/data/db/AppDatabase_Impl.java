/*
 * Concrete database for the app: it builds an invalidation tracker over the tracks, groups,
 * group_tracks and timers tables, creates a FrameworkOpenHelper for the database file, and lazily
 * creates one TrackDao, GroupDao and PlayerHelper. The three getters lock on this same instance
 * and keep volatile fields, so later calls skip locking.
 */
package com.galdaro.data.db;

import common.OpenHelperCallback;

import config.OpenHelperConfig;

import app.data.dao.GroupDao;
import app.data.dao.PlayerHelper;
import app.data.dao.TrackDao;

import app.layout.DelegatingHolder;

import tracker.InvalidationTracker;

import sqlite.OpenHelper;

import android.content.Context;

import framework.FrameworkOpenHelper;

import runtime.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile TrackDao trackDao;
    public volatile GroupDao groupDao;
    public volatile PlayerHelper playerHelper;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty; the four table names are the ones the tracker watches.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "tracks", "groups", "group_tracks", "timers");
    }

    @Override
    public final OpenHelper createOpenHelper(OpenHelperConfig openHelperConfig) {
        DelegatingHolder delegatingHolder = new DelegatingHolder(16, this);
        // The callback receives the config and the DelegatingHolder before the helper is built, so
        // the helper gets a fully set callback.
        OpenHelperCallback openHelperCallback = new OpenHelperCallback(5, 8);
        openHelperCallback.configuration = openHelperConfig;
        openHelperCallback.openDelegate = delegatingHolder;
        // Fails with a cast error if the config's context is not a Context. The database file is
        // galdaro.db.
        Context context = (Context) openHelperConfig.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return new FrameworkOpenHelper(context, "galdaro.db", openHelperCallback);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        // Each call returns a new empty list, as getRequiredAutoMigrationSpecs returns a new empty
        // set, so changes by a caller do not reach later calls.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO class maps to an empty list, meaning none requires a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(TrackDao.class, Collections.emptyList());
        hashMap.put(GroupDao.class, Collections.emptyList());
        hashMap.put(PlayerHelper.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final GroupDao getGroupDao() {
        GroupDao dao;
        // Double-checked locking: the unlocked volatile read handles the common case, and the
        // recheck inside synchronized stops two threads from each creating a GroupDao.
        if (this.groupDao != null) {
            return this.groupDao;
        }
        synchronized (this) {
            if (this.groupDao == null) {
                this.groupDao = new GroupDao(this);
            }
            dao = this.groupDao;
        }
        return dao;
    }

    @Override
    public final PlayerHelper getPlayerHelper() {
        PlayerHelper helper;
        if (this.playerHelper != null) {
            return this.playerHelper;
        }
        synchronized (this) {
            if (this.playerHelper == null) {
                this.playerHelper = new PlayerHelper(this);
            }
            helper = this.playerHelper;
        }
        return helper;
    }

    @Override
    public final TrackDao getTrackDao() {
        TrackDao dao;
        if (this.trackDao != null) {
            return this.trackDao;
        }
        synchronized (this) {
            if (this.trackDao == null) {
                this.trackDao = new TrackDao(this);
            }
            dao = this.trackDao;
        }
        return dao;
    }
}
