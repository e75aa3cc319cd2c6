/*
 * Shows the sign-in form and steers an authentication flow driven by attempts that the session
 * emits. onCreate draws the form and starts collecting attempts from the session manager.
 * handleAuthAttempt routes each attempt to another screen, triggers an automatic action, or passes
 * it to the view model for display. Actions from the form go to handleAuthAction, which may first
 * run an environment command built from the entered credentials. It then validates the attempt and
 * records the action's value before launching SSO, opening a support email, or handing the attempt
 * back to the session, whose next emission closes the loop.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.nexus.settings.ProfileRepository
import app.auth.AuthViewModel
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.SsoData
import app.config.keys.StringPreference
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import app.forms3.setEdgeToEdgeScrims as setEdgeToEdgeWithScrim
import app.graphql.ResourceIds2
import app.login.FormScreen
import app.nexus.settings.AppPrefs
import app.api.ServiceProvider
import app.session2.EnvironmentManager
import app.session2.SessionManager
import app.util.deviceName
import app.util.getAppId
import app.util.getAppVersion
import app.util.launchCatching
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.collect

class HomehubAuthenticationActivity : SNAppCompatActivity() {

    @Inject
    lateinit var helper: ServiceProvider

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var repository: ProfileRepository

    @Inject
    lateinit var sessionUtils: SessionManager

    @Inject
    lateinit var envCache: EnvironmentManager

    private val viewModel: AuthViewModel by viewModels()

    override fun injectDependencies(appComponent: ScreenVisitor) =
        appComponent.visit(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setEdgeToEdgeWithScrim()

        setContent {
            ContentScreen {
                FormScreen(viewModel = viewModel, actOn = { attempt, action -> attempt?.let { handleAuthAction(it, action) } })
            }
        }

        // Route every authentication attempt emitted by the session
        lifecycleScope.launchCatching(
            context = Dispatchers.Main,
            { sessionUtils.getAuthSubject().collect { handleAuthAttempt(it) } },
            { showError(it) }
        )
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever this screen loses focus, including when the handlers below
        // start another activity.
        hideKeyboardIfShown()
    }

    /**
     * Branches are checked in order: a missing state definition ends the flow, clearing the auth
     * guid when a token exists, and opens the main screen. The expert chooser and the agreement
     * take precedence over any named state. Each navigating branch calls finish, so Back does not
     * return to the form.
     */
    private fun handleAuthAttempt(authAttempt: AuthenticationAttempt) {
        if (authAttempt.currentStateDefinition == null) {
            if (sessionUtils.hasToken) {
                sessionUtils.clearAuthGuid()
            }

            startActivity(Intent(this, RalmeTiaMain::class.java))
            finish()
        } else if (authAttempt.hasExpertChooser()) {
            startActivity(Intent(this, HomehubExpertChooserActivity::class.java))
            finish()
        } else if (authAttempt.hasAgreement()) {
            startActivity(Intent(this, CombinedTermsAndConditionsActivity::class.java))
            finish()
        } else {
            when (authAttempt.currentState) {
                "new_confirm_expert",
                "new_check_for_expert" -> {
                    // For the two expert states the primary action fires by itself after 300 ms
                    // with no user input. The !! cannot fail here because the first branch already
                    // handled a null definition.
                    lifecycleScope.launch {
                        delay(300L)
                        handleAuthAction(authAttempt, authAttempt.currentStateDefinition!!.primaryAction)
                    }
                }

                "post_auth_waiting_for_email_verification" -> {
                    startActivity(Intent(this, EmailVerificationActivity::class.java))
                    finish()
                }

                else -> viewModel.applyAuthAttempt(authAttempt)
            }
        }
    }

    /**
     * Public because the form screen's callback calls it. It also re-enters itself for the
     * start-over action, and a null action does nothing.
     */
    fun handleAuthAction(
        authAttempt: AuthenticationAttempt,
        action: AuthenticationAction?,
    ) {
        action ?: return

        // On the sign-in state, every action except start_over first sends the email and password
        // to the environment manager as a key and value.
        if (authAttempt.currentState == "auth_sign_in" && action.value != "start_over") {
            val env = envCache.executeCommand(
                key = authAttempt.getEmail(),
                value = authAttempt.getPassword()
            )

            // A successful command shows its message and skips normal submission entirely. When a
            // restart is needed, the global start-over action is sent back through this method.
            if (env.successful) {
                Toast.makeText(this, env.message, Toast.LENGTH_LONG).show()

                if (env.requiresRestart) {
                    authAttempt.globalActions?.startOverAction?.also { action ->
                        handleAuthAction(authAttempt, action)
                    }
                }

                return
            }
        }

        // A validating action with invalid fields does not submit. The same attempt is routed
        // again through handleAuthAttempt so the form or navigation is re-applied.
        if (action.validate && !authAttempt.isEveryFieldValidWithConfirm()) {
            handleAuthAttempt(authAttempt)
        } else {
            // An empty key means the action stores no field value before dispatch.
            if (action.key.isNotEmpty()) {
                authAttempt.values[action.key] = action.value
            }

            // Loading is set only before the session dispatch below, not for sso and contact_support.
            when (action.customAction) {
                "sso" -> launchSso(action.ssoSettings)

                "contact_support" -> sendSupportEmail(authAttempt)

                else -> {
                    viewModel.setLoading(true)
                    // The outcome comes back as a new attempt on the subject collected in
                    // onCreate, which is how loading is later cleared or the screen changes.
                    sessionUtils.emitSession(authAttempt)
                }
            }
        }
    }

    /**
     * A null ssoData does nothing; otherwise its enabled flag and both URLs travel as extras to
     * the SSO screen.
     */
    private fun launchSso(ssoData: SsoData?) {
        ssoData?.also {
            val intent = Intent(this, SSOActivity::class.java).apply {
                putExtra("SSO_ENABLED", it.enabled)
                putExtra("SSO_LOGIN", it.loginURL)
                putExtra("SSO_REDIRECT", it.redirectURL)
            }

            startActivity(intent)
        }
    }

    /**
     * Builds a prefilled support email whose error code is the attempt's auth guid, followed by
     * device, app and activation details read from preferences and helpers.
     */
    private fun sendSupportEmail(authAttempt: AuthenticationAttempt) {
        val config = getConfig()

        val phoneType = deviceName()
        val appVersion = getAppVersion()
        val activationCode = prefs.getString(StringPreference.ACTIVATION_CODE)
        val registrationCode = prefs.getString(StringPreference.REGISTRATION_ACTIVATION_CODE)
        val deviceId = prefs.getOrCreateDeviceId()
        val appId = getAppId()
        val phoneOs = "Android ${Build.VERSION.RELEASE}"

        val addresses = arrayOf(config.getString("support_email"))
        val subject = "Support Request: Onboarding Issue"
        val message = with(StringBuilder()) {
            append("Description of issue\n\n\n")
            append("Error code: ${authAttempt.getAuthGuid()}\n")
            append("Phone Type: $phoneType\n")
            append("Phone OS: $phoneOs\n")
            append("App Version: $appVersion\n")
            append("Activation Code: $activationCode\n")
            append("Registration Code: $registrationCode\n")
            append("Device ID: $deviceId\n")
            append("App ID: $appId\n")
            toString()
        }

        // ACTION_SENDTO with a bare mailto URI limits handlers to email apps, while the recipients
        // come from EXTRA_EMAIL. The chooser lets the user pick a client each time.
        val sendto = "mailto:"
        val intent = Intent(
            Intent.ACTION_SENDTO, Uri.parse(sendto)
        ).apply {
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, message)
        }

        startActivity(Intent.createChooser(
            intent, getString(ResourceIds2.email_chooser_title)
        ))
    }
}
