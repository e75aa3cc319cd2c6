package app.activityfeed.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import activityfeed.ActivityFeedHomeScreenData
import activityfeed.ActivityFeedResponse
import activityfeed.ActivityFeedSettings
import activityfeed.AggregatedLoanTask
import activityfeed.CountedLoanTaskPage
import activityfeed.LoanTaskPage
import activityfeed.NotificationSetting
import app.activityfeed.actions.ProfileRepository as FeedRepository
import app.contact.LinksResponse
import app.contacts.cards.LinksRepository
import app.contacts.profile.LoProfile
import app.loan2.Appraisal
import app.messages2.MessageRepository
import app.nexus.settings.ProfileRepository
import app.util.launchCatching
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import messages.MessageMetaData

/**
 * The activity feed's state, shared by ActivityFeedActivity and its fragments: the home screen's
 * cards (task summary, quick links, messages, profile), the task page with its resolved tasks, the
 * aggregated task lists, the feed settings and the appraisal shown from a task. Every load asks
 * for the loan officer's own feed, keyed by the profile's contact guid.
 */
class ActivityFeedViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var feedRepository: FeedRepository

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var linksRepository: LinksRepository

    @Inject
    lateinit var messageRepository: MessageRepository

    val profile = MutableLiveData<LoProfile>()
    val homeScreenData = MutableLiveData<ActivityFeedHomeScreenData>()
    val quickLinks = MutableLiveData<LinksResponse>()
    /** The message inbox's counts and subtitle, as the message repository publishes them. */
    val messageMetaData: LiveData<MessageMetaData>
        get() = messageRepository.messages

    val screenTitle = MutableLiveData<String>()
    val showNavigation = MutableLiveData<Boolean>()
    val showBackButton = MutableLiveData<Boolean>()
    val loading = MutableLiveData(false)

    val appraisalData = MutableLiveData<Appraisal>()
    val finishOnBackData = MutableLiveData(true)

    private val feedResponse = MutableLiveData<ActivityFeedResponse>()
    private val loanTaskPage = MutableLiveData<LoanTaskPage>()
    private val taskPage = MutableLiveData<CountedLoanTaskPage>()
    private val settings = MutableLiveData<ActivityFeedSettings?>()

    private var selectedTab = 0
    private var feedMode = 0
    private var page = 1
    private var cursor = ""
    private var endCursor = ""
    private var hasNextPage = true
    private var screenState: Pair<String, Int>? = null

    init {
        // The fields are set before any load reads them.
        GlobalApplication.appComponent.inject(this)
    }

    /** The loan officer whose feed this is: the loaded profile, else the stored one. */
    private fun servicerGuid(): String =
        (profile.value ?: profileRepository.getCurrentProfile())?.contactId?.guid ?: ""

    fun feedResponseLiveData(): MutableLiveData<ActivityFeedResponse> = feedResponse

    fun loanTaskPageLiveData(): MutableLiveData<LoanTaskPage> = loanTaskPage

    fun taskPageState(): LiveData<CountedLoanTaskPage> = taskPage

    fun getSettings(): LiveData<ActivityFeedSettings?> = settings

    /** The feed has loaded once, so the aggregated lists have their sections. */
    fun isSetUp(): Boolean = feedResponse.value != null

    fun setLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }

    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    fun setFeedMode(mode: Int) {
        feedMode = mode
    }

    fun setScreenState(state: Pair<String, Int>) {
        screenState = state
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun setCursor(cursor: String) {
        this.cursor = cursor
    }

    fun setEndCursor(cursor: String) {
        endCursor = cursor
    }

    fun setHasNextPage(hasNext: Boolean) {
        hasNextPage = hasNext
    }

    /** Launches [block] on this view model's scope; a failure is logged, not thrown. */
    fun tryLaunch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launchCatching(context, block, { logUtils.logError(it) })

    private fun load(block: suspend CoroutineScope.() -> Unit) =
        launchCatching(block = block, onError = { setLoading(false); logUtils.logError(it) })

    fun loadProfile() = load {
        profileRepository.getCurrentProfile()?.let { profile.postValue(it) }
    }

    /** The home screen's task summary: the unresolved count, its icons and up to three tasks. */
    fun loadHomeScreenData() = load {
        homeScreenData.postValue(feedRepository.fetchDetails(servicerGuid()).await())
        setLoading(false)
    }

    fun loadLinks(contactGuid: String) = load {
        quickLinks.postValue(linksRepository.loadLinks(profile.value?.contactId))
    }

    fun loadMessageMetaData() = messageRepository.fetchInitialState()

    /** The task page: the unresolved sections and the first page of resolved tasks. */
    fun loadTasks() = load {
        feedResponse.postValue(feedRepository.fetchSummary(servicerGuid()).await())
        setLoading(false)
    }

    /** The next page of resolved tasks, after [cursor]. */
    fun loadNextPage() = load {
        if (hasNextPage) taskPage.postValue(feedRepository.fetchPair(servicerGuid(), cursor).await())
    }

    /** The first tasks of the aggregated section at [index], put into the loaded feed. */
    fun loadLoanTasks(eventId: String, index: Int) = load {
        val tasks = feedRepository.fetchSnapshot(servicerGuid(), eventId).await()
        feedResponse.value?.let { response ->
            (response.unfinishedLoanTasks.getOrNull(index) as? AggregatedLoanTask)?.loanTasks?.run {
                clear()
                addAll(tasks)
            }
            feedResponse.postValue(response)
        }
    }

    /** The next page of the aggregated section at [index], after [endCursor]. */
    fun loadMoreLoanTasks(eventId: String, index: Int) = load {
        if (hasNextPage) loanTaskPage.postValue(feedRepository.fetchRange(servicerGuid(), eventId, endCursor).await())
    }

    fun loadSettings() = load {
        settings.postValue(feedRepository.fetchMap(servicerGuid()).await())
    }

    /** Saves the setting, then reloads the settings and, from an aggregated page, the feed. */
    fun updateSetting(setting: NotificationSetting, fromAggregatePage: Boolean = false) = load {
        feedRepository.fetchProfile(servicerGuid(), setting).await()
        settings.postValue(feedRepository.fetchMap(servicerGuid()).await())
        if (fromAggregatePage) feedResponse.postValue(feedRepository.fetchSummary(servicerGuid()).await())
    }

    /** The appraisal's next page of history, after [cursor]. */
    fun loadHistory(appraisalGuid: String, cursor: String) = load {
        appraisalData.postValue(feedRepository.fetchItem(appraisalGuid, cursor).await())
    }
}
