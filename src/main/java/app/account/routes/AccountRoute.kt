package app.account.routes

/**
 * Routes for the account flow.
 */
public sealed class AccountRoute(public val label: String) {
    /**
     * The entrance route into the account flow.
     */
    public data object EntranceRoute : AccountRoute("AccountEntrance") {
        /**
         * This is the only route whose toString() equals its label ("AccountEntrance"). Code that
         * assumes the two strings match would work for this route but not for any other.
         */
        override fun toString(): String = "AccountEntrance"
    }

    /**
     * The main route for the account flow.
     */
    public data object MainRoute : AccountRoute("AccountMain") {
        /**
         * A data object would otherwise print its own name ("MainRoute"). This override drops both
         * the "Route" suffix and the "Account" prefix that label carries, so toString() is "Main"
         * while label is "AccountMain". Code that matches routes by label cannot be fed
         * toString(), and the same split holds for the routes below.
         */
        override fun toString(): String = "Main"
    }

    /**
     * The route for the account messages screen.
     */
    public data object MessagesRoute : AccountRoute("AccountMessages") {
        override fun toString(): String = "Messages"
    }

    /**
     * The route for the account notifications screen, on which the bottom bar is hidden.
     */
    public data object NotificationsRoute : AccountRoute("AccountNotifications") {
        override fun toString(): String = "Notifications"
    }

    /**
     * The route for the account scanner screen.
     */
    public data object ScannerRoute : AccountRoute("AccountScanner") {
        override fun toString(): String = "Scanner"
    }

    /**
     * The route for the account calculator screen.
     */
    public data object CalculatorRoute : AccountRoute("AccountCalculator") {
        override fun toString(): String = "Calculator"
    }

    /**
     * The route for the account learn screen.
     */
    public data object LearnRoute : AccountRoute("AccountLearn") {
        override fun toString(): String = "Learn"
    }

    /**
     * The route for the account support screen.
     */
    public data object SupportRoute : AccountRoute("AccountSupport") {
        override fun toString(): String = "Support"
    }

    /**
     * The route for the delete account screen.
     */
    public data object DeleteAccountRoute : AccountRoute("AccountDeleteAccount") {
        /**
         * The delete-account routes keep "DeleteAccount" in toString(), so only the label's
         * leading "Account" is dropped here.
         */
        override fun toString(): String = "DeleteAccount"
    }

    /**
     * The route for the delete account via call support screen.
     */
    public data object DeleteAccountCallSupportRoute : AccountRoute("AccountDeleteAccountCallSupport") {
        override fun toString(): String = "DeleteAccountCallSupport"
    }

    /**
     * The route for the delete account via email support screen.
     */
    public data object DeleteAccountEmailSupportRoute : AccountRoute("AccountDeleteAccountEmailSupport") {
        override fun toString(): String = "DeleteAccountEmailSupport"
    }

    /**
     * The route for the account personal info screen.
     */
    public data object PersonalInfoRoute : AccountRoute("AccountPersonalInfo") {
        override fun toString(): String = "PersonalInfo"
    }

    /**
     * The route for the change passcode screen.
     */
    public data object ChangePasscodeRoute : AccountRoute("AccountChangePasscode") {
        override fun toString(): String = "ChangePasscode"
    }

    /**
     * The route for the privacy settings screen.
     */
    public data object PrivacySettingsRoute : AccountRoute("PrivacySettingsRoute") {
        override fun toString(): String = "PrivacySettings"
    }

    /**
     * The route for the account quick links screen.
     */
    public data object QuickLinksRoute : AccountRoute("AccountQuickLinks") {
        override fun toString(): String = "QuickLinks"
    }

    /**
     * The route for the account compensation screen.
     */
    public data object CompensationRoute : AccountRoute("AccountCompensation") {
        override fun toString(): String = "Compensation"
    }

    /**
     * The route for the account settings screen.
     */
    public data object SettingsRoute : AccountRoute("AccountSettings") {
        override fun toString(): String = "Settings"
    }

    /**
     * The route for the dev tools screen.
     */
    public data object DevToolsRoute : AccountRoute("AccountDevTools") {
        override fun toString(): String = "DevTools"
    }

    /**
     * The route for the licenses screen.
     */
    public data object LicensesRoute : AccountRoute("AccountLicenses") {
        override fun toString(): String = "Licenses"
    }
}
