package app.account.inject

import account.state.AccountState
import account.state.AccountStateLicense
import account.state.UserConsentRecord
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.config.keys.BooleanPreference
import app.contacts.cards.LinksRepository
import app.contacts.model.ContactId
import app.contacts.profile.LoProfile
import app.graphql.queries.UpdateUserConsentRecordMutation
import app.graphql.queries.UserConsentRecordQuery
import app.messages2.MessageRepository
import app.nexus.settings.AppPrefs
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.network.ApolloClientHolder
import app.session2.PasscodeManager
import app.session2.PasscodeStore
import app.session2.SessionListenerRegistry
import app.session2.SessionManager
import app.util.formatPhoneNumber
import app.util.getAppVersion
import app.util.launchCatching
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.ChatRepository
import config.DevBuild
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The account screens' state (com.ralmetia.account.AccountActivity): the signed-in user's profile
 * and licences, the chat, caller ID and passcode switches, the privacy consents, and sign-out.
 */
class SessionViewModel(app: Application) : AndroidViewModel(app) {
    lateinit var profileProvider: ProfileRepository

    lateinit var prefs: AppPrefs

    lateinit var sessionStorage: SessionPrefs

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var passcodeManager: PasscodeManager

    lateinit var passcodeStore: PasscodeStore

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var networkClient: ApolloClientHolder

    // The fields below, with passcodeStore, prefs, sessionStorage and profileProvider, are set by
    // AppInjector.
    lateinit var globalApp: Application

    lateinit var customResources: CustomStringsStore

    lateinit var sessionChanges: SessionListenerRegistry

    lateinit var messageUtils: MessageRepository

    lateinit var linkUtils: LinksRepository

    lateinit var chatRepo: ChatRepository

    private val accountState = MutableStateFlow(AccountState.DEFAULT)
    val state: StateFlow<AccountState> = accountState

    /** The loan officer's email that support mails name; null until the profile has loaded. */
    var contactRef: String? = null
        private set

    private var linksContact: ContactId? = null

    private val disposables = CompositeDisposable()

    init {
        GlobalApplication.appComponent.inject(this)
        loadAccount()
    }

    fun loadAccount() {
        disposables.add(
            profileProvider.observeProfile(true).subscribe(::onProfileLoaded, { setRefreshing(false) })
        )
        // The rows that the profile does not carry: app version and dev tools, support contacts,
        // privacy consents, the inbox's unread count and the quick links.
        accountState.update {
            it.withAppVersion(globalApp.getAppVersion(), DevBuild.DEV_BUILD, DevBuild.DEV_BUILD) { loadQuickLinks(true) }
                .withSupportInfo(formatPhoneNumber(customResources.getString("support_phone")), customResources.getString("support_email"), "")
                .withConsents(
                    userPermissions.hasPermission("share_borrower_info_consent"),
                    userPermissions.hasPermission("ncino_privacy_policy"),
                    it.privacySettingsScreenState.thirdPartyConsent,
                    it.privacySettingsScreenState.privacyPolicyConsent,
                )
        }
        // the user's two consent records, as the server keeps them
        viewModelScope.launchCatching(Dispatchers.IO, {
            val userId = sessionStorage.getSessionInt("user_id").toString()
            val thirdParty = loadConsent(userId, THIRD_PARTY_CONSENT_TYPE)
            val privacyPolicy = loadConsent(userId, PRIVACY_POLICY_CONSENT_TYPE)
            accountState.update { it.withConsents(it.privacySettingsScreenState.showThirdPartySettings,
                it.privacySettingsScreenState.showPrivacyPolicySettings, thirdParty, privacyPolicy) }
        }, {})
        viewModelScope.launchCatching(Dispatchers.IO, {
            val count = messageUtils.getUnreadCount()
            accountState.update { it.withCount(count).let { s -> s.copy(mainScreenState = s.mainScreenState.copy(showNotifications = true)) } }
        }, {})
    }

    private suspend fun loadConsent(userId: String, consentType: Int): UserConsentRecord =
        networkClient.client.query(UserConsentRecordQuery(userId, consentType)).execute().data?.user_consent_record
            ?.userConsentRecordFragment?.let { UserConsentRecord(it.id, it.value) } ?: UserConsentRecord()

    /** Writes a consent record's new value to the server. */
    private fun saveConsent(id: String, enabled: Boolean) {
        viewModelScope.launchCatching(Dispatchers.IO, {
            val response = networkClient.client.mutation(UpdateUserConsentRecordMutation(id, enabled)).execute()
            check(response.data != null && !response.hasErrors()) { "Consent record not updated" }
        }, {
            // the server keeps the old value, so the switch shows it again
            accountState.update { state ->
                when (id) {
                    state.privacySettingsScreenState.thirdPartyConsent.id -> state.withThirdPartyConsent(!enabled)
                    state.privacySettingsScreenState.privacyPolicyConsent.id -> state.withPrivacyPolicyConsent(!enabled)
                    else -> state
                }
            }
        })
    }

    /** The quick links of the profile's contact (the loan officer's), as the activity feed loads them. */
    private fun loadQuickLinks(refresh: Boolean) {
        if (refresh) accountState.update { it.withQuickLinksEnabled(true) }
        viewModelScope.launchCatching(Dispatchers.IO, {
            if (refresh) linkUtils.resetCache()
            val links = linkUtils.loadLinks(linksContact).toRecords()
            accountState.update { it.withQuickLinks(links).withQuickLinksEnabled(false) }
        }, { accountState.update { it.withQuickLinksEnabled(false) } })
    }

    private fun onProfileLoaded(profile: LoProfile) {
        contactRef = profile.email
        linksContact = profile.contactId
        loadQuickLinks(false)
        accountState.update {
            it.updateFullProfile(
                firstName = sessionStorage.getSessionString("first_name") ?: profile.firstName,
                lastName = sessionStorage.getSessionString("last_name") ?: profile.lastName,
                cellPhone = sessionStorage.getSessionString("user_phone") ?: profile.phone,
                officePhone = profile.officePhone,
                email = sessionStorage.getSessionString("user_email") ?: profile.email,
                website = profile.website,
                bio = profile.bio,
                avatarUrl = profile.profileImgUrl,
                licenseString = profile.license,
                licenses = profile.loLicenses.map { license -> AccountStateLicense(license.stateName, license.stateLicense) },
                showCalculator = userPermissions.hasPermission("user_has_calculator"),
                showScanner = userPermissions.hasPermission("user_has_scanner"),
                showLearn = userPermissions.hasPermission("user_has_education"),
                showCompensation = userPermissions.isServicer && userPermissions.hasPermission("mimero_lo_comp_snapshot"),
                showPersonalInfo = true,
                allowDisableChat = userPermissions.isServicer,
                allowDisablePasscode = !sessionStorage.hasKeys("company_requires_authentication"),
                chatEnabled = userPermissions.hasPermission("chatEnabled"),
                callerIdEnabled = prefs.getBoolean(BooleanPreference.CALLER_ID_ENABLED),
                passcodeEnabled = passcodeManager.hasPasscode(),
            ).withOptInEnabled(false).let { s ->
                // the privacy page's texts: the lender's custom strings, its name in the sharing body
                s.copy(privacySettingsScreenState = s.privacySettingsScreenState.resetConsent(profile.companyName,
                    customResources.getString("information_sharing_body"), customResources.getString("opt_out_notice_body"),
                    customResources.getString("selling_information_body_one"), customResources.getString("selling_information_body_two")))
            }
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        accountState.update { it.withOptInEnabled(refreshing) }
    }

    /** Chat on or off for this session; [onChanged] runs once the state holds the new value. */
    fun setFeatureEnabled(enabled: Boolean, onChanged: () -> Unit) {
        sessionStorage.putSessionBoolean("chatEnabled", enabled)
        accountState.update { it.withChatEnabled(enabled) }
        onChanged()
    }

    fun onEnableCallerId(enabled: Boolean) {
        prefs.putBoolean(BooleanPreference.CALLER_ID_ENABLED, enabled)
        accountState.update { it.withCallerIdEnabled(enabled) }
    }

    /** The passcode switch as shown, before the passcode screens confirm or undo the change. */
    fun setDisclaimerShown(enabled: Boolean) {
        accountState.update { it.withPasscodeEnabled(enabled) }
    }

    /** Removes the stored passcode once the user has authenticated to turn it off. */
    fun resetPasscode() {
        passcodeStore.clearAuthentication()
        accountState.update { it.withPasscodeEnabled(passcodeManager.hasPasscode()) }
    }

    fun updatePreference(id: String, enabled: Boolean) {
        accountState.update { state ->
            if (state.privacySettingsScreenState.thirdPartyConsent.id == id) state.withThirdPartyConsent(enabled) else state
        }
        saveConsent(id, enabled)
    }

    fun updateSubscription(id: String, enabled: Boolean) {
        accountState.update { state ->
            if (state.privacySettingsScreenState.privacyPolicyConsent.id == id) state.withPrivacyPolicyConsent(enabled) else state
        }
        saveConsent(id, enabled)
    }

    /** The logged-out handlers clear the stores (Room among them) off the main thread; [onSignedOut] runs on it after. */
    fun signOut(onSignedOut: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            sessionManager.expireSession()
            sessionManager.clearSession()
            withContext(Dispatchers.Main) { onSignedOut() }
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        // the consent types that the records are kept by (type 1 is the terms' record)
        const val THIRD_PARTY_CONSENT_TYPE = 2
        const val PRIVACY_POLICY_CONSENT_TYPE = 3
    }
}
