/*
 * Runs the email verification screen and keeps it in step with the authentication attempt stored
 * in the session. onCreate draws VerifyScreen from the view model's state. It then collects the
 * session's attempt stream on the main dispatcher and passes each attempt to onAttemptUpdate. That
 * method either forwards the attempt to the view model or leaves for the authentication activity
 * once the state is no longer waiting for email verification. The resend callback marks the
 * current attempt complete and submits it back through the session.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import app.auth.AuthenticationAttempt
import app.auth.EmailVerificationViewModel
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.di.ScreenVisitor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.flow.produceIn
import app.login.VerifyScreen
import app.session2.SessionManager
import app.design.ColorTokens
import app.design.ContentScreen
import app.forms3.WindowInsetsHelper
import app.forms3.isDarkColor
import app.util.launchCatching as launchWithErrorHandler

class EmailVerificationActivity : SNAppCompatActivity() {

    /**
     * Filled by appComponent.visit(this); as a lateinit property, any read before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionUtils: SessionManager

    private val viewModel by viewModels<EmailVerificationViewModel>()

    override fun injectDependencies(
        appComponent: ScreenVisitor,
    ) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument is true only when the seed colour is not dark.
        WindowInsetsHelper.enableEdgeToEdge(this, !isDarkColor(ColorTokens.seedColor))
        setContent {
            ContentScreen {
                // Both exits clear the stored attempt and reset the auth flow before opening
                // HomehubRalmeTiaMain; onClickNewAccount differs only by adding the "register" extra
                // set to 1.
                VerifyScreen(viewModel.state.collectAsState().value,
                    onClickResend = { action ->
                        onAttemptComplete(action)
                    },
                    onClickContinue = {
                        sessionUtils.clearAuthAttempt()
                        sessionUtils.resetAuthFlow()
                        startActivity(Intent(this@EmailVerificationActivity, HomehubRalmeTiaMain::class.java))
                        finish()
                    },
                    onClickNewAccount = {
                        sessionUtils.clearAuthAttempt()
                        sessionUtils.resetAuthFlow()
                        val intent = Intent(this@EmailVerificationActivity, HomehubRalmeTiaMain::class.java)
                        intent.putExtra("register", 1)
                        startActivity(intent)
                        finish()
                    }
                )
            }
        }
        // lifecycleScope cancels this collection when the activity is destroyed. produceIn ties
        // the channel to the launched coroutine, and consumeEach cancels the channel when the loop
        // ends or fails. The last lambda receives failures and shows them through showError.
        lifecycleScope.launchWithErrorHandler(Dispatchers.Main, {
            sessionUtils.observeAuthAttempt().asFlow().produceIn(this).consumeEach {
                onAttemptUpdate(it)
            }
        }, { e ->
            showError(e)
        })
    }

    /**
     * A null attempt is silently ignored. Otherwise the same object is changed in place, with
     * values["event"] set to "complete", and then resubmitted.
     */
    private fun onAttemptComplete(authAttempt: AuthenticationAttempt?) {
        authAttempt?.apply {
            values["event"] = "complete"
            sessionUtils.submitAuthAttempt(this)
        }
    }

    private fun onAttemptUpdate(authAttempt: AuthenticationAttempt) {
        // The check is an exact string comparison, so any other state leaves the screen. finish()
        // removes this screen from the back stack.
        if (authAttempt.currentState != "post_auth_waiting_for_email_verification") {
            startActivity(Intent(this, HomehubAuthenticationActivity::class.java))
            finish()
        }
        else {
            viewModel.updateAuthenticationAttempt(authAttempt)
        }
    }
}
