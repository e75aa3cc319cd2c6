/*
 * Migrates chat schema 7 to 8 by creating ChatChannelLocalSettings, keyed by channel GUID with a
 * muted flag defaulting to 0; IF NOT EXISTS keeps a rerun from failing on an existing table.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ChatMigration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS ChatChannelLocalSettings " +
                    "(channelGuid TEXT PRIMARY KEY NOT NULL," +
                    "muted INTEGER NOT NULL DEFAULT 0)"
        )
    }
}
