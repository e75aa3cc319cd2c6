/*
 * Starts and reports contact synchronisation, choosing between a GraphQL path and a gateway
 * service path by the "hermes_enabled" permission. Both sync results and failures end up in
 * stateLiveData as a SyncStatus, which accessState exposes read-only. Errors are logged with
 * Timber.
 */
package app.contact.page

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import A3.g_2
import app.contact.CrmType
import app.contact.SyncStatus
import app.contacts.model.ContactType
import app.graphql.HermesSyncRequestMutation
import app.graphql.HermesSyncStatusQuery
import app.nexus.settings.SessionPrefs
import app.util.CoroutineBuilders
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import loan.model.ContactOwnerType
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import com.apollographql.apollo3.rx2.Rx2Apollo

class ContactSyncViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject lateinit var sessionStorage: SessionPrefs

    private val stateLiveData = MutableLiveData<SyncStatus>()
    fun accessState() = stateLiveData as LiveData<SyncStatus>

    init {
        GlobalApplication.Companion.appComponent().inject(this)
    }

    /**
     * Returns the sync request without running it. With the flag on, only a SERVICER contactRef
     * sends the mutation, and firstElement keeps just its first response; other contact types give
     * an empty Maybe.
     */
    fun getContactMaybe(): Maybe<*> = when {
        userPermissions.isEnabled("hermes_enabled") -> sessionStorage.contactRef.run {
            when (contactType) {
                ContactType.SERVICER -> Rx2Apollo.flowable(
                    serviceProvider.apolloClient.mutation(HermesSyncRequestMutation(guid, ContactOwnerType.SERVICER_PROFILE))
                ).firstElement()
                else -> Maybe.empty<Any>()
            }
        }

        else -> serviceProvider.gatewayService.syncContacts()
    }

    fun syncCrmIntegration() {
        when {
            // With the flag on but no stored "crm_integration" string, nothing runs and the state
            // stays unchanged. An unknown name makes valueOf throw, so it maps to NOT_CONFIGURED.
            userPermissions.isEnabled("hermes_enabled") -> sessionStorage.getSessionString(
                "crm_integration"
            )?.let { integration ->
                val type = try {
                    CrmType.valueOf(integration)
                } catch (ex: Exception) {
                    CrmType.NOT_CONFIGURED
                }

                CoroutineBuilders.launchCatching(
                    this,
                    Dispatchers.Default,
                    {
                        // The status query runs inside the block on Dispatchers.Default. A
                        // response without hermesSyncFragment is reported through syncError with
                        // no throwable.
                        val response = g_2(serviceProvider.apolloClient.query(HermesSyncStatusQuery()).execute())
                        val syncFragment = response.c?.hermesSyncRequestQuery?.hermesSyncFragment
                        syncFragment?.let { state ->
                            stateLiveData.setValueSafe(SyncStatus.syncDataMapper(state, type))
                        } ?: syncError()
                    },
                    ::syncError
                )
            }

            else -> serviceProvider.gatewayService.getSyncedContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state -> stateLiveData.setValueSafe(state) }, ::handleSurefireSyncError).also(::addDisposable)
        }
    }

    private fun syncError(e: Throwable? = null) {
        stateLiveData.setValueSafe(SyncStatus.errorStatus)

        Timber.e(e)
    }

    /**
     * An HTTP error whose body parses as JSON is turned into a SyncStatus by errorJsonParser. A
     * non-HTTP error, a missing body or a parse failure falls back to errorStatus. The error body
     * is read once here.
     */
    private fun handleSurefireSyncError(e: Throwable) {
        (e as? HttpException)?.response()?.errorBody()?.string()?.let { responseBody ->
            try {
                stateLiveData.setValueSafe(SyncStatus.errorJsonParser(JSONObject(responseBody)))
            } catch (ex: Exception) {
                syncError(e)
            }
        } ?: syncError(e)
    }
}
