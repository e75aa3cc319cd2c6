/*
 * Migrates chat schema 6 to 7 by adding a non-null isDraft flag to ChatMessageDetails, with
 * existing rows set to 0.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ChatMigration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE ChatMessageDetails ADD COLUMN isDraft INTEGER NOT NULL DEFAULT 0"
        )
    }
}
