package com.ralmetia.rss.data

import androidx.room.RoomDatabase
import app.rss.RssDao

abstract class RssDatabase : RoomDatabase(){



    /**
     * Implemented by a subclass; the feed accessor is typed as RssDao.
     */
    abstract fun getFeedDao(): RssDao
}
