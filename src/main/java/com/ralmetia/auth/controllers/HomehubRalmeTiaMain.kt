package com.ralmetia.auth.controllers

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.pager.rememberPagerState
import androidx.lifecycle.lifecycleScope
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.RegisterViewModel
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import app.login.LoginScreen
import app.nexus.settings.AppPrefs
import app.session2.EnvironmentManager
import app.session2.SessionManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The launcher's signed-out landing with the tab view (USE_TAB_VIEW): hosts app/login's
 * LoginScreen, whose pager holds the sign-in tab and the sign-up tab ("register" = 1 opens the
 * sign-up tab). Each attempt of the session fills the form; an action submits the attempt, and a
 * step that the tabs don't show goes on in HomehubAuthenticationActivity.
 */
class HomehubRalmeTiaMain : SNAppCompatActivity() {
    // A field with no getter: Activity's own getApplication() is final.
    @Inject
    @JvmField
    var application: Application? = null

    @Inject
    lateinit var envCache: EnvironmentManager

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var sessionUtils: SessionManager

    private val viewModel: RegisterViewModel by viewModels()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firstPage = intent.getIntExtra("register", 0)
        setContent {
            ContentScreen {
                LoginScreen(
                    viewModel = viewModel,
                    pagerState = rememberPagerState(firstPage) { 2 },
                    onClickPrivacyPolicy = { url -> if (url.isNotBlank()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                    actOn = ::actOn,
                )
            }
        }
        lifecycleScope.launch {
            sessionUtils.getAuthSubject().collect { attempt ->
                when (attempt.currentState) {
                    // RegisterViewModel fills the sign-in tab from applyRegisterAttempt and the
                    // sign-up tab from applyAuthAttempt.
                    "auth_sign_in" -> viewModel.applyRegisterAttempt(attempt)
                    "new_input_email" -> viewModel.applyAuthAttempt(attempt)
                    else -> {
                        startActivity(Intent(this@HomehubRalmeTiaMain, HomehubAuthenticationActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }

    private fun actOn(authAttempt: AuthenticationAttempt?, action: AuthenticationAction) {
        authAttempt ?: return
        if (action.key.isNotEmpty()) {
            authAttempt.values[action.key] = action.value
        }
        addDisposable(sessionUtils.submitAuthenticationAttempt(authAttempt))
    }
}
