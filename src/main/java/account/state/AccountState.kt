/*
 * Combines the states of the account screens (main, info, quick links, licenses, settings, delete,
 * privacy) into one immutable value. Each method returns a new AccountState through copy,
 * replacing only the screen states it names and keeping the rest. The profile-update methods
 * differ in which screens they touch and in which settings helper they use, so picking one decides
 * whether flags such as allowDisableChat are forced or taken from the caller. The watermark flag
 * is read from the current main state and passed back in, so profile updates do not change it.
 */
package account.state

import app.contacts.profile.LOLicense

data class AccountState(
	val mainScreenState: AccountMainScreenState,
	val infoScreenState: AccountInfoState,
	val quickLinksScreenState: AccountQuickLinksState,
	val licensesScreenState: AccountLicensesState,
	val settingsScreenState: AccountSettingsState,
	val deleteScreenState: AccountDeleteScreenState,
	val privacySettingsScreenState: AccountPrivacySettingsScreenState,
) {
	/**
	 * Stores the refresh callback in the quick links state, so calling it later runs whatever
	 * lambda was passed here, not the one from any earlier call.
	 */
	fun withAppVersion(
		appVersion: String,
		showDevTools: Boolean,
		showSNUICatalog: Boolean,
		quickLinksRefresh: () -> Unit,
	): AccountState =
		copy(
			mainScreenState = mainScreenState.copy(
				showDevTools = showDevTools,
				showSNUICatalog = showSNUICatalog,
				appVersion = appVersion,
			),
			quickLinksScreenState = quickLinksScreenState.copy(onRefresh = quickLinksRefresh),
		)

	/**
	 * Passes the same flag to the main, info and licenses states only; the quick links refresh
	 * flag is set separately through withQuickLinksEnabled.
	 */
	fun withOptInEnabled(optInEnabled: Boolean): AccountState {
		return copy(
			mainScreenState = mainScreenState.withRefreshing(optInEnabled),
			infoScreenState = infoScreenState.withRefreshing(optInEnabled),
			licensesScreenState = licensesScreenState.withRefreshing(optInEnabled),
		)
	}

	fun withQuickLinksEnabled(quickLinksEnabled: Boolean): AccountState =
		copy(quickLinksScreenState = quickLinksScreenState.withRefreshing(quickLinksEnabled))

	/**
	 * Touches every screen except the delete screen.
	 */
	fun updateAccountProfile(
		avatarUrl: String,
		firstName: String,
		lastName: String,
		cellPhone: String,
		email: String,
		companyName: String,
		informationSharingBody: String,
		optOutNoticeBody: String,
		sellingInformationBodyOne: String,
		sellingInformationBodyTwo: String,
		showLearn: Boolean,
		showPersonalInfo: Boolean,
		callerIdEnabled: Boolean,
		passcodeEnabled: Boolean,
	): AccountState {
		// showPersonalInfo is applied by a copy after withNameAndEmail returns, so it takes this
		// argument whatever that helper sets.
		val mainState =
			mainScreenState.withNameAndEmail(
				firstName = firstName,
				lastName = lastName,
				email = email,
				showLearn = showLearn,
				showWatermark = mainScreenState.showWatermark,
			).copy(showPersonalInfo = showPersonalInfo)
		// Only digits are kept from the cell phone, so "(555) 123-4567" becomes "5551234567", and
		// an input with no digits becomes an empty string.
		val infoState =
			infoScreenState.withProfile(
				avatarUrl = avatarUrl,
				firstName = firstName,
				lastName = lastName,
				cellPhone = cellPhone.filter { Character.isDigit(it) },
				email = email,
			)
		// Settings go through withCallerIdAndPasscode, which sets allowDisableChat to false and
		// allowDisablePasscode to true. The privacy screen is rebuilt through resetConsent with
		// the new company and notice texts.
		return copy(
			mainScreenState = mainState,
			infoScreenState = infoState,
			quickLinksScreenState = quickLinksScreenState.withRefreshing(false),
			licensesScreenState = licensesScreenState.withRefreshing(false),
			settingsScreenState = settingsScreenState.withCallerIdAndPasscode(
				callerIdEnabled = callerIdEnabled,
				passcodeEnabled = passcodeEnabled,
			),
			privacySettingsScreenState = privacySettingsScreenState.resetConsent(
				companyName = companyName,
				informationSharingBody = informationSharingBody,
				optOutNoticeBody = optOutNoticeBody,
				sellingInformationBodyOne = sellingInformationBodyOne,
				sellingInformationBodyTwo = sellingInformationBodyTwo,
			),
		)
	}

	/**
	 * Sets only the one flag, without reading or changing allowDisableChat or
	 * allowDisablePasscode; withChatEnabled and withPasscodeEnabled below work the same way.
	 */
	fun withCallerIdEnabled(callerIdEnabled: Boolean): AccountState =
		copy(settingsScreenState = settingsScreenState.copy(isCallerIdEnabled = callerIdEnabled))

	fun withChatEnabled(chatEnabled: Boolean): AccountState =
		copy(settingsScreenState = settingsScreenState.copy(isChatEnabled = chatEnabled))

	/**
	 * Unlike the other profile updates, this one lets the caller set both allow flags and the chat
	 * flag.
	 */
	fun updateFullProfile(
		firstName: String,
		lastName: String,
		cellPhone: String,
		officePhone: String,
		email: String,
		website: String,
		bio: String,
		avatarUrl: String,
		licenseString: String,
		licenses: List<AccountStateLicense>,
		showCalculator: Boolean,
		showScanner: Boolean,
		showLearn: Boolean,
		showCompensation: Boolean,
		showPersonalInfo: Boolean,
		allowDisableChat: Boolean,
		allowDisablePasscode: Boolean,
		chatEnabled: Boolean,
		callerIdEnabled: Boolean,
		passcodeEnabled: Boolean,
	): AccountState {
		// showLicenses comes from the list, not from licenseString: an empty list hides licenses
		// even when licenseString has text.
		val mainState =
			mainScreenState.withProfileAndLicense(
				firstName = firstName,
				lastName = lastName,
				license = licenseString,
				showCompensation = showCompensation,
				showCalculator = showCalculator,
				showScanner = showScanner,
				showLearn = showLearn,
				showLicenses = licenses.isNotEmpty(),
				showWatermark = mainScreenState.showWatermark,
				avatarUrl = avatarUrl,
			).copy(showPersonalInfo = showPersonalInfo)
		// Both phone numbers are reduced to their digits, for example "555.987.6543" becomes
		// "5559876543".
		val infoState =
			infoScreenState.withEditableDetails(
				firstName = firstName,
				lastName = lastName,
				cellPhone = cellPhone.filter { Character.isDigit(it) },
				officePhone = officePhone.filter { Character.isDigit(it) },
				email = email,
				website = website,
				bio = bio,
				avatarUrl = avatarUrl,
			)
		// Each AccountStateLicense becomes an LOLicense built from stateName and stateLicense, in
		// list order. The quick links and privacy states are left unchanged.
		return copy(
			mainScreenState = mainState,
			infoScreenState = infoState,
			licensesScreenState = licensesScreenState.withLicenses(licenses.map { LOLicense(it.stateName, it.stateLicense) }),
			settingsScreenState = settingsScreenState.withFlags(
				allowDisableChat = allowDisableChat,
				allowDisablePasscode = allowDisablePasscode,
				chatEnabled = chatEnabled,
				callerIdEnabled = callerIdEnabled,
				passcodeEnabled = passcodeEnabled,
			),
		)
	}

	/**
	 * Writes the count directly, with no check on range or sign.
	 */
	fun withCount(count: Int): AccountState = copy(mainScreenState = mainScreenState.copy(notificationCount = count))

	/**
	 * Leaves the quick links and privacy states unchanged, and leaves showPersonalInfo as it was.
	 */
	fun updateContactInfo(
		avatarUrl: String,
		firstName: String,
		lastName: String,
		cellPhone: String,
		officePhone: String,
		email: String,
		website: String,
		bio: String,
		showCompensation: Boolean,
		showCalculator: Boolean,
		showScanner: Boolean,
		showLearn: Boolean,
		callerIdEnabled: Boolean,
		passcodeEnabled: Boolean,
	): AccountState {
		// showCompensation is applied by a copy after withProfileAndEmail, so this argument
		// decides the final value.
		val mainState =
			mainScreenState.withProfileAndEmail(
				firstName = firstName,
				lastName = lastName,
				avatarUrl = avatarUrl,
				email = email,
				showCalculator = showCalculator,
				showScanner = showScanner,
				showLearn = showLearn,
				showWatermark = mainScreenState.showWatermark,
			).copy(showCompensation = showCompensation)
		val infoState =
			infoScreenState.withEditableDetails(
				firstName = firstName,
				lastName = lastName,
				cellPhone = cellPhone.filter { Character.isDigit(it) },
				officePhone = officePhone.filter { Character.isDigit(it) },
				email = email,
				website = website,
				bio = bio,
				avatarUrl = avatarUrl,
			)
		// Like updateAccountProfile, this forces allowDisableChat to false and
		// allowDisablePasscode to true through withCallerIdAndPasscode.
		return copy(
			mainScreenState = mainState,
			infoScreenState = infoState,
			licensesScreenState = licensesScreenState.withRefreshing(false),
			settingsScreenState = settingsScreenState.withCallerIdAndPasscode(
				callerIdEnabled = callerIdEnabled,
				passcodeEnabled = passcodeEnabled,
			),
		)
	}

	fun withPasscodeEnabled(passcodeEnabled: Boolean): AccountState =
		copy(settingsScreenState = settingsScreenState.copy(isPasscodeEnabled = passcodeEnabled))

	/**
	 * Keeps the record's id and replaces only its value; withPrivacyPolicyConsent below does the
	 * same for the other record.
	 */
	fun withThirdPartyConsent(value: Boolean): AccountState =
		copy(
			privacySettingsScreenState = privacySettingsScreenState.copy(
				thirdPartyConsent = privacySettingsScreenState.thirdPartyConsent.copy(
					value = value,
				),
			),
		)

	/**
	 * The settings entry for privacy is enabled when either section is shown: (false, true) gives
	 * true, and only (false, false) gives false.
	 */
	fun withConsents(
		showThirdPartySettings: Boolean,
		showPrivacyPolicySettings: Boolean,
		thirdPartyConsent: UserConsentRecord,
		privacyPolicyConsent: UserConsentRecord,
	): AccountState =
		copy(
			settingsScreenState = settingsScreenState.copy(
				isPrivacySettingsEnabled = showThirdPartySettings || showPrivacyPolicySettings,
			),
			privacySettingsScreenState = privacySettingsScreenState.copy(
				showThirdPartySettings = showThirdPartySettings,
				showPrivacyPolicySettings = showPrivacyPolicySettings,
				thirdPartyConsent = thirdPartyConsent,
				privacyPolicyConsent = privacyPolicyConsent,
			),
		)

	/**
	 * showLinks follows the list, so an empty list hides the quick links entry on the main screen.
	 */
	fun withQuickLinks(links: List<QuickLink>): AccountState =
		copy(
			mainScreenState = mainScreenState.copy(showLinks = links.isNotEmpty()),
			quickLinksScreenState = quickLinksScreenState.withQuickLinks(links),
		)

	/**
	 * Changes only the delete screen, which no profile update method touches.
	 */
	fun withSupportInfo(
		formattedPhone: String,
		email: String,
		supportAvailability: String,
	): AccountState =
		copy(
			deleteScreenState = deleteScreenState.update(
				formattedPhone = formattedPhone,
				email = email,
				supportAvailability = supportAvailability,
			),
		)

	/**
	 * showScanner is carried over from the current main state instead of coming from the caller.
	 * refreshing and showShareApp are applied by a copy afterwards. Settings use
	 * withPasscodeSettings, which keeps both chat flags.
	 */
	fun updateAccount(
		avatarUrl: String,
		firstName: String,
		lastName: String,
		cellPhone: String,
		email: String,
		roleType: String,
		showShareApp: Boolean,
		allowDisablePasscode: Boolean,
		callerIdEnabled: Boolean,
		passcodeEnabled: Boolean,
		refreshing: Boolean,
	): AccountState {
		val mainState =
			mainScreenState.withProfileAndRefresh(
				firstName = firstName,
				lastName = lastName,
				avatarUrl = avatarUrl,
				email = email,
				showWatermark = mainScreenState.showWatermark,
				showScanner = mainScreenState.showScanner,
			).copy(showShareApp = showShareApp, refreshing = refreshing)
		val infoState =
			infoScreenState.withRoleDetails(
				firstName = firstName,
				lastName = lastName,
				cellPhone = cellPhone,
				avatarUrl = avatarUrl,
				email = email,
				roleType = roleType,
			)
		return copy(
			mainScreenState = mainState,
			infoScreenState = infoState,
			quickLinksScreenState = quickLinksScreenState.withRefreshing(false),
			licensesScreenState = licensesScreenState.withRefreshing(false),
			settingsScreenState = settingsScreenState.withPasscodeSettings(
				allowDisablePasscode = allowDisablePasscode,
				callerIdEnabled = callerIdEnabled,
				passcodeEnabled = passcodeEnabled,
			),
		)
	}

	fun withPrivacyPolicyConsent(value: Boolean): AccountState =
		copy(
			privacySettingsScreenState = privacySettingsScreenState.copy(
				privacyPolicyConsent = privacySettingsScreenState.privacyPolicyConsent.copy(
					value = value,
				),
			),
		)

	companion object {
		// Each screen starts from its own empty or default value.
		val DEFAULT: AccountState =
			AccountState(
				mainScreenState = AccountMainScreenState(),
				infoScreenState = AccountInfoState.EMPTY,
				quickLinksScreenState = AccountQuickLinksState.DEFAULT,
				licensesScreenState = AccountLicensesState.getEmpty(),
				settingsScreenState = AccountSettingsState.DEFAULT,
				deleteScreenState = AccountDeleteScreenState.EMPTY,
				privacySettingsScreenState = AccountPrivacySettingsScreenState.DEFAULT,
			)
	}
}
