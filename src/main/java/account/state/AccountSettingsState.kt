/*
 * Holds the on/off flags shown on the account settings screen, along with the snackbar host used
 * by that screen. Each helper returns a copy with a different subset of flags replaced. Because
 * copy reuses existing property values, every copy made from one instance shares the same
 * SnackbarHostState.
 */
package account.state

import androidx.compose.material.SnackbarHostState

data class AccountSettingsState(
	val allowDisableChat: Boolean,
	val allowDisablePasscode: Boolean,
	val isChatEnabled: Boolean,
	val isCallerIdEnabled: Boolean,
	val isPasscodeEnabled: Boolean,
	val isPrivacySettingsEnabled: Boolean,
	val snackbarState: SnackbarHostState = SnackbarHostState(),
) {
	/**
	 * Sets allowDisableChat to false and allowDisablePasscode to true whatever their prior values
	 * were, and leaves isChatEnabled and isPrivacySettingsEnabled unchanged.
	 */
	fun withCallerIdAndPasscode(callerIdEnabled: Boolean, passcodeEnabled: Boolean): AccountSettingsState =
		copy(
			allowDisableChat = false,
			allowDisablePasscode = true,
			isCallerIdEnabled = callerIdEnabled,
			isPasscodeEnabled = passcodeEnabled,
		)

	/**
	 * Replaces all five chat, caller-id and passcode flags from the arguments and keeps
	 * isPrivacySettingsEnabled and snackbarState.
	 */
	fun withFlags(
		allowDisableChat: Boolean,
		allowDisablePasscode: Boolean,
		chatEnabled: Boolean,
		callerIdEnabled: Boolean,
		passcodeEnabled: Boolean,
	): AccountSettingsState =
		copy(
			allowDisableChat = allowDisableChat,
			allowDisablePasscode = allowDisablePasscode,
			isChatEnabled = chatEnabled,
			isCallerIdEnabled = callerIdEnabled,
			isPasscodeEnabled = passcodeEnabled,
		)

	/**
	 * Leaves both chat flags and the privacy flag as they were.
	 */
	fun withPasscodeSettings(
		allowDisablePasscode: Boolean,
		callerIdEnabled: Boolean,
		passcodeEnabled: Boolean,
	): AccountSettingsState =
		copy(
			allowDisablePasscode = allowDisablePasscode,
			isCallerIdEnabled = callerIdEnabled,
			isPasscodeEnabled = passcodeEnabled,
		)

	companion object {
		// Every flag is false here, and its SnackbarHostState is created once and carried into
		// every copy derived from DEFAULT.
		val DEFAULT: AccountSettingsState =
			AccountSettingsState(
				allowDisableChat = false,
				allowDisablePasscode = false,
				isChatEnabled = false,
				isCallerIdEnabled = false,
				isPasscodeEnabled = false,
				isPrivacySettingsEnabled = false,
			)
	}
}
