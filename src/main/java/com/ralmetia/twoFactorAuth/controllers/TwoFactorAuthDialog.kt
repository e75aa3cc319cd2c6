/*
 * Runs a two-factor sign-in screen. The user picks an authentication method, enters the code sent
 * for it, and may then be asked to confirm a phone number before the screen closes. onCreate
 * connects three LiveData streams from PhoneVerificationViewModel to handlers, and these move the
 * screen between states by rewriting the labels and visibilities of the same views. The click
 * handlers choose an action from the current button text, so each state's label also marks the
 * state. The "origin" extra, kept in viewModel.retryCount, decides which extras are read at start
 * and how finishWithResult hands the assignment and action option back.
 */
package com.ralmetia.twoFactorAuth.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.loan2.ActionOption
import app.loan2.Assignment
import app.auth2.AuthMethods
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.ui.binding.TwoFactorAuthBinding
import app.di.ScreenVisitor
import javax.inject.Inject
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.nexus.settings.AppPrefs
import app.nexus.settings.CustomStringsStore
import app.util.getParcelableExtraCompat
import verification.PhoneVerificationViewModel

class TwoFactorAuthDialog : SNAppCompatActivity() {
    private lateinit var binding: TwoFactorAuthBinding
    @Inject lateinit var customResources: CustomStringsStore

    @Inject lateinit var dialogHelper: AppPrefs
    val viewModel: PhoneVerificationViewModel by viewModels()

    // region [ Initialize ]

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TwoFactorAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getAuthMethods fills the radio group with choices. tokenLive reports whether the entered
        // code was accepted, and phoneVerifiedLive reports the result of the phone check.
        viewModel.getAuthMethods().observe(this) { handleAuthMethods(this, it) }
        viewModel.tokenLive.observe(this) { handleSendCodeState(this, it) }
        viewModel.phoneVerifiedLive.observe(this) { handleVerifyPhoneState(this, it) }
        // readIntentExtras and finishWithResult both branch on this value, so it must be set
        // before readIntentExtras runs. When the extra is missing, the value is 0, and
        // finishWithResult then only closes the screen without setting a result.
        viewModel.retryCount = intent.getIntExtra("origin", 0)

        readIntentExtras()

        binding.backButton.setOnClickListener { onBackClicked(this, it) }
        binding.resendButton.setOnClickListener { onResendClicked(this, it) }
        binding.primaryButton.setOnClickListener { onPrimaryButtonClicked(this, it) }

        // This sets the primary label to the "send_code_button" text, which onPrimaryButtonClicked
        // needs to find its first action.
        resetToInitialState()
    }

    fun readIntentExtras() {
        // Origins that hand over an assignment and action option to pass back on success
        when (viewModel.retryCount) {
            100, 102, 103 -> {
                // If the assignment extra is missing, the action option is never read either, and
                // both view model fields keep their earlier values.
                val assignment = getParcelableExtraCompat(intent, "assignment", Assignment::class.java) ?: return
                viewModel.assignment = assignment
                val actionOption = getParcelableExtraCompat(intent, "actionOption", ActionOption::class.java) ?: return
                viewModel.actionOption = actionOption
            }
        }
    }

    // endregion [ Initialize ]


    // region [ Handle Events ]

    private fun onBackClicked(dialog: TwoFactorAuthDialog, view: View) {
        dialog.finish()
    }

    private fun onResendClicked(dialog: TwoFactorAuthDialog, view: View) {

        var buttonText = binding.resendButton.text

        // Matching compares against the configured label strings. Text that matches neither label
        // does nothing, and if both labels share one string, the first branch wins.
        when (buttonText) {
           customResources.getString("get_a_new_code_button") -> {resetToInitialState()}

            customResources.getString("cancel_verify_phone_button") -> {
                finishWithResult()
            }
        }
    }

    private fun onPrimaryButtonClicked(dialog: TwoFactorAuthDialog, view: View) {
        val primaryButtonText = binding.primaryButton.text
        // The button's label is the only record of the current step, so every state change must
        // set one of these three strings exactly.
        when (primaryButtonText) {
            customResources.getString("send_code_button") -> {
                sendCodeForSelectedMethod()
            }
            customResources.getString("verify_code_button") -> {
                submitVerificationCode()
            }
            customResources.getString("verify_phone_button") -> {
                submitPhoneNumber()
            }
        }
    }

    // endregion [ Handle Events ]


    fun resetToInitialState() {
        binding.codeInput.visibility = View.GONE
        // The text is cleared before the input type is restored, so an old code or phone number
        // never carries into a new attempt.
        binding.codeInput.text.clear()
        binding.codeInput.inputType = InputType.TYPE_CLASS_TEXT
        binding.titleText.text = customResources.getString("two_factor_auth_needed_message")
        binding.radioGroup.visibility = View.VISIBLE
        binding.resendButton.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        binding.primaryButton.text = customResources.getString("send_code_button")
        binding.messageText.text = customResources.getString("select_method_of_authentication_message")
    }

    fun showAuthMethodOptions(authMethods: AuthMethods) {
        // Each button's id is its list index, so the three methods get ids 0, 1 and 2, and that
        // index is what selectAuthMethod receives. Every call adds buttons without removing the
        // ones already there.
        for ((i, authMethod) in authMethods.authMethods.withIndex()) {
            val radioButton = layoutInflater.inflate(LayoutIds.auth_method_radio_button, binding.radioGroup, false) as RadioButton
            radioButton.id = i
            radioButton.text = authMethod.value
            binding.radioGroup.addView(radioButton)
        }
    }

    fun sendCodeForSelectedMethod() {
        // A RadioGroup reports -1 when nothing is checked. Because ids start at 0, every real
        // selection passes this test.
        if (binding.radioGroup.checkedRadioButtonId != -1) {
            // The screen switches to code entry right away and does not wait for any reply from
            // the view model.
            viewModel.selectAuthMethod(binding.radioGroup.checkedRadioButtonId)
            binding.errorText.visibility = View.GONE
            binding.radioGroup.visibility = View.GONE
            binding.codeInput.visibility = View.VISIBLE
            binding.primaryButton.text = customResources.getString("verify_code_button")
            binding.resendButton.visibility = View.VISIBLE
            binding.resendButton.text = customResources.getString("get_a_new_code_button")
        } else {
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.text = getString(ResourceIds2.select_auth_method_error)
        }
    }

    fun submitVerificationCode() {
        val token = binding.codeInput.text.toString()
        viewModel.verifyCode(token)
    }

    fun submitPhoneNumber() {
        viewModel.phone = binding.codeInput.text.toString()
        viewModel.checkPhoneVerified()
    }


    // region [ Handle ViewModel Events ]

    private fun handleAuthMethods(dialog: TwoFactorAuthDialog, authMethods: AuthMethods) {
        dialog.showAuthMethodOptions(authMethods)
    }

    /**
     * A true value means the code was accepted. A false value keeps the code entry screen and
     * shows an error.
     */
    private fun handleSendCodeState(dialog: TwoFactorAuthDialog, b: Boolean) {
        if (b) {
            // Verify Phone
            if (dialog.viewModel.verificationRequired) {
                dialog.showVerifyPhoneState()
            }
            // Return to callee
            else {
                dialog.finishWithResult()
            }
        } else {
            dialog.binding.errorText.text = dialog.getString(ResourceIds2.verification_failed_message)
            dialog.binding.errorText.visibility = View.VISIBLE
        }
    }

    private fun handleVerifyPhoneState(dialog: TwoFactorAuthDialog, b: Boolean) {
        if (b) {
            dialog.finishWithResult()
        } else {
            dialog.binding.errorText.text = dialog.getString(ResourceIds2.phone_verification_failed_message)
            dialog.binding.errorText.visibility = View.VISIBLE
        }
    }

    fun showVerifyPhoneState() {
        binding.titleText.text = customResources.getString("verify_phone_title")
        binding.messageText.text = customResources.getString("verify_phone_message")
        binding.codeInput.text.clear()
        // The same input field is reused for the phone number, so its input type changes to a
        // phone keypad and is prefilled with viewModel.phone.
        binding.codeInput.inputType = InputType.TYPE_CLASS_PHONE
        binding.codeInput.setText(viewModel.phone)
        binding.primaryButton.text = customResources.getString("verify_phone_button")
        // A blank cancel label hides the secondary button. onResendClicked acts only on label
        // text, so a visible button with a blank label would do nothing.
        if(customResources.getString("cancel_verify_phone_button").isBlank()){
            binding.resendButton.visibility = View.GONE
        } else {
           binding.resendButton.visibility = View.VISIBLE
            binding.resendButton.text = customResources.getString("cancel_verify_phone_button")}
    }

    // endregion [ Handle ViewModel Events ]

    fun finishWithResult() {
        // Origins 100 and 103 return the assignment and action option as an OK result. Origin 102
        // sends them in a local "sn_activity_feed" broadcast tagged FROM twoFactorAuth. Origin 101
        // returns OK with no extras, and any other origin closes the screen without setting a
        // result.
        when (viewModel.retryCount) {
            100, 103 -> {
                val data = Intent()
                data.putExtra("assignment", viewModel.assignment)
                data.putExtra("actionOption", viewModel.actionOption)
                setResult(Activity.RESULT_OK, data)
                this.finish()
            }
            102 -> {
                val broadcastIntent = Intent("sn_activity_feed")
                broadcastIntent.putExtra("assignment", viewModel.assignment)
                broadcastIntent.putExtra("actionOption", viewModel.actionOption)
                broadcastIntent.putExtra("FROM", "twoFactorAuth")
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)
                this.finish()
            }
            101 -> {
                val data = Intent()
                setResult(Activity.RESULT_OK, data)
                this.finish()
            }
            else -> this.finish()
        }
    }
}
