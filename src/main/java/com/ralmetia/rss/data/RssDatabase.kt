package com.ralmetia.rss.data

import rss.ApiService
import s2.r_2

abstract class RssDatabase : r_2(){



    /**
     * Implemented by a subclass; the feed accessor is typed as ApiService.
     */
    abstract fun getFeedDao(): ApiService
}
