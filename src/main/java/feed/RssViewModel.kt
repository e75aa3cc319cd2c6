package feed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.feed.FeedItem
import app.feed.FeedType
import app.rss.RssCache
import app.rss.RssRepository
import com.ralmetia.GlobalApplication
import javax.inject.Inject

/**
 * The articles and news lists of RssFeedFragment: the items stored for each feed type, the load
 * errors and loading state of each, and the loads themselves, on the RSS repository and its cache.
 */
class RssViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var rssRepository: RssRepository

    @Inject
    lateinit var rssCache: RssCache

    /** The feed types that a load was asked for. */
    private val requested = mutableSetOf<FeedType>()

    init {
        GlobalApplication.appComponent.injectMembers(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun itemsFor(type: FeedType): LiveData<List<FeedItem>> = rssCache.observeFeeds(type) as LiveData<List<FeedItem>>

    /** The repository posts a failed load's error where its feeds go; only those errors pass. */
    fun errorsFor(type: FeedType): LiveData<Throwable> = MediatorLiveData<Throwable>().apply {
        addSource(rssRepository.observeFeeds(type)) { value -> if (value is Throwable) this.value = value }
    }

    @Suppress("UNCHECKED_CAST")
    fun loadingFor(type: FeedType): LiveData<Boolean> = rssRepository.observeLoading(type) as LiveData<Boolean>

    fun load(type: FeedType, force: Boolean) {
        requested.add(type)
        rssRepository.refresh(type, force)
    }

    /** True once a load was asked for and none is running: an empty list then means there is nothing to show. */
    fun isEmpty(): Boolean =
        requested.isNotEmpty() && requested.none { rssRepository.observeLoading(it).value == true }
}
