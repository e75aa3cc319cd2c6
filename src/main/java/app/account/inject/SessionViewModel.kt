package app.account.inject

import account.state.AccountState
import account.state.AccountStateLicense
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.config.keys.BooleanPreference
import app.contacts.profile.LoProfile
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.session2.PasscodeManager
import app.session2.PasscodeStore
import app.session2.SessionManager
import com.ralmetia.GlobalApplication
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The account screens' state (com.ralmetia.account.AccountActivity): the signed-in user's profile
 * and licences, the chat, caller ID and passcode switches, the privacy consents, and sign-out.
 */
class SessionViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var sessionPrefs: SessionPrefs

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var passcodeManager: PasscodeManager

    @Inject
    lateinit var passcodeStore: PasscodeStore

    @Inject
    lateinit var sessionManager: SessionManager

    private val accountState = MutableStateFlow(AccountState.DEFAULT)
    val state: StateFlow<AccountState> = accountState

    /** The loan officer's email that support mails name; null until the profile has loaded. */
    var contactRef: String? = null
        private set

    private val disposables = CompositeDisposable()

    init {
        GlobalApplication.appComponent.injectMembers(this)
        loadAccount()
    }

    fun loadAccount() {
        disposables.add(
            profileRepository.observeProfile(true).subscribe(::onProfileLoaded, { setRefreshing(false) })
        )
    }

    private fun onProfileLoaded(profile: LoProfile) {
        contactRef = profile.email
        accountState.update {
            it.updateFullProfile(
                firstName = sessionPrefs.getSessionString("first_name") ?: profile.firstName,
                lastName = sessionPrefs.getSessionString("last_name") ?: profile.lastName,
                cellPhone = sessionPrefs.getSessionString("user_phone") ?: profile.phone,
                officePhone = profile.officePhone,
                email = sessionPrefs.getSessionString("user_email") ?: profile.email,
                website = profile.website,
                bio = profile.bio,
                avatarUrl = profile.profileImgUrl,
                licenseString = profile.license,
                licenses = profile.loLicenses.map { license -> AccountStateLicense(license.stateName, license.stateLicense) },
                showCalculator = userPermissions.hasPermission("user_has_calculator"),
                showScanner = userPermissions.hasPermission("user_has_scanner"),
                showLearn = userPermissions.hasPermission("user_has_education"),
                showCompensation = userPermissions.hasPermission("mimero_lo_comp_snapshot"),
                showPersonalInfo = true,
                allowDisableChat = userPermissions.isServicer,
                allowDisablePasscode = !sessionPrefs.hasKeys("company_requires_authentication"),
                chatEnabled = userPermissions.hasPermission("chatEnabled"),
                callerIdEnabled = prefs.getBoolean(BooleanPreference.CALLER_ID_ENABLED),
                passcodeEnabled = passcodeManager.hasPasscode(),
            ).withOptInEnabled(false)
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        accountState.update { it.withOptInEnabled(refreshing) }
    }

    /** Chat on or off for this session; [onChanged] runs once the state holds the new value. */
    fun setFeatureEnabled(enabled: Boolean, onChanged: () -> Unit) {
        sessionPrefs.putSessionBoolean("chatEnabled", enabled)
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
    }

    fun updateSubscription(id: String, enabled: Boolean) {
        accountState.update { state ->
            if (state.privacySettingsScreenState.privacyPolicyConsent.id == id) state.withPrivacyPolicyConsent(enabled) else state
        }
    }

    fun signOut(onSignedOut: () -> Unit) {
        sessionManager.expireSession()
        sessionManager.clearSession()
        onSignedOut()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
