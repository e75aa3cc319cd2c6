/*
 * Migrates chat schema 4 to 5 by adding an uploaded flag to ChatAttachment, with existing rows set
 * to 0.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ChatMigration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE ChatAttachment ADD COLUMN uploaded INTEGER NOT NULL DEFAULT 0"
        )
    }
}
