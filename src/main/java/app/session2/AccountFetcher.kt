/*
 * Returns an account's expert list, preferring a cached envelope over a network fetch. getAccount
 * concatenates the cached Maybe with the remote one and takes the first element, so the remote
 * Maybe is subscribed only when the cached one completes without a value. fetchRemote picks the
 * request from connectivity, the group-app setting and the token. Successful fetches refresh the
 * cache through updateCache.
 */
package app.session2

import android.app.Application
import app.api.ServiceProvider
import app.auth.ExpertList
import app.auth.ExpertRequest
import app.util.isNetworkAvailable
import app.util.maybeOf
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountFetcher(private val application: Application, private val serviceProvider: ServiceProvider) {
    private val globalApp = application as GlobalApplication
    private var lastEnvelope: ExpertList? = null
    private fun updateCache(envelope: ExpertList) {
        // Only group-app results with at least one expert are cached, so an empty list is fetched
        // again on the next call.
        if (globalApp.appSettings.isGroupApp && !envelope.experts.isEmpty()) lastEnvelope = envelope
    }
    private fun fetchRemote(token: String?): Maybe<ExpertList> =
        when {
            !application.isNetworkAvailable() -> Maybe.error(NotConnectedException())
            globalApp.appSettings.isGroupApp -> with(globalApp.appSettings) {
                serviceProvider.gatewayService.getGroupExpertList(groupId, groupId, appVersion, appName)
            }
            token == null -> Maybe.empty()
            else -> serviceProvider.gatewayService.lookupLoanOfficer(ExpertRequest(token))
        }
    fun getAccount(token: String?): Maybe<ExpertList> {
        // lastEnvelope is read when getAccount is called, not when the result is subscribed.
        return maybeOf(lastEnvelope).concatWith(
            fetchRemote(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess {
                updateCache(it)
            }).firstElement()
    }
}
