/*
 * Loads, saves and submits custom form requests, with a memory cache and a database in front of
 * the gateway service. A single request is looked up by guid in the cache, then the database, then
 * the server. Lists for a loan or a contact come from the database, then the server. Server
 * results from loads, submit and save go through store into both local layers, so later reads can
 * skip the network unless forceReload is true. Results are observed on the Android main thread.
 */
package app.forms

import app.api.ServiceProvider
import app.cache.SmallSize
import app.contacts.model.ContactId
import app.form.CustomFormRequest
import app.form.CustomFormRequestEntity
import app.form.LoanForm
import app.loan2.LoanKey
import app.nexus.settings.SessionPrefs
import app.stats.StatsLogger
import app.util.RxExtensions
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * requestCache is keyed by request guid, and its values are read back with a cast to
 * CustomFormRequest.
 */
class FormRequestRepository(private val requestCache: SmallSize, private val requestsDB: CustomFormRequestDao, private val snServiceProvider: ServiceProvider, private val sessionStorage: SessionPrefs, private val logUtils: StatsLogger){

    private fun logFormRequestComplete(request: CustomFormRequest) {
        logUtils.logEvent("FORM_REQUEST_complete_${request.formType}")
    }

    /**
     * Empties both local layers, so the next load of any kind falls through to the server.
     */
    fun clearCache(){
        requestCache.evictAll()
        requestsDB.deleteAll()
    }

    /**
     * The receiver is ignored; the result depends only on forceReload.
     */
    private fun CustomFormRequest.isNotForcedRequest(forceReload:Boolean):Boolean{
        return !forceReload
    }

    // Memory cache first, then the database, then the server; the first source that emits wins.
    @JvmName("loadRequestByGuid")
    private fun String.loadRequest(forceReload: Boolean): Maybe<CustomFormRequest> {

        // Maybe.concat subscribes to each source only after the previous one completes empty, and
        // firstElement stops after the first item, so a local hit keeps the server source from
        // being subscribed. With forceReload true, both local filters drop their value and the
        // gateway result is used. requestCache.getValue runs while this chain is built, on the
        // caller's thread rather than the io scheduler.
        return Maybe.concat(
                RxExtensions
                        .maybeOf(requestCache.getValue(this) as CustomFormRequest?)
                        .filter { it.isNotForcedRequest(forceReload) },
                Maybe.just(this)
                        .filter{ !forceReload }
                        .flatMap { requestsDB.findByGuid(it) }
                        .map { it.customFormRequest }
                        .doOnSuccess { requestCache.put(it.guid,it) },
                snServiceProvider.gatewayService.getFormRequest(this)
                        .doOnSuccess { store(it) })
                .firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadRequest(requestGuid:String, forceReload: Boolean): Maybe<CustomFormRequest> {
        return requestGuid.loadRequest(forceReload)
    }

    fun loadLoan(loanID: LoanKey, forceReload: Boolean): Single<List<CustomFormRequest>> {
        return RequestData(loanID.guid,RequestType.LOAN,forceReload).loadWithCache()
    }

    fun loadContact(appUserID:ContactId, forceReload: Boolean): Single<List<CustomFormRequest>> {
        return RequestData(appUserID.guid,RequestType.CONTACT,forceReload).loadWithCache()
    }

    fun loadCurrentUser(forceReload: Boolean): Single<List<CustomFormRequest>> {
        // Uses the contact reference stored in the session prefs.
        return loadContact(sessionStorage.getContactRef(), forceReload);
    }

    /**
     * Nothing is cached here, so a later loadLoan without forceReload can still return the
     * previously stored, non-empty list.
     */
    fun uploadBorrowers(formType: String, loanID: LoanKey, borrowerGuids: Array<out String>): Completable {
        return snServiceProvider.gatewayService.createFormRequest(formType, loanID.guid, borrowerGuids).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The completed request is stored and then logged, both before delivery moves to the main
     * thread.
     */
    fun submitForm(requestGuid: String, form: LoanForm): Single<CustomFormRequest> {
        return snServiceProvider.gatewayService.completeFormRequest(requestGuid, form)
                .doOnSuccess { store(it) }
                .doOnSuccess { logFormRequestComplete(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Saves progress like submitForm does but logs no completion event.
     */
    fun updateForm(requestGuid: String, form: LoanForm): Single<CustomFormRequest> {
        return snServiceProvider.gatewayService.saveFormRequest(requestGuid, form)
                .doOnSuccess { store(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun List<CustomFormRequestEntity>.isNotEmpty(): Boolean {
        return !this.isEmpty()
    }

    private fun fromEntityList(entities: List<CustomFormRequestEntity>): List<CustomFormRequest> {
        return entities.map { it.customFormRequest }
    }

    private fun RequestData.isNotForceReload(): Boolean {
        return !forceReload
    }

    /**
     * The when covers every RequestType, so a new type needs a branch here.
     */
    private fun RequestData.resolveSource(): Maybe<List<CustomFormRequestEntity>> {
        return when(type){
            RequestType.LOAN->requestsDB.findByLoanGuid(guid)
            RequestType.CONTACT->requestsDB.findByContactGuid(guid)
        }
    }

    // Stored requests first, then the server; an empty list if neither emits.
    private fun RequestData.loadWithCache(): Single<List<CustomFormRequest>> {
        // An empty database list is filtered out so that it falls through to the server, and
        // first(emptyList()) turns an empty server result into an empty list. For example,
        // loadContact(c, false) with no stored rows calls getFormRequests(c, null) and stores what
        // comes back.
        return Maybe.concat(
                Single.just(this)
                        .filter { isNotForceReload() }
                        .flatMap { resolveSource() }
                        .filter { it.isNotEmpty() }
                        .map { fromEntityList(it) },
                snServiceProvider.gatewayService.getFormRequests(contactGuid,loanGuid)
                        .map { it.requests }
                        .doOnSuccess{ store(it) })
                .first(emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This writes to the database and updates the memory cache, so loadRequest answers with these
     * requests.
     */
    private fun store(requests: List<CustomFormRequest>){
        // Each request goes into memory one at a time, then the database gets one batch insert.
        requests.forEach { requestCache.put(it.guid,it) }
        requestsDB.insertAll(requests.map { it.toRequestWrapper() })
    }

    private fun store(request: CustomFormRequest){
        requestCache.put(request.guid,request)
        requestsDB.insert(request.toRequestWrapper())
    }

    private fun CustomFormRequest.toRequestWrapper():CustomFormRequestEntity{
        return CustomFormRequestEntity(this)
    }

    private data class RequestData(val guid:String,val type:RequestType,val forceReload: Boolean){
        /**
         * Exactly one of loanGuid and contactGuid is non-null, chosen by type.
         */
        val loanGuid:String? = if(type==RequestType.LOAN) guid else null
        val contactGuid:String? = if(type==RequestType.CONTACT) guid else null
    }

    private enum class RequestType { LOAN,CONTACT }
}
