/*
 * Wraps the DAO so that feed writes and deletions run on the RxJava io scheduler. storeFeed
 * replaces every stored item of a feed's type with that feed's items. persistTypeAsync and
 * clearAll delete in the background, and observeFeeds passes the DAO's LiveData straight through.
 */
package app.rss

import androidx.lifecycle.LiveData
import app.feed.Feed
import app.rss.RssDao
import app.feed.FeedType
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RssCache(private val rssDAO: RssDao) {

    fun clearAll() {
        persistTypeAsync(null)
    }

    fun persistTypeAsync(type: FeedType?) {
        // This is fire-and-forget: the Disposable is not kept, and onErrorComplete swallows any
        // DAO failure.
        Completable.fromAction { persistType(type) }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    // Deletes the entries of the given type, or all entries when no type is given
    private fun persistType(type: FeedType?) {
        type?.let { rssDAO.deleteByType(it.id) } ?: rssDAO.deleteAll()
    }

    fun observeFeeds(type: FeedType): LiveData<*> {
        return rssDAO.observeByType(type.id)
    }

    fun storeFeed(feed: Feed): Completable {
        return Single.just(feed)
            .subscribeOn(Schedulers.io())
            .map(::insertFeed)
            .ignoreElement()
    }

    private fun insertFeed(feed: Feed) {
        rssDAO.deleteByType(feed.type.id)
        rssDAO.insertAll(feed.items)
    }

}
