/*
 * Builds the app's four Room databases as singletons and hands out DAOs read from them. Each DAO
 * provider depends on its database provider, so the first DAO request also builds that database.
 * Provider names differ from their return types, and Dagger wires callers by return type.
 */
package app.di

import android.app.Application
import androidx.room.Room
import app.chat.channel.ChatDao
import app.contacts.ContactRepository2
import app.disclosure.DisclosurePackageDao
import app.forms.CustomFormRequestDao
import app.json2.DeletableDao
import app.loans2.LoanDao
import app.rss.RssDao
import com.ralmetia.chat.data.ChatDatabase
import com.ralmetia.core.data.SNDatabase
import com.ralmetia.messages.data.MessagesDatabase
import com.ralmetia.rss.data.RssDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class DatabaseModule {

    @Provides
    @Singleton
    open fun provideChatDao(db: ChatDatabase): ChatDao {
        return db.chatDao()
    }

    @Provides
    @Singleton
    open fun provideProfileDao(db: SNDatabase): ContactRepository2 {
        // All four SNDatabase-backed providers return properties of the same singleton SNDatabase,
        // so they share one database instance.
        return db.pageDao
    }

    @Provides
    @Singleton
    open fun provideSettingsDao(db: SNDatabase): CustomFormRequestDao {
        return db.cookieDao
    }

    @Provides
    @Singleton
    open fun provideInboxDao(db: SNDatabase): DisclosurePackageDao {
        return db.historyDao
    }

    @Provides
    @Singleton
    open fun provideContactDao(db: SNDatabase): LoanDao {
        return db.sessionDao
    }

    @Provides
    @Singleton
    open fun provideMessagesDao(db: MessagesDatabase): DeletableDao {
        return db.deletableDao()
    }

    @Provides
    @Singleton
    open fun provideMessagesDatabase(@ApplicationScope app: Application): MessagesDatabase {
        // With destructive fallback, a version change that has no migration drops and recreates
        // every table, losing stored messages.
        return Room.databaseBuilder<MessagesDatabase>(
            app,
            MessagesDatabase::class.java,
            "messages_room"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    open fun provideRssDao(db: RssDatabase): RssDao {
        return db.getFeedDao()
    }

    @Provides
    @Singleton
    open fun provideRssDatabase(@ApplicationScope app: Application): RssDatabase {
        // With no fallback and no migrations, Room throws when opening this database at a newer
        // version than the file on disk holds.
        return Room.databaseBuilder<RssDatabase>(
            app,
            RssDatabase::class.java,
            "rss_room"
        ).build()
    }

    @Provides
    @Singleton
    open fun provideChatDatabase(@ApplicationScope app: Application): ChatDatabase {
        // Delete the old chat database file if it is still present
        try {
            // Any exception from looking up or deleting the file is caught and ignored, so the new
            // database is still built.
            val oldDatabase = app.getDatabasePath("chat_db")
            if(oldDatabase != null && oldDatabase.exists()) {
                app.deleteDatabase("chat_db")
            }
        } catch (ex: Exception) {
        }
        // Room chains the registered migrations, so a version-4 file reaches 8 by running 4→5,
        // 5→6, 6→7 and 7→8 in order; a start version with no registered path falls back to
        // recreation and loses its data.
        return Room.databaseBuilder<ChatDatabase>(
            app,
            ChatDatabase::class.java,
            "chat_compose_db"
        )
            .fallbackToDestructiveMigration()
            .addMigrations(ChatMigration4To5())
            .addMigrations(ChatMigration5To6())
            .addMigrations(ChatMigration6To7())
            .addMigrations(ChatMigration7To8())
            .build()
    }

    /**
     * The file name "ralmetia_room" identifies the existing on-device database.
     */
    @Provides
    @Singleton
    open fun provideCoreDatabase(@ApplicationScope app: Application): SNDatabase {
        return Room.databaseBuilder<SNDatabase>(
            app,
            SNDatabase::class.java,
            "ralmetia_room"
        ).fallbackToDestructiveMigration().build()
    }
}
