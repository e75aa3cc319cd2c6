/*
 * Declares the version 1 Room database over chat message and attachment entities, with the
 * imported converter registered for column types Room cannot store itself.
 */
package com.ralmetia.chat.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.chat.channel.ChatAttachment
import app.chat.channel.ChatChannelMessage
import app.chat.channel.ChatDao
import app.network2.DateConverter as RoomTypeConvert

/**
 * Room database instance used to persist the [ChatChannelMessage] objects locally
 **/
@Database(
    version = 1,
    entities = [
        ChatChannelMessage::class,
        ChatAttachment::class
    ]
)
@TypeConverters(RoomTypeConvert::class)
abstract class ChatDatabase : RoomDatabase() {
    /**
     * Room generates this accessor's body.
     */
    abstract fun chatDao(): ChatDao
}
