package com.ralmetia.rss.data

import androidx.room.RoomDatabase
import app.rss.RssDao as ApiService

abstract class RssDatabase : RoomDatabase(){



    /**
     * Implemented by a subclass; the feed accessor is typed as ApiService.
     */
    abstract fun getFeedDao(): ApiService
}
