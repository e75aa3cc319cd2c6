/*
 * Renders the passcode screen for PasscodeActivity. On each composition it reads the activity's
 * view model and fields and passes them to the shared app.login.PasscodeScreen composable. User
 * input goes back to the activity: entered digits go to handlePasscode, the biometric button goes
 * to resetPasscode, and exit sets a cancelled result.
 */
package com.ralmetia.auth.controllers

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.forms3.systemBarsPaddingWithColor

internal class PasscodeScreen(private val activity: PasscodeActivity) {

    @Composable
    fun composeContent() {
        val modifier = Modifier.systemBarsPaddingWithColor()
        val vm = activity.viewModel
        // In the two confirm states the field shows the second entry; in every other state it
        // shows the first.
        val passcode = if (vm.mode == PasscodeActivity.State.PASSCODE_CONFIRM ||
            vm.mode == PasscodeActivity.State.PASSCODE_CONFIRM_INVALID
        ) {
            vm.confirmPasscode
        } else {
            vm.passcode
        }
        val passcodeCount = activity.fieldCount
        val biometricAvailable = activity.biometricAvailable
        // Failures are subtracted from 4, so one failed attempt shows 3 remaining.
        val attempts = 4 - activity.failedAttempts
        // Exit is shown unless the launching intent sets allowExit to false.
        val cancelable = activity.intent.getBooleanExtra("allowExit", true)
        app.login.PasscodeScreen(
            modifier = modifier,
            passcode = passcode,
            passcodeUpdate = ::onPasscodeEntered,
            passcodeLength = passcodeCount,
            biometricEnabled = biometricAvailable && vm.biometricEnabled,
            biometricClick = ::onRetryRequested,
            isError = vm.mode.isError,
            remainingAttempts = attempts,
            passcodeState = vm.mode,
            showExit = cancelable,
            onExit = ::onCloseRequested
        )
    }

    private fun onPasscodeEntered(passcode: String) {
        activity.handlePasscode(passcode)
    }

    private fun onRetryRequested() {
        activity.resetPasscode()
    }

    private fun onCloseRequested() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
