/*
 * Keeps one FeedUpdater per FeedType, each owning LiveData for its feed and its loading flag;
 * callers observe these and trigger refreshes. A refresh gets the profile and asks the gateway
 * service for that type's feed. It then records the fetch time in prefs and stores the feed
 * through RssCache, whose DAO LiveData holds the items. Loading is cleared on success and on
 * failure. On failure the Throwable is posted to the updater's feed LiveData, which receives no
 * other value here.
 */
package app.rss

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ServiceProvider
import app.config.keys.LongPreference
import app.config.keys.StringPreference
import app.contacts.profile.LoProfile
import app.feed.ArticlesFeed
import app.feed.FeedType
import app.feed.NewsFeed
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.util.isNetworkAvailable
import io.reactivex.Completable
import io.reactivex.Maybe

class RssRepository(
    private val app: Application,
    val profileProvider: ProfileRepository,
    val snServiceProvider: ServiceProvider,
    val rssCache: RssCache,
    val prefs: AppPrefs
) {

    companion object {
        const val MAX_PARALLEL = 8
    }

    /**
     * Built eagerly for every FeedType, so getValue in the observe methods always finds an
     * updater.
     */
    private val updatersByType = FeedType.values().map { it to FeedUpdater(it) }.toMap()

    fun observeFeeds(type: FeedType): LiveData<*> = updatersByType.getValue(type).feeds

    fun observeLoading(type: FeedType): LiveData<*> = updatersByType.getValue(type).loading

    fun refresh(type: FeedType, force: Boolean = true) {
        updatersByType[type]?.refresh(force)
    }

    fun refreshIfStale(type: FeedType) {
        // This path passes force=false and runs only when the last recorded fetch is over a day
        // old and a network is available.
        if (isStale(type) && app.isNetworkAvailable()) {
            refresh(type, false)
        }
    }

    private fun isStale(type: FeedType): Boolean {
        // One day in milliseconds (24 × 60 × 60 × 1000). For example, a LAST_NEWS_UPDATE of
        // 1,000,000,000 counts as stale once the clock passes 1,086,400,000.
        val interval = 86_400_000L
        return when (type) {
            FeedType.ARTICLE -> prefs.getLong(LongPreference.LAST_ARTICLES_UPDATE) < System.currentTimeMillis() - interval
            FeedType.NEWS -> prefs.getLong(LongPreference.LAST_NEWS_UPDATE) < System.currentTimeMillis() - interval
        }
    }

    private inner class FeedUpdater(private val type: FeedType) {

        /**
         * Set before the request starts and cleared by setIdle or onFailure, so a refresh call
         * made while one is running is ignored.
         */
        private var isLoading = false
        private val feedsData = MutableLiveData<Any>()
        private val loadingData = MutableLiveData<Boolean>()

        val feeds = feedsData as LiveData<*>

        val loading = loadingData as LiveData<*>

        /**
         * postValue allows calls from off the main thread, where the subscribe callbacks may run.
         */
        fun setLoading(value: Boolean) {
            isLoading = value
            loadingData.postValue(value)
        }

        fun refresh(force: Boolean) {
            if (isLoading) return

            setLoading(true)

            // The when expression yields a Completable. The Disposable returned by subscribe is
            // not kept, so a running refresh cannot be cancelled from here.
            when (type) {
                FeedType.ARTICLE -> fetchArticles(force)
                FeedType.NEWS -> fetchNews(force)
            }.subscribe(
                { setIdle() },
                ::onFailure
            )

        }

        private fun setIdle() {
            setLoading(false)
        }

        private fun onFailure(error: Throwable) {
            setLoading(false)
            error.printStackTrace()
            feedsData.postValue(error)
        }

        private fun fetchArticles(force: Boolean): Completable {
            return profileProvider.observeProfile(refresh = force)
                    .flatMap(::requestArticles)
                    .flatMapCompletable(::onArticlesFetched)
        }

        private fun fetchNews(force: Boolean): Completable {
            return profileProvider.observeProfile(refresh = force)
                    .flatMap(::loadCachedArticles)
                    .flatMapCompletable(::onNewsFetched)
        }

        private fun requestArticles(profile: LoProfile): Maybe<ArticlesFeed> {
            return snServiceProvider.gatewayService
                    .getBlogRss(prefs.getOrCreateDeviceId(), prefs.getString(StringPreference.ACTIVATION_CODE).orEmpty(), profile.contactId.id)
        }

        /**
         * The profile only orders this call after observeProfile; the news request uses no profile
         * data.
         */
        private fun loadCachedArticles(profile: LoProfile): Maybe<NewsFeed> {
            return snServiceProvider.gatewayService.getNewsFeedRss()
        }

        private fun onArticlesFetched(feed: ArticlesFeed): Completable {
            // The timestamp is written once the fetch succeeds, before storeFeed runs.
            prefs.putLong(LongPreference.LAST_ARTICLES_UPDATE, System.currentTimeMillis())
            return rssCache.storeFeed(feed)
        }

        private fun onNewsFetched(feed: NewsFeed): Completable {
            prefs.putLong(LongPreference.LAST_NEWS_UPDATE, System.currentTimeMillis())
            return rssCache.storeFeed(feed)
        }
    }

}
