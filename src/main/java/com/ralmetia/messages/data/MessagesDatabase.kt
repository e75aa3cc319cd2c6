/*
 * Room database exposing the DAO for deletable message records.
 */
package com.ralmetia.messages.data

import androidx.room.RoomDatabase
import app.json2.DeletableDao

abstract class MessagesDatabase : RoomDatabase() {
  abstract fun deletableDao(): DeletableDao
}
