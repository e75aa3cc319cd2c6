/*
 * Runs as a loop with the session: every attempt emitted by sessionUtils goes to bindTo, which
 * either hands off to another screen and finishes or redraws the title, error, fields and both
 * buttons from the current step. A button tap writes its action's key and value into the attempt
 * and submits it back to sessionUtils, and the next emitted attempt rebinds the screen.
 * fieldAdapter holds the same attempt object the buttons submit, so edits in the fields reach the
 * submission. The adapter must exist before the subscription starts, because bindTo uses it.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import app.auth.AuthenticationFieldAdapter
import app.di.ScreenVisitor
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.session2.EnvironmentManager
import app.session2.SessionManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The sign-in and registration form of the launcher's path (RalmeTiaMain without the tab view):
 * shows each step of the session's authentication attempt, its fields through
 * AuthenticationFieldAdapter and its primary and secondary actions, and submits the attempt with
 * the chosen action. A step that chooses an expert or asks for the agreement opens its screen; an
 * attempt with no step left goes back to RalmeTiaMain.
 */
class AuthenticationMainActivity : SNAppCompatActivity() {
    @Inject
    lateinit var envCache: EnvironmentManager

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var navigator: ProfileRepository

    @Inject
    lateinit var sessionUtils: SessionManager

    private lateinit var fieldAdapter: AuthenticationFieldAdapter

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_main)
        // The adapter's callback clicks the primary button, so finishing input in a field goes
        // through the same validation and submission as a tap.
        fieldAdapter = AuthenticationFieldAdapter(this) { primaryButton().performClick() }
        findViewById<RecyclerView>(R.id.authFields).apply {
            layoutManager = LinearLayoutManager(this@AuthenticationMainActivity)
            adapter = fieldAdapter
        }
        // Observed on the main thread because bindTo touches views; a stream error is shown in the
        // error view, and the subscription is disposed together with the activity's other
        // disposables.
        addDisposable(
            sessionUtils.authenticationAttempts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindTo) { error -> showStepError(error.message.orEmpty()) },
        )
    }

    private fun primaryButton() = findViewById<Button>(R.id.authPrimaryButton)

    private fun bindTo(authAttempt: AuthenticationAttempt) {
        // The checks below go in a fixed order, each starting its screen and finishing: no step
        // left opens RalmeTiaMain, then the expert chooser, then the agreement, then email
        // verification. An attempt that has both an expert chooser and an agreement therefore
        // opens only the expert chooser.
        val step = authAttempt.currentStateDefinition
        if (step == null) {
            startActivity(Intent(this, RalmeTiaMain::class.java))
            finish()
            return
        }
        if (authAttempt.hasExpertChooser()) {
            startActivity(Intent(this, ExpertChooserActivity::class.java))
            finish()
            return
        }
        if (authAttempt.hasAgreement()) {
            startActivity(Intent(this, CombinedTermsAndConditionsActivity::class.java))
            finish()
            return
        }
        if (authAttempt.currentState == "post_auth_waiting_for_email_verification") {
            startActivity(Intent(this, EmailVerificationActivity::class.java))
            finish()
            return
        }
        findViewById<TextView>(R.id.authTitle).text = step.title
        // The step's own error wins; the attempt's error shows only when the step's is blank, and
        // a blank result hides the view.
        showStepError(step.error.ifBlank { authAttempt.error })
        fieldAdapter.setAttempt(authAttempt)
        bindAction(primaryButton(), authAttempt, step.primaryAction)
        bindAction(findViewById(R.id.authSecondaryButton), authAttempt, step.secondaryAction)
    }

    private fun showStepError(error: String) {
        val view = findViewById<TextView>(R.id.authError)
        view.text = error
        view.visibility = if (error.isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * A step with no action for this slot hides the button, so a step may show one button or none.
     */
    private fun bindAction(button: Button, authAttempt: AuthenticationAttempt, action: AuthenticationAction?) {
        if (action == null) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        // Re-enabled on every bind because a tap disables it; the next attempt emitted after a
        // submission makes it usable again.
        button.isEnabled = true
        button.text = action.label
        button.setOnClickListener {
            // A validating action with invalid fields shows the fields' errors and submits nothing.
            if (action.validate && !authAttempt.isEveryFieldValidWithConfirm()) {
                fieldAdapter.setAttempt(authAttempt)
                return@setOnClickListener
            }
            if (action.key.isNotEmpty()) {
                // The key is written only when the action names one; an action with an empty key
                // submits the values unchanged.
                authAttempt.values[action.key] = action.value
            }
            // Disabled before submitting so repeated taps cannot send the same attempt twice while
            // the reply is pending.
            button.isEnabled = false
            addDisposable(sessionUtils.submitAuthenticationAttempt(authAttempt))
        }
    }
}
