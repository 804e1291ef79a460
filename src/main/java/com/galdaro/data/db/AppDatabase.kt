package com.galdaro.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.dao.GroupDao
import app.data.dao.GroupEntity
import app.data.dao.GroupTrackEntity
import app.data.dao.TimerDao
import app.data.dao.TimerEntity
import app.data.dao.TrackDao
import app.data.dao.TrackEntity

@Database(
    entities = [TrackEntity::class, GroupEntity::class, GroupTrackEntity::class, TimerEntity::class],
    version = 5
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getTrackDao(): TrackDao

    abstract fun getGroupDao(): GroupDao

    abstract fun getTimerDao(): TimerDao
}
