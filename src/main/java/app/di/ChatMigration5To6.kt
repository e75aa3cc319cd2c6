/*
 * Migrates chat schema 5 to 6 by adding a non-null channelId column to ChatChannelDetails, whose
 * default is one random number drawn once and shared by all existing rows.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Random
import kotlin.math.abs

class ChatMigration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE ChatChannelDetails ADD COLUMN channelId INTEGER NOT NULL DEFAULT " +
                    abs(Random().nextInt())
        )
    }
}
