package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.auth.ActivationViewModel
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import app.login.addTermsGraph
import app.session2.SessionManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The agreement step of the sign-in flow: hosts app/login's terms graph on ActivationViewModel. An
 * action submits the attempt with the consents filled in; once the session's next attempt no
 * longer asks for the agreement, the flow goes on in the sign-in form.
 */
class CombinedTermsAndConditionsActivity : SNAppCompatActivity() {
    @Inject
    lateinit var sessionUtils: SessionManager

    private val viewModel: ActivationViewModel by viewModels()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ContentScreen {
                val navController = rememberNavController()
                NavHost(navController, startDestination = "termAndConditionsGraph") {
                    addTermsGraph(navController, viewModel, ::actOn)
                }
            }
        }
        // The view model has read the attempt that opened this screen: the form shows (showLoading off).
        viewModel.setSubmitEnabled(false)
        // The attempt that opened this screen is skipped; the next one ends it, or, when it still
        // asks for the agreement, shows the form again with the agreement's error.
        lifecycleScope.launch {
            sessionUtils.getAuthSubject().drop(1).collect { attempt ->
                if (attempt.hasAgreement()) {
                    viewModel.setSubmitEnabled(false)
                    viewModel.setLoading(true)
                } else {
                    startActivity(Intent(this@CombinedTermsAndConditionsActivity, AuthenticationMainActivity::class.java))
                    finish()
                }
            }
        }
    }

    private fun actOn(authAttempt: AuthenticationAttempt?, action: AuthenticationAction?) {
        if (authAttempt == null || action == null) return
        if (action.key.isNotEmpty()) {
            authAttempt.values[action.key] = action.value
        }
        viewModel.setSubmitEnabled(true)
        addDisposable(sessionUtils.submitAuthenticationAttempt(authAttempt))
    }
}
