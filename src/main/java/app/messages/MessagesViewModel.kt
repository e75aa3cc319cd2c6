/*
 * Holds a paged message list and a borrower-context check. The list reads rows from the DAO and
 * asks the repository for more pages through BoundaryCallback. loadMessages queries the API,
 * compares the mapped result with the first cached context, saves a changed non-null one, sets
 * syncing and publishes the result on pendingFlow.
 */
package app.messages

import com.apollographql.apollo3.api.Optional
import android.app.Application
import androidx.lifecycle.LiveData
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextStore
import app.graphql.BorrowerContextCheckQuery
import app.json2.DeletableDao
import app.mapping.ComponentMappers
import app.mapping.toOptional
import app.messages2.MessageRepository
import app.util.newMutableLiveData
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import messages.Message
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class MessagesViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        // Injection must run before messagesFlow is initialized, because property initializers run
        // in declaration order and buildMessagesFlow uses both injected fields.
        GlobalApplication.appComponent().inject(this)
    }

    @Inject
    lateinit var messageUtils: MessageRepository

    @Inject
    lateinit var messagesDAO: DeletableDao

    var syncing = false

    var pageNumber = 0

    fun buildMessagesFlow(threadId: String? = null, folderId: String? = null): LiveData<PagedList<Message>> {
        // Each call gets its own callback, so each list keeps a separate cursor.
        val boundaryCallback = BoundaryCallback(messageUtils, threadId, folderId)

        // With placeholders off, the list holds only loaded rows; pages of 50 and a prefetch
        // distance of 15 set the load size and how early more is requested.
        val config = PagedList.Config.Builder()
            .setPageSize(50)
            .setPrefetchDistance(15)
            .setEnablePlaceholders(false)
            .build()

        return LivePagedListBuilder(messagesDAO.dataSourceFactory(), config)
            .setBoundaryCallback(boundaryCallback)
            .build()
    }

    private val messageCache = BorrowerContextStore.getInstance(app)

    var pendingFlow = newMutableLiveData<BorrowerContext>()

    fun loadMessages(loanGuid: String?, loanAppGuid: String?) {
        launch {
            refreshSignal.setValueSafe(true)

            // Null loan or loan-app guids become absent Optional values, not explicit nulls.
            val apiCall =
                serviceProvider.apiService.query(
                    BorrowerContextCheckQuery(
                        appUserGuid = toOptional(userPermissions.user.guid),
                        loanGuid = Optional.presentIfNotNull(loanGuid),
                        loanAppGuid = Optional.presentIfNotNull(loanAppGuid),
                    ),
                )

            val response = apiCall.execute()

            val borrowerContext = ComponentMappers.toBorrower(response)

            // Compares the fetched context with the first cached one only
            messageCache.borrowerContextFlow.first { latest ->
                if (borrowerContext == latest) {
                    // A null context that differs from the cache is not saved, but it still sets
                    // syncing to true and is still published on pendingFlow.
                    syncing = false
                } else {
                    if (borrowerContext != null) {
                        messageCache.saveBorrowerContext(borrowerContext)
                    }

                    syncing = true
                }

                pendingFlow.setValueSafe(borrowerContext)

                true
            }
        }
    }

    val refreshSignal = newMutableLiveData<Boolean>()

    fun resetPending() {
        // Replaces the LiveData rather than clearing it, so observers of the old instance stop
        // receiving results.
        pendingFlow = newMutableLiveData()
    }

    private var searchQuery = ""

    private var canLoadMore = true

    val messagesFlow = buildMessagesFlow()
}
