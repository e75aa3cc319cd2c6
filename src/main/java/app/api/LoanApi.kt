/*
 * Declares the app's main Retrofit HTTP surface: loan apps and loans, documents, credit reports,
 * form requests, contacts and sharing, sign-in and two-factor steps, feeds, quotes and device
 * reporting. Most methods return RxJava types, so no request is sent until the caller subscribes,
 * while the suspend methods send when awaited and throw on a non-2xx response. Paths with a
 * leading slash resolve from the base URL's host root, bare paths resolve under its path, and @Url
 * or absolute-URL methods bypass the base URL. Several calls fill device details from
 * android.os.Build as default query values.
 */
package app.api

import android.os.Build
import app.auth.ActivationLookup
import app.auth.AuthenticationAttempt
import app.auth.AuthPingResponse
import app.auth.EmailTokenRequest as EmailTokenPayload
import app.auth.ExpertRequest
import app.auth.ExpertList
import app.auth.SwitchContext
import app.auth.ThemeInfo
import app.auth2.AuthMethods
import app.auth2.AuthToken
import app.api2.ApiBaseUrlList
import app.contact.ContactMessage
import app.contact.DeleteLinksRequest
import app.contact.LinksResponse
import app.contact.LOContact as LoContact
import app.contact.ShareByEmailRequest
import app.contact.SyncStatus
import app.contact.UpdateLinksRequest
import app.contacts.model.PartnerContact
import app.contacts.requests.AssignContactsRequest
import app.credit.CreditReport
import app.credit.CreditReportStatus
import app.credit.CreditReportsResponse
import app.documents.DocRecommendations
import app.feed.ArticlesFeed
import app.feed.NewsFeed
import app.form.CustomFormRequest
import app.form.CustomFormRequestsResponse
import app.form.LoanForm
import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse
import app.loan2.AssignmentsResponse
import app.loan2.CountyDefaults
import app.loan2.CustomDrasaViaResponse
import app.loan2.DeviceTokenRequest
import app.loan2.DisclosuresResponse
import app.loan2.Loan
import app.loan2.LoanAppResponse
import app.loan2.LoanApp
import app.loan2.LoanAppReturnRequest
import app.loan2.LoanAppStatus
import app.loan2.LoanAppsResponse
import app.loan2.LoanRequirementRequest
import app.loan2.LetterParameterResponse
import app.loan2.RemoteLoanMilestoneEventsResponse
import app.loan2.VoaUrl
import app.prospect.ProspectPost
import app.prospect.SharingContent
import app.quote.FeeDetails
import app.quote.OBQuote as Quote
import app.quote.SearchOffers
import app.session.Session
import app.stats.StatsPayload
import data.glossary.GlossaryTermList
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import app.push.PushToken
import messages.DeviceSnapshot
import messages.MessageRequest
import okhttp3.ResponseBody
import pdf.PdfMetaData
import prospect.api.ProspectResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import retrofit2.http.DELETE

interface LoanApi {
    /**
     * Every query parameter is non-null, so all four values, including activation_code, go out on
     * each call.
     */
    @GET("/api/v1/links")
    suspend fun getLinks(
        @Query("contact_type") contactType: String,
        @Query("contact_guid") contactGuid: String,
        @Query("contact_only") contactOnly: Boolean,
        @Query("activation_code") activationCode: String
    ): LinksResponse

    @POST("/api/v1/links")
    suspend fun createLinks(
        @Body linksRequest: UpdateLinksRequest
    ): LinksResponse

    @HTTP(method = "DELETE", path = "/api/v1/links", hasBody = true)
    suspend fun deleteLinks(
        @Body linksRequest: DeleteLinksRequest
    ): LinksResponse

    /**
     * multi_phase_supported defaults to true here and in the other loan-app calls, so it is sent
     * as true unless a caller passes false.
     */
    @GET("/app_api/v1/loan_app_info")
    fun requestLoanApp(
        @Query("loan_app_id") guid: String,
        @Query("multi_phase_supported") multiPhase: Boolean = true
    ): Maybe<LoanAppResponse>

    @POST("/app_api/v1/delete_loan_app")
    fun deleteLoanApp(
        @Body request: Map<String, @JvmSuppressWildcards String>,
        @Query("multi_phase_supported") multiPhase: Boolean = true
    ): Completable

    @POST("/app_api/v1/return_loan_app")
    fun returnLoanApp(
        @Body request: LoanAppReturnRequest,
        @Query("multi_phase_supported") multiPhase: Boolean = true
    ): Maybe<LoanApp>

    @GET("/app_api/v1/loan_apps")
    fun requestLoanApps(
        @Query("multi_phase_supported") multiPhase: Boolean = true
    ): Flowable<LoanAppsResponse>

    /**
     * Retrofit omits null query values, so a caller can name the letter's subject by loan guid,
     * loan app guid, or both.
     */
    @GET("/app_api/v1/letter_inputs/{letter_type}")
    fun getLetterInputs(
        @Path("letter_type") letterType: String,
        @Query("loan_guid") loanGuid: String?,
        @Query("loan_app_guid") loanAppGuid: String?
    ): Single<LoanForm>

    @POST("/app_api/v1/letter_email_parameters/{letter_type}")
    @Streaming
    fun getLetterEmailParameters(
        @Path("letter_type") letterType: String,
        @Query("loan_guid") loanGuid: String?,
        @Query("loan_app_guid") loanAppGuid: String?,
        @Body form: LoanForm
    ): Maybe<LetterParameterResponse>

    @POST("/app_api/v1/contact/partner")
    fun createPartnerContact(
        @Body partner: PartnerContact?
    ): Maybe<PartnerContact>

    /** Assigns the request's contacts to its partner (the share flow, once the partner is created). */
    @POST("/app_api/v1/contact/partner/assign_contacts")
    suspend fun assignContacts(
        @Body request: AssignContactsRequest
    )

    /**
     * This path has no leading slash, so it is appended to the base URL's own path rather than the
     * host root. The new name travels as a query value, not a body.
     */
    @PUT("api/v1/loans/rename_document/{document_guid}")
    fun renameLoanDocument(
        @Path("document_guid") docGuid: String,
        @Query("document_name") docName: String
    ): Completable

    /**
     * Resolves relative to the base URL's path, like renameLoanDocument.
     */
    @DELETE("api/v1/loans/delete_document/{document_guid}")
    fun deleteLoanDocument(
        @Path("document_guid") docGuid: String
    ): Completable

    @GET("/api/v1/contacts/sync")
    fun getSyncedContacts(): Single<SyncStatus>

    /**
     * POST on the path that getSyncedContacts reads triggers a sync. Its ResponseBody arrives
     * unconverted, so the caller must read or close it.
     */
    @POST("/api/v1/contacts/sync")
    fun syncContacts(): Maybe<ResponseBody>

    @GET("/app_api/v1/custom_loan_filters.json")
    fun getCustomDrasaVia(): Maybe<CustomDrasaViaResponse>

    // The loan detail screen's share button (LoanDetailsV2) sends the loan out for sharing.
    @POST("/api/v1/loans/share/{loan_guid}")
    fun shareLoan(
        @Path("loan_guid") loanGuid: String
    ): Completable

    /**
     * Posts a LoanRequirementRequest for the loan named in the path; updateLoan sends the same
     * type with PUT.
     */
    @POST("/api/v1/loans/request_document/{loan_guid}")
    fun requestLoanDocument(
        @Path("loan_guid") loanGuid: String,
        @Body request: LoanRequirementRequest
    ): Completable

    /**
     * Although typed as an Observable, a Retrofit call yields one response per subscription, so
     * checking the status again means subscribing again.
     */
    @GET("app_api/v1/credit_report_status")
    fun getCreditReportStatus(
        @Query("guid") creditReportGuid: String
    ): Observable<CreditReportStatus>

    /**
     * The credit form, the report list and orderCreditFromForm all pass the loan guid as the guid
     * query value; the status call uses that name for a credit report guid.
     */
    @GET("app_api/v1/credit_auth_form")
    fun getCreditAuthForm(
        @Query("guid") loanGuid: String
    ): Maybe<LoanForm>

    @GET("/app_api/v1/credit_reports")
    fun getCreditReports(
        @Query("guid") loanGuid: String
    ): Single<CreditReportsResponse>

    /**
     * The filled authorization form goes up as a plain String body, encoded by whichever converter
     * Retrofit has registered for String.
     */
    @POST("app_api/v1/order_credit_from_form")
    fun orderCreditFromForm(
        @Query("guid") loanGuid: String,
        @Body creditAuthForm: String
    ): Single<CreditReport>

    /**
     * multiPhase comes first and has a default, so a caller relying on it must name the other
     * argument, e.g. getLoanAppStatus(guid = id).
     */
    @GET("/app_api/v1/loan_app_status")
    fun getLoanAppStatus(
        @Query("multi_phase_supported") multiPhase: Boolean = true,
        @Query("loan_app_id") guid: String
    ): Maybe<LoanAppStatus>

    /**
     * Either guid may be null, and Retrofit then leaves that query value out, so requests can be
     * filtered by app user, by loan, or neither.
     */
    @GET("/api/v1/form_requests")
    fun getFormRequests(
        @Query("app_user_guid") appUserGuid: String?,
        @Query("loan_guid") loanGuid: String?
    ): Maybe<CustomFormRequestsResponse>

    /**
     * Save and complete post the full LoanForm and differ only in the final path segment; each
     * answers with the CustomFormRequest the server returns.
     */
    @POST("/api/v1/form_requests/{request_guid}/save")
    fun saveFormRequest(
        @Path("request_guid") requestGuid: String,
        @Body form: LoanForm
    ): Single<CustomFormRequest>

    @POST("/api/v1/form_requests/{request_guid}/complete")
    fun completeFormRequest(
        @Path("request_guid") requestGuid: String,
        @Body form: LoanForm
    ): Single<CustomFormRequest>

    /**
     * The chosen method is sent as a query value; the call only completes or errors, with no
     * payload.
     */
    @POST("api/v1/two_factor_auth/send_verification_code")
    fun sendVerificationCode(
        @Query("auth_method") authMethod: String
    ): Completable

    /**
     * Every argument is required and sent as a query value. set_key and set_value carry one
     * key-value pair beside the page, phase and package name.
     */
    @GET("/api/v1/verification_of_assets/get_android_app_user_sso_url")
    fun getAndroidAppUserSsoUrl(
        @Query("page_number") pageNumber: Int,
        @Query("phase_number") phaseNumber: Int,
        @Query("set_value") value: String,
        @Query("set_key") key: String,
        @Query("package_name") packageName: String
    ): Maybe<VoaUrl>

    /**
     * page defaults to 1, so later pages are fetched only when a caller passes page explicitly.
     */
    @GET("/app_api/v1/remote_loan_milestone_events/{loan_guid}")
    fun getLoanMilestoneEvents(
        @Path("loan_guid") loanGuid: String,
        @Query("type") type: String,
        @Query("page") page: Int = 1
    ): Maybe<RemoteLoanMilestoneEventsResponse>

    @GET("/api/v1/disclosures")
    fun getDisclosures(
        @Query("loan_guid") loanGuid: String
    ): Maybe<DisclosuresResponse>

    @GET
    fun fetchUrl(
        @Url url: String
    ): Maybe<PdfMetaData>

    @GET
    @Streaming
    fun downloadFile(
        @Url url: String,
        @Header("sn-progress-identifier") progressTag: String
    ): Call<ResponseBody>

    /**
     * The relative path embeds sharing_content=false, so that query value is sent on every call
     * alongside the id path segment.
     */
    @GET("/app_api/v1/contact/servicer/{id}?sharing_content=false")
    fun getServicerContact(
        @Path("id") id: String
    ): Maybe<LoContact>

    @GET("/api/v1/incomplete_assignments")
    fun getIncompleteAssignments(): Maybe<AssignmentsResponse>

    /**
     * GET /api/v1/assignments/:id/entity
     *
     * Get the assignment entity for redirect.
     */
    @GET("/api/v1/assignments/{assignment_guid}/entity")
    fun getAssignmentRedirect(
        @Path("assignment_guid") assignmentGuid: String,
        @Header("Accept") responseType: String = "application/json"
    ): Maybe<AssignmentRedirectResponse>

    /**
    * GET /api/v1/assignments/:id
    *
    * Get assignment data.
    */
   @GET("/api/v1/assignments/{assignment_guid}")
   suspend fun getAssignment(
       @Path("assignment_guid") assignmentGuid: String
   ): Assignment

    @GET
    fun downloadUrl(
        @Url url: String
    ): Call<ResponseBody>

    @GET("/app_api/v1/doc_recommendations")
    fun getDocRecommendations(): Maybe<DocRecommendations>

    /**
     * The document id and the push message both go in the query string; no body is sent.
     */
    @POST("/api/v1/loan_docs/reject_doc")
    fun rejectLoanDoc(
        @Query("doc_id") doc_id: String,
        @Query("push_msg") push_msg: String
    ): Completable

    @GET("/app_api/v1/sharing_content/{contact_type}/{contact_guid}")
    fun getSharingContent(
        @Path("contact_type") contactType: String,
        @Path("contact_guid") contactGuid: String
    ): Maybe<SharingContent>

    @GET("/servicer_settings/reshare_partner_invite_email/{id}")
    fun resharePartnerInvite(
        @Path("id") id: String,
        @Query("code_id") codeID: String,
        @Query("mobile") mobile: Boolean
    ): Completable

    @POST("/app_api/v1/contact/delete_partner/{guid}")
    fun deletePartnerContact(
        @Path("guid") guid: String
    ): Completable

    /**
     * sendMessage and sendMessageFromRequest hit the same endpoint, differing only in the body
     * type that gets serialized.
     */
    @POST("/app_api/v1/send_message")
    fun sendMessage(
        @Body message: ContactMessage?
    ): Completable

    @POST("/app_api/v1/send_message")
    fun sendMessageFromRequest(
        @Body messageRequest: MessageRequest
    ): Completable

    @POST("/api/v1/prospects")
    fun createProspects(
        @Body prospects: ProspectPost
    ): Maybe<ProspectResponse>

    @GET("/app_api/v1/user")
    fun getUser(): Maybe<Session>

    /**
     * Same path as getUser, but the caller supplies the Authorization header and the device id,
     * and device_type defaults to android.
     */
    @GET("/app_api/v1/user")
    fun loginSSO(
        @Header("Authorization") authToken: String,
        @Query("device_id") deviceId: String,
        @Query("device_type") deviceType: String = "android"
    ): Maybe<Session>

    @GET("/api/v1/news_feed/rss.xml")
    fun getNewsFeedRss(): Maybe<NewsFeed>

    /**
     * The device id forms the file name, e.g. an id of abc requests /blog/rss/abc.xml, while the
     * code and servicer guid go in the query.
     */
    @GET("/blog/rss/{device_id}.xml")
    fun getBlogRss(
        @Path("device_id") deviceId: String,
        @Query("code") activationCode: String,
        @Query("servicer_guid") servicerGuid: String
    ): Maybe<ArticlesFeed>

    @POST("/stats/collect")
    fun collectStats(
        @Body request: StatsPayload
    ): Completable

    @POST("/app_api/v1/send_share_app_email")
    fun sendShareAppEmail(
        @Body request: ShareByEmailRequest
    ): Completable

    /**
     * Both take the search id as a path segment; getProductFees adds the product id to reach one
     * product's fee details.
     */
    @GET("/integrations/v2/ob/search/{search_id}/ineligible")
    fun getIneligibleSearchResults(
        @Path("search_id") searchId: String
    ): Single<SearchOffers>

    /**
     * Returns the raw ResponseBody, so the template is not parsed and the caller must consume and
     * close it.
     */
    @GET("/app_api/v1/share_app_template")
    fun getShareAppTemplate(
        @Query("servicer_guid") servicerGuid: String,
        @Query("partner_guid") partnerGuid: String,
        @Query("share_type") shareType: String
    ): Maybe<ResponseBody>

    /**
     * The token goes as a query value, not a body, and device_type defaults to android as in
     * loginSSO and logout.
     */
    @POST("/app_api/v1/register_push_token")
    fun registerToken(
        @Query("device_token") token: String,
        @Query("device_type") deviceType: String = "android"
    ): Single<PushToken>

    /**
     * A suspend call with no return type: it returns once a successful response arrives and throws
     * HttpException otherwise, as assignContacts does.
     */
    @POST("/app_api/v1/make_servicer_default/{guid}")
    suspend fun makeServicerDefault(
        @Path("guid") guid: String
    )

    @GET("/integrations/v2/ob/search/{search_id}/products/{product_id}/fees")
    fun getProductFees(
        @Path("search_id") searchId: String,
        @Path("product_id") productId: String
    ): Single<FeeDetails>

    @GET("/sessions/switch_context")
    fun switchContext(
        @Query("sac") sac: String,
        @Query("fromMobile") fromMobile: Boolean
    ): Maybe<SwitchContext>

    /**
     * The device defaults are computed from Build at the Kotlin call site: manufacturer and model
     * joined by a space, and "Android " followed by the release version.
     */
    @GET("/group_profiles/json/{group}/loanofficers.json?")
    fun getGroupExpertList(
        @Path("group") group: String,
        @Query("group_id") groupId: String,
        @Query("app_version") appVersion: String,
        @Query("app_id") appId: String,
        @Query("device_model") deviceModel: String = Build.MANUFACTURER + " " + Build.MODEL,
        @Query("device_os") deviceOs: String = "Android " + Build.VERSION.RELEASE,
        @Query("device_type") deviceType: String = Build.PRODUCT
    ): Maybe<ExpertList>

    /**
     * Posts an ExpertRequest body and returns the same ExpertList type as getGroupExpertList.
     */
    @POST("/profiles_api/v1/lo_lookup.json")
    fun lookupLoanOfficer(@Body expertRequest: ExpertRequest): Maybe<ExpertList>

    @GET("/api/v1/two_factor_auth/request_authentication")
    fun requestTwoFactorAuthentication(): Maybe<AuthMethods>

    @POST("/auth/v1/verify_email_token")
    fun verifyEmailToken(
        @Body emailToken: EmailTokenPayload
    ): Observable<AuthenticationAttempt>

    @POST("/auth/v1/sync")
    fun syncAuth(
        @Body authData: Map<String, @JvmSuppressWildcards String>
    ): Observable<AuthenticationAttempt>

    /**
     * Looks up an authentication by the guid in the path, emitting the AuthPingResponse the server
     * returns.
     */
    @GET("/auth/v1/ping/{guid}")
    fun pingAuth(
        @Path("guid") guid: String
    ): Observable<AuthPingResponse>

    /**
     * The code goes in the query string rather than a body, and a successful reply is parsed into
     * an AuthToken.
     */
    @POST("/api/v1/two_factor_auth/authenticate")
    fun authenticateTwoFactor(
        @Query("code") code: String
    ): Maybe<AuthToken>

    @POST("/api/v1/two_factor_auth/verify_phone")
    fun verifyPhone(
        @Query("phone") phone: String
    ): Maybe<Map<String, Any>>

    /**
     * The annotation holds an absolute URL, which overrides the configured base URL, so the base
     * URL list comes from one fixed host whichever base URL is active.
     */
    @GET("https://api.mortgage-app.example/app_api/v1/api_base_urls.json")
    fun getApiBaseUrls(): Observable<ApiBaseUrlList>

    /**
     * pushToken is sent under the endpoint_arn query name, next to device_id and a device_type of
     * android by default.
     */
    @GET("/app_api/v1/logout")
    fun logout(
        @Query("endpoint_arn") pushToken: String,
        @Query("device_id") deviceId: String,
        @Query("device_type") deviceType: String = "android"
    ): Completable

    @GET("/app_api/v1/retrieve_glossary_terms.json")
    fun getGlossaryTerms(): Maybe<GlossaryTermList>

    @POST("/app_api/v1/retrieve_county_limits.json")
    fun getCountyDefaults(
        @Body request: DeviceTokenRequest
    ): Maybe<CountyDefaults>

    @POST("/app_api/v2/device_snapshot")
    fun sendDeviceSnapshot(
        @Body snapshot: DeviceSnapshot
    ): Completable

    /**
     * activationCode defaults to null, and null query values are omitted, so activation_code is
     * sent only when a code is passed. target_type and group_key default to android and
     * mobile_theming.
     */
    @GET("/api/v1/custom_settings")
    fun getThemeInfo(
        @Query("target_key") targetKey: String,
        @Query("target_type") targetType: String = "android",
        @Query("group_key") groupKey: String = "mobile_theming",
        @Query("activation_code") activationCode: String? = null
    ): Maybe<ThemeInfo>

    @POST("/app_api/v1/mark_appraisal_history_item_read")
    fun markAppraisalHistoryItemRead(
        @Query("appraisal_history_guid") id: String
    ): Completable

    /**
     * The Elvis default sends an empty device_type when Build.PRODUCT is null. device_model and
     * device_os are built as in getGroupExpertList.
     */
    @GET("/install/activation_lookup.json?")
    fun lookupActivation(
        @Query("app_version") appVersion: String,
        @Query("group_id") groupId: String,
        @Query("app_id") appId: String,
        @Query("device_model") deviceModel: String = Build.MANUFACTURER + " " + Build.MODEL,
        @Query("device_os") deviceOs: String = "Android " + Build.VERSION.RELEASE,
        @Query("device_type") deviceType: String = Build.PRODUCT ?: ""
    ): Maybe<ActivationLookup>

    /**
     * getRemoteLoan and getLoan take a guid the same way but read different paths and parse into
     * different Loan subtypes.
     */
    @GET("/app_api/v1/remote_loan/{guid}")
    fun getRemoteLoan(
        @Path("guid") guid: String
    ): Maybe<Loan.RemoteLoan>

    @GET("/app_api/v1/loan/{guid}")
    fun getLoan(
        @Path("guid") guid: String
    ): Maybe<Loan.LoanEntity>

    /**
     * PUT on the path that getLoan reads, sending the LoanRequirementRequest type that
     * requestLoanDocument posts.
     */
    @PUT("/app_api/v1/loan/{guid}")
    fun updateLoan(
        @Path("guid") guid: String,
        @Body request: LoanRequirementRequest
    ): Completable

    @POST("/app_api/v1/loan/{id}/request_loan_access")
    fun requestLoanAccess(
        @Path("id") loanId: String
    ): Completable

    /**
     * GET /api/v1/form_requests/:id
     *
     * Get a form request by guid.
     */
    @GET("/api/v1/form_requests/{request_guid}")
    fun getFormRequest(
        @Path("request_guid") requestGuid: String
    ): Maybe<CustomFormRequest>

    /**
     * POST /api/v1/form_requests
     *
     * Create a form request for a formType, loanGuid, and borrowerGuids.
     */
    @POST("/api/v1/form_requests")
    fun createFormRequest(
        @Query("form_type") formType: String,
        @Query("loan_guid") loanGuid: String,
        @Query("borrower_guids[]") borrowerGuids: Array<out String>
    ): Completable

    /**
     * The response is left as an untyped map from field names to values, so callers must pick and
     * cast the fields they need.
     */
    @GET("/app_api/v1/new_loan_access_request")
    fun getNewLoanAccessRequest(
        @Query("loan_guid") loanGuid: String,
        @Query("is_granting_access") isGrantingAccess: Boolean
    ): Maybe<@JvmSuppressWildcards Map<String, Any>>

    /**
     * Returns a LoanForm, the type searchIntegrations posts as its body to obtain a Quote.
     */
    @GET("/integrations/v2/ob/new_pricing_form")
    fun getNewPricingForm(
        @Query("loan_guid") loanGuid: String
    ): Single<LoanForm>

    @POST("/integrations/v2/ob/search.json")
    fun searchIntegrations(
        @Body form: LoanForm
    ): Single<Quote>
}
