/*
 * Holds the immutable display state of the account main screen and derives new states from loaded
 * profile data. Each builder method returns a copy that sets only the fields it names. Any flag it
 * leaves out keeps whatever value the receiving state had, so the result depends on which state it
 * is called on and in what order the builders are applied.
 */
package account.state

import app.ui2.AvatarState
import app.ui2.SnuiAvatarSize

/**
 * Defaults describe the screen before any profile is loaded: a large avatar marked as loading,
 * empty text, a zero notification count and every section flag off.
 */
data class AccountMainScreenState(
    val avatarState: AvatarState =
        AvatarState(
            avatarSize = SnuiAvatarSize.Large,
            loading = true,
        ),
    val fullName: String = "",
    val subtitle: String = "",
    val showCategories: Boolean = false,
    val showNotifications: Boolean = false,
    val notificationCount: Int = 0,
    val showCompensation: Boolean = false,
    val showCalculator: Boolean = false,
    val showScanner: Boolean = false,
    val showLearn: Boolean = false,
    val showPersonalInfo: Boolean = false,
    val showLicenses: Boolean = false,
    val showLinks: Boolean = false,
    val showDevTools: Boolean = false,
    val showSNUICatalog: Boolean = false,
    val appVersion: String = "",
    val showWatermark: Boolean = false,
    val refreshing: Boolean = false,
    val showShareApp: Boolean = false,
) {
    /**
     * Fills in the name and email but leaves the avatar URL and showCategories untouched, so those
     * keep their previous values. The name is joined with one space and then trimmed: firstName
     * "Ann" with lastName "" gives "Ann", not "Ann ".
     */
    fun withNameAndEmail(
        firstName: String,
        lastName: String,
        email: String,
        showLearn: Boolean,
        showWatermark: Boolean,
    ): AccountMainScreenState =
        copy(
            fullName = "$firstName $lastName".trim(),
            subtitle = email,
            avatarState =
                avatarState.copy(
                    firstName = firstName,
                    lastName = lastName,
                    loading = false,
                ),
            showNotifications = true,
            showLearn = showLearn,
            showPersonalInfo = true,
            showWatermark = showWatermark,
            refreshing = false,
        )

    /**
     * Works like withNameAndEmail but also sets the avatar URL and turns categories on. An empty
     * avatarUrl is stored as null on the avatar, so an empty string never reaches it as a URL. The
     * compensation, licenses and share-app flags are left as they were.
     */
    fun withProfileAndEmail(
        avatarUrl: String,
        firstName: String,
        lastName: String,
        email: String,
        showCalculator: Boolean,
        showScanner: Boolean,
        showLearn: Boolean,
        showWatermark: Boolean,
    ): AccountMainScreenState =
        copy(
            fullName = "$firstName $lastName".trim(),
            subtitle = email,
            avatarState =
                avatarState.copy(
                    url = if (avatarUrl.isEmpty()) null else avatarUrl,
                    firstName = firstName,
                    lastName = lastName,
                    loading = false,
                ),
            showCategories = true,
            showNotifications = true,
            showCalculator = showCalculator,
            showScanner = showScanner,
            showLearn = showLearn,
            showPersonalInfo = true,
            showWatermark = showWatermark,
            refreshing = false,
        )

    /**
     * Uses the license string instead of an email as the subtitle. It is the only builder that
     * sets showCompensation and showLicenses. It leaves showNotifications unchanged, so on a
     * default state that flag stays false.
     */
    fun withProfileAndLicense(
        avatarUrl: String,
        firstName: String,
        lastName: String,
        license: String,
        showCompensation: Boolean,
        showCalculator: Boolean,
        showScanner: Boolean,
        showLearn: Boolean,
        showLicenses: Boolean,
        showWatermark: Boolean,
    ): AccountMainScreenState =
        copy(
            fullName = "$firstName $lastName".trim(),
            subtitle = license,
            avatarState =
                avatarState.copy(
                    url = if (avatarUrl.isEmpty()) null else avatarUrl,
                    firstName = firstName,
                    lastName = lastName,
                    loading = false,
                ),
            showCategories = true,
            showCompensation = showCompensation,
            showCalculator = showCalculator,
            showScanner = showScanner,
            showLearn = showLearn,
            showPersonalInfo = true,
            showLicenses = showLicenses,
            showWatermark = showWatermark,
            refreshing = false,
        )

    /**
     * Forces showLearn off and showShareApp on, whatever the receiver held, and clears refreshing
     * like the other builders. The calculator, notification, compensation and license flags carry
     * over from the receiver.
     */
    fun withProfileAndRefresh(
        avatarUrl: String,
        firstName: String,
        lastName: String,
        email: String,
        showWatermark: Boolean,
        showScanner: Boolean,
    ): AccountMainScreenState =
        copy(
            fullName = "$firstName $lastName".trim(),
            subtitle = email,
            avatarState =
                avatarState.copy(
                    url = if (avatarUrl.isEmpty()) null else avatarUrl,
                    firstName = firstName,
                    lastName = lastName,
                    loading = false,
                ),
            showCategories = true,
            showScanner = showScanner,
            showLearn = false,
            showPersonalInfo = true,
            showWatermark = showWatermark,
            refreshing = false,
            showShareApp = true,
        )

    /**
     * Changes only the refreshing flag. Each profile builder above sets it back to false, so a
     * refresh started here stays on until one of them is applied.
     */
    fun withRefreshing(refreshing: Boolean): AccountMainScreenState =
        copy(
            refreshing = refreshing,
        )
}
