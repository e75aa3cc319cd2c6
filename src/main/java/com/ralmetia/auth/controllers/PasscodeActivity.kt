package com.ralmetia.auth.controllers

import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.R
import app.di.ScreenVisitor
import app.session2.FingerprintAuth
import app.session2.PasscodeManager
import app.session2.PasscodeStore
import app.session2.SessionListenerRegistry
import app.session2.SessionManager
import com.ralmetia.account.AccountActivity
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

/**
 * The passcode and biometric lock: hosts PasscodeScreen (app/login's passcode composables) on
 * PasscodeManager. In AUTHENTICATION_REQUIRED it checks the passcode (or a fingerprint); after the
 * last allowed failure the user is signed out. In PASSCODE_RESET a new passcode is entered twice
 * and saved. Either way the caller gets RESULT_OK, with the extras it handed on.
 */
class PasscodeActivity : SNAppCompatActivity() {
    @Inject
    lateinit var passcodeManager: PasscodeManager

    @Inject
    lateinit var passcodeStore: PasscodeStore

    @Inject
    lateinit var sessionListenerRegistry: SessionListenerRegistry

    @Inject
    lateinit var provider: dagger.Lazy<SessionManager>

    val passcodeSession: SessionManager get() = provider.get()

    val viewModel: PasscodeViewModel by viewModels()

    val fieldCount: Int get() = passcodeStore.getPasscodeLength()

    var biometricAvailable = false
        private set

    var failedAttempts = 0
        private set

    private var fingerprintAuth: FingerprintAuth? = null

    /** What the screen asks for; PasscodeScreen draws the title, attempts line and biometric button from it. */
    enum class State(
        @StringRes val titleRes: Int,
        val showsAttempts: Boolean = false,
        val allowsBiometric: Boolean = false,
        val hasFocus: Boolean = false,
        val isError: Boolean = false,
    ) {
        AUTHENTICATION_REQUIRED(R.string.auth_passcode_enter, allowsBiometric = true),
        AUTHENTICATION_INVALID(R.string.auth_passcode_enter, showsAttempts = true, allowsBiometric = true, isError = true),
        PASSCODE_RESET(R.string.auth_passcode_new),
        PASSCODE_CONFIRM(R.string.auth_passcode_confirm),
        PASSCODE_CONFIRM_INVALID(R.string.auth_passcode_mismatch, isError = true),
        NEW_PASSCODE_CREATED(R.string.auth_passcode_created, hasFocus = true),
        AUTHENTICATED(R.string.auth_passcode_authenticated, hasFocus = true),
        ;

        @StringRes
        val attemptsRes: Int = R.string.auth_passcode_attempts
    }

    /** The digits entered so far and the state they are entered in. */
    class PasscodeViewModel : ViewModel() {
        var mode by mutableStateOf(State.AUTHENTICATION_REQUIRED)
        var passcode by mutableStateOf("")
        var confirmPasscode by mutableStateOf("")
        var biometricEnabled by mutableStateOf(false)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.mode = intent.getStringExtra("initialAuthenticationState")
                ?.let { name -> State.entries.firstOrNull { it.name == name } }
                ?: State.AUTHENTICATION_REQUIRED
        }
        val auth = FingerprintAuth(logUtils, getSystemService(FingerprintManager::class.java), FingerprintCallback())
        fingerprintAuth = auth
        biometricAvailable = auth.isFingerprintAvailable()
        viewModel.biometricEnabled = biometricAvailable
        val screen = PasscodeScreen(this)
        setContent { screen.composeContent() }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.mode.allowsBiometric) fingerprintAuth?.authenticate()
    }

    override fun onPause() {
        fingerprintAuth?.cancelAuthentication()
        super.onPause()
    }

    /** Takes the digits entered so far; a complete passcode is checked, or kept and confirmed. */
    fun handlePasscode(passcode: String) {
        val confirming = viewModel.mode == State.PASSCODE_CONFIRM || viewModel.mode == State.PASSCODE_CONFIRM_INVALID
        if (confirming) viewModel.confirmPasscode = passcode else viewModel.passcode = passcode
        if (passcode.length < fieldCount) return
        when (viewModel.mode) {
            State.AUTHENTICATION_REQUIRED, State.AUTHENTICATION_INVALID ->
                if (passcodeManager.verifyPasscode(passcode)) onAuthenticated() else onWrongPasscode()
            State.PASSCODE_RESET -> viewModel.mode = State.PASSCODE_CONFIRM
            State.PASSCODE_CONFIRM, State.PASSCODE_CONFIRM_INVALID ->
                if (passcode == viewModel.passcode) {
                    passcodeManager.savePasscode(passcode)
                    passcodeStore.recordAuthentication()
                    viewModel.mode = State.NEW_PASSCODE_CREATED
                    finishWithResult()
                } else {
                    viewModel.confirmPasscode = ""
                    viewModel.mode = State.PASSCODE_CONFIRM_INVALID
                }
            State.NEW_PASSCODE_CREATED, State.AUTHENTICATED -> Unit
        }
    }

    /** Clears what was entered and asks for the fingerprint again where it is allowed. */
    fun resetPasscode() {
        viewModel.passcode = ""
        viewModel.confirmPasscode = ""
        if (viewModel.mode.allowsBiometric) fingerprintAuth?.authenticate()
    }

    private fun onAuthenticated() {
        failedAttempts = 0
        passcodeStore.recordAuthentication()
        viewModel.mode = State.AUTHENTICATED
        finishWithResult()
    }

    private fun onWrongPasscode() {
        failedAttempts = passcodeStore.incrementAuthenticationCounter()
        viewModel.passcode = ""
        if (failedAttempts < MAX_ATTEMPTS) {
            viewModel.mode = State.AUTHENTICATION_INVALID
            return
        }
        // The last attempt failed: the passcode goes and the user signs in again.
        passcodeStore.clearAuthentication()
        sessionListenerRegistry.onLoggedOut()
        passcodeSession.clearSession()
        startActivity(Intent(this, RalmeTiaMain::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    /**
     * The caller gets its extras back in the result (the launcher's shared document, its
     * authenticationResolve). Callers that finished when they opened this screen (a chat channel,
     * Account from a notification) are opened again with what they handed on.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK, Intent().putExtras(intent))
        intent.getStringExtra("chat_channel_guid")?.let { startActivity(Intent(this, ChatActivity::class.java).putExtra("chat_channel_guid", it)) }
        if (intent.getBooleanExtra("ACCOUNT_NOTIFICATIONS", false)) startActivity(Intent(this, AccountActivity::class.java).putExtra("ACCOUNT_NOTIFICATIONS", true))
        finish()
    }

    private inner class FingerprintCallback : FingerprintManager.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
            if (viewModel.mode.allowsBiometric) onAuthenticated()
        }
    }

    private companion object {
        /** PasscodeScreen shows 4 - failedAttempts attempts left. */
        const val MAX_ATTEMPTS = 4
    }
}
