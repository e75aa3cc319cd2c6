package app.rss

import androidx.lifecycle.LiveData
import app.feed.FeedItem

/**
 * The feed DAO of RssDatabase (RssCache holds it as RssApiService, RssDatabase as rss.ApiService):
 * the cached feed items, kept by their FeedType's code.
 */
interface RssDao {

    fun insertAll(items: List<FeedItem>)

    fun deleteByType(type: Int)

    fun deleteAll()

    fun observeByType(type: Int): LiveData<List<FeedItem>>
}
