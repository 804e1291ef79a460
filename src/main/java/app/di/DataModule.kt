/*
 * Hilt wiring for the app-wide Room database and two of its DAOs; the database is built once in
 * the singleton component, and each DAO is taken from that one instance.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.data.dao.GroupDao
import app.data.dao.TrackDao
import com.galdaro.data.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataModule {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "galdaro.db").build()

    /**
     * TimerDao is not provided here; TimerRepository takes it straight from the database.
     */
    @Provides
    @Singleton
    fun provideTrackDao(database: AppDatabase): TrackDao = database.getTrackDao()

    @Provides
    @Singleton
    fun provideGroupDao(database: AppDatabase): GroupDao = database.getGroupDao()
}
