/*
 * Holds the state behind a loan screen. Four query methods each send a GraphQL query built from
 * the id fields, map the response into LoanDetailItem rows and replace itemsData, which removeItem
 * and insertAfter then edit in place. deleteLoanRequest and updateName call the coordinator
 * instead, report success through saved or currentName, and show a toast on failure. Borrower
 * context moves two ways: observeContext mirrors the store's flow into borrowerContextData, and
 * fetchBorrowerContext asks the server, then saves and publishes the answer and sets loaded. The
 * id fields are read each time a query runs, so set them before calling one.
 */
package app.loans.ui

import com.apollographql.apollo3.api.Optional
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextStore
import app.bridge2.ApplicationNotifier
import app.graphql.BorrowerContextCheckQuery
import app.graphql.LoanDetailsLoanDocFolderQuery
import app.graphql.LoanDetailsLoanDocumentsQuery
import app.graphql.LoanDetailsLoanProgressQuery
import app.graphql.LoanDetailsQuery
import app.graphql.ResourceIds2
import app.loan2.LoanDetailItem
import app.loan3.LoanCoordinator
import app.loans2.LoanRepository
import app.mapping.mapASectionItems
import app.mapping.mapBSectionItems
import app.mapping.mapCSectionItems
import app.mapping.mapZSectionItems
import app.mapping.optionalOf
import app.mapping.toBorrowerContext
import app.util.CoroutineBuilders
import app.util.newMutableLiveData
import app.util.reemit
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class LoanRequestViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var toaster: ApplicationNotifier

    @Inject
    lateinit var loanRequestUtils: LoanCoordinator
    /**
     * These ids go into the queries through optionalOf, and a null id is passed to it as null.
     * deleteLoanRequest and updateName send a null customerId as an empty string.
     */
    var borrowerId: String? = null
    var loanRequestId: String? = null
    var loanAppId: String? = null
    var customerId: String? = null

    @Inject
    lateinit var loanAppsRepository: LoanRepository

    init {
        // Fills the @Inject lateinit fields during construction. Reading any of them before this
        // point would throw UninitializedPropertyAccessException.
        GlobalApplication.component().inject(this)
    }

    private val itemsData = MutableLiveData<List<LoanDetailItem>>()
    val items: LiveData<List<LoanDetailItem>> = itemsData
    val loaded = newMutableLiveData<Boolean>()

    val saved = MutableLiveData<Boolean>()
    val contextRepository: BorrowerContextStore = BorrowerContextStore.getInstance(app)
    val currentName = MutableLiveData<String>()
    /**
     * The private setter means only this class can swap the LiveData object, while observers still
     * read its value.
     */
    var borrowerContextData = newMutableLiveData<BorrowerContext>()
        private set
    fun observeContext() {
        launchCoroutine {
            // collectLatest cancels the handling of an older context as soon as a newer one
            // arrives. The collection lasts as long as the coroutine scope.
            contextRepository.borrowerContextFlow.collectLatest { item ->
                borrowerContextData.setValueSafe(item)
            }
        }
    }
    fun refreshLoanApp() {
        CoroutineBuilders.launchCatchingWithDefaults(this, Dispatchers.Main, {
            val res = serviceProvider.apolloClient.query(LoanDetailsLoanDocFolderQuery(optionalOf(customerId), optionalOf(borrowerId), optionalOf(loanRequestId), optionalOf(loanAppId)))
            itemsData.setValueSafe(mapZSectionItems(res.execute()).filterNotNull())
        }, { onBorrowerError(it) })
    }

    /**
     * This handler, and the next three, reports the error and sets an empty list, so the screen
     * drops any rows left from an earlier load.
     */
    private fun onBorrowerError(it: Exception) {
        handleError(it)
        itemsData.setValueSafe(emptyList())
        reemit(itemsData)
    }

    private fun onLoanError(it: Exception) {
        handleError(it)
        itemsData.setValueSafe(emptyList())
        reemit(itemsData)
    }

    private fun onCreateError(it: Exception) {
        handleError(it)
        itemsData.setValueSafe(emptyList())
        reemit(itemsData)
    }

    private fun onUpdateError(it: Exception) {
        handleError(it)
        itemsData.setValueSafe(emptyList())
        reemit(itemsData)
    }

    /**
     * The list is left as it was. Only a log entry and a toast follow a failed delete.
     */
    private fun onFetchError(it: Exception) {
        Timber.e(it)
        toaster.showToast(appContext.getString(ResourceIds2.deleteFailedMessage))
    }
    private fun matchesId(id:String,it:LoanDetailItem):Boolean{return it.id==id}
    private fun onSubmitError(it: Exception) {
        Timber.e(it)
        toaster.showToast(appContext.getString(ResourceIds2.renameFailedMessage))
    }

    fun loadLoanDetails() {
        CoroutineBuilders.launchCatchingWithDefaults(this, Dispatchers.Main, {
            val res = serviceProvider.apolloClient.query(LoanDetailsQuery(optionalOf(borrowerId), optionalOf(loanAppId), optionalOf(loanRequestId)))
            itemsData.setValueSafe(mapCSectionItems(res.execute()).filterNotNull())
        }, { onLoanError(it) })
    }

    fun submitLoanRequest() {
        CoroutineBuilders.launchCatchingWithDefaults(this, Dispatchers.Main, {
            // Unlike loadLoanDetails, a null loanAppId is replaced with an empty string before it
            // reaches optionalOf.
            val res = serviceProvider.apolloClient.query(LoanDetailsLoanProgressQuery(optionalOf(borrowerId), optionalOf(loanAppId ?: "")))
            itemsData.setValueSafe(mapBSectionItems(res.execute()).filterNotNull())
        }, { onCreateError(it) })
    }

    fun cancelLoan() {
        CoroutineBuilders.launchCatchingWithDefaults(this, Dispatchers.Main, {
            val res = serviceProvider.apolloClient.query(LoanDetailsLoanDocumentsQuery(optionalOf(borrowerId), optionalOf(loanAppId ?: "")))
            itemsData.setValueSafe(mapASectionItems(res.execute()).filterNotNull())
        }, { onUpdateError(it) })
    }

    fun deleteLoanRequest() {
        CoroutineBuilders.launchCatchingWithDefaults(this, Dispatchers.Main, {
            // await suspends until the Rx call completes. saved is set only if it succeeds, and an
            // error goes to onFetchError.
            loanRequestUtils.deleteDocument(customerId?:"").await()
            saved.setValueSafe(true)
        }, { onFetchError(it) })
    }

    fun removeItem(id:String) {
        // The copy keeps the current list in the LiveData unchanged until the new one is set.
        // Every match is removed, so removing "b" from [a,b,b,c] gives [a,c].
        val list = ArrayList(itemsData.value ?: emptyList())
        list.removeAll { matchesId(id,it) }
        itemsData.setValueSafe(list)
        reemit(itemsData)
    }

    fun updateName(name: String) {
        CoroutineBuilders.launchCatchingWithDefaults(this, Dispatchers.Main, {
            // currentName changes only after the rename succeeds.
            loanRequestUtils.renameFolder(customerId?:"",name).await()
            currentName.setValueSafe(name)
        }, { onSubmitError(it) }
        )
    }
    /**
     * This only persists the context. borrowerContextData follows it only through observeContext,
     * if the store's flow emits the change.
     */
    fun setBorrowerContext(borrowerContext: BorrowerContext) { launch { contextRepository.saveBorrowerContext(borrowerContext) }    }
    /**
     * Runs only when the user is logged in. The sync is awaited before the reload, so the reload
     * comes after the sync has finished.
     */
    fun syncPendingLoans() { if(userPermissions.isLoggedIn) launchCoroutine(Dispatchers.IO) {
        loanAppsRepository.loanAppsSync().await()
        loanAppsRepository.reloadLoanApps()
    }    }

    fun insertAfter(id:String, list: List<LoanDetailItem>) {
        val l = ArrayList(itemsData.value ?: emptyList())
        val o = l.firstOrNull { it.id==id }
        // When no item has the id, o is null and indexOf returns -1, so the new items go at index
        // 0. For example, with [a,b], inserting [x] after "a" gives [a,x,b], and inserting [x]
        // after "z" gives [x,a,b].
        l.addAll(l.indexOf(o)+1, list)
        itemsData.setValueSafe(l)
        reemit(itemsData)    }

    fun fetchBorrowerContext() {
        launchCoroutine {
        val api = serviceProvider.apolloClient
        val userId = optionalOf(userPermissions.currentUser().id)
        // Only the id that matches the current context type is sent; the other stays absent.
        val loanArg =
            if (borrowerContextData.value?.contextType == BorrowerContext.ContextType.LOAN) {
                optionalOf(borrowerContextData.value?.guid ?: "")
            } else {
                Optional.Absent
            }
        val loanAppArg =
            if (borrowerContextData.value?.contextType == BorrowerContext.ContextType.LOAN_APP) {
                optionalOf(borrowerContextData.value?.guid ?: "")
            } else {
                Optional.Absent
            }
        val res =
            api.query(
                (BorrowerContextCheckQuery(
                    userId,
                    loanArg,
                    loanAppArg
                ))
            ).execute().toBorrowerContext()
        // When the response maps to null, loaded becomes false and both the stored and the
        // observed context stay as they were.
        if (res == null) {
            loaded.setValueSafe(false)
        } else {
            // The context is saved to the store before it is published, so the stored copy and the
            // LiveData hold the same value before loaded turns true.
            contextRepository.saveBorrowerContext(res)
            borrowerContextData.setValueSafe(res)
            loaded.setValueSafe(true)
        }
    }
    }
}
