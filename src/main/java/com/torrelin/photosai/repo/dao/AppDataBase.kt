/*
 * Defines the Room database for photo_edit_history and hands out one shared instance through the
 * database property. The first access builds it from the application context, with the 1→2
 * migration registered. Later accesses return the cached INSTANCE without taking the lock.
 */
package com.torrelin.photosai.repo.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.torrelin.photosai.base.BaseApplication
import com.torrelin.photosai.entity.dao.PhotoEditHistory

@Database(
    entities = [
        PhotoEditHistory::class,
    ], version = 2
)
@TypeConverters(RoomConverters::class)
abstract class AppDataBase : RoomDatabase() {
    abstract fun photoEditHistoryDao(): PhotoEditHistoryDao

    companion object {
        /**
         * Existing rows get NULL in the new photoType column. Any version step with no Migration
         * registered falls back to dropping and recreating the tables, which loses the stored
         * history.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //在PhotoEditHistory 中添加photoType 字段
                database.execSQL(
                    "ALTER TABLE photo_edit_history ADD COLUMN photoType TEXT"
                )
            }
        }

        val database: AppDataBase
            get() = INSTANCE ?: synchronized(this) {
                // This throws if BaseApplication.appContext is still null on the first access.
                val applicationContext = BaseApplication.appContext!!
                // Checked again inside the lock, so a second thread reuses the first one's database.
                val build = INSTANCE ?:
                    Room.databaseBuilder(
                        applicationContext.applicationContext,
                        AppDataBase::class.java, "photo_repair"
                    )
                        .fallbackToDestructiveMigration()
                        .addMigrations(MIGRATION_1_2)
                        .build()
                INSTANCE = build

                build
            }

        @Volatile
        private var INSTANCE: AppDataBase? = null
    }
}
