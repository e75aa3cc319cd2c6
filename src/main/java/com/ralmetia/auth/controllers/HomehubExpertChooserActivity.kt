package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.lifecycleScope
import app.auth.AuthenticationAttempt
import app.auth.ExpertChooserViewModel
import app.login.ExpertScreen
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.di.ScreenVisitor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import app.graphql.ColorResources
import app.session2.SessionManager
import app.design.Content as ContentScreen
import app.util.launchCatching as launchWithErrorHandler
import app.util.overrideTransitionDefaults
import app.forms3.setEdgeToEdgeScrims as setEdgeToEdgeWithScrim

class HomehubExpertChooserActivity : SNAppCompatActivity() {
    @Inject
    lateinit var sessionUtils: SessionManager

    private val viewModel by viewModels<ExpertChooserViewModel>()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overrideTransitionDefaults(
            defaultInTransition = ColorResources.inTransition,
            defaultOutTransition = ColorResources.outTransition
        )

        super.onCreate(savedInstanceState)

        setEdgeToEdgeWithScrim()

        // The attempt is read once here, so both callbacks below keep this snapshot even after the
        // session flow emits a newer value.
        val authAttempt = sessionUtils.currentSession.value

        setContent {
            ContentScreen {
                // The view model keeps the expert code under setSearchString (ExpertChooserScreenState.withSearchString sets defaultCode).
                LaunchedEffect(Unit) {
                    // With no session, or no default code, null is passed on. The keyless
                    // LaunchedEffect runs these two calls once, when the content first composes,
                    // so the first search uses an empty query.
                    viewModel.setSearchString(authAttempt?.currentStateDefinition?.defaultCode)
                    viewModel.search("")
                }
                // The continue action does nothing until an expert is selected. The assign-default
                // action does nothing without an attempt or a default code.
                ExpertScreen(
                    viewModel = viewModel,
                    onContinue = {
                        viewModel.screenStateFlow.value.selectedExpert?.let { selectExpert(it.code, authAttempt) }
                    },
                    onAssignDefault = {
                        authAttempt?.currentStateDefinition?.defaultCode?.let { selectExpert(it, authAttempt) }
                    }
                )
            }
        }
        // Follow the session and leave this screen once the attempt is no longer successful
        lifecycleScope.launchWithErrorHandler(
            Dispatchers.Main,
            { sessionUtils.currentSession.collect { openAuthenticationIfFailed(it) } },
            { handleLoadError(it) }
        )
    }

    fun openAuthenticationIfFailed(authAttempt: AuthenticationAttempt?) {
        // A null session is left alone. Only a non-null attempt whose success flag is false sends
        // the user back to authentication.
        if (authAttempt != null && !authAttempt.success) {
            startActivity(Intent(this, HomehubAuthenticationActivity::class.java))
            // Finishing keeps this chooser out of the back stack behind the authentication screen.
            finish()
        }
    }

    fun selectExpert(expertCode: String, authAttempt: AuthenticationAttempt?) {
        // The session manager stores the code in both branches, even when there is no attempt to
        // carry it.
        sessionUtils.setActivationCode(expertCode)
        if (authAttempt == null) {
            sessionUtils.emitCurrentSession()
        } else {
            authAttempt.setActivationCode(expertCode)
            val definition = authAttempt.currentStateDefinition
            // One field is copied into the attempt's values only when both key and value are
            // non-blank. A key "pin" with value " " is skipped.
            definition?.getFirstNonEmptyField()?.let {
                if (it.key.isNotBlank() && it.value.isNotBlank()) {
                    authAttempt.values[it.key] = it.value
                }
            }
            // Values are written before emitting, so collectors receive the attempt already
            // updated.
            sessionUtils.emitSession(authAttempt)
        }
    }
}
