package app.nexus.settings

import app.contacts.model.ContactId as CustomerId
import app.contacts.model.ContactType as CustomerType
import app.contacts.model.ContactParser
import app.loans3.LoanType

class UserPermissions(
    private val sessionStorage: SessionPrefs,
) {

    // Permissions
    fun canAccessMyLoan(): Boolean {
        // Both session keys must be present. This never uses the logged-out profile fallback that
        // hasPermission gives "user_has_myloan".
        return isLoggedIn &&
                isAppUser &&
                sessionStorage.hasKeys("has_loan_object") &&
                sessionStorage.hasKeys("user_has_myloan")
    }

    fun canAccessStaffFeatures(): Boolean {
        return isLoggedIn && isStaff
    }

    fun canOrderCredit(loanType: LoanType): Boolean {
        // The base flag and the flag for the loan type must both hold. The when is exhaustive, so
        // a new LoanType entry will not compile until it is mapped here. When logged out these
        // names fall to hasProfileFlag, which returns false for them.
        return hasPermission("update_mobile_credit_view") && (when (loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> hasPermission("order_credit_enabled_for_loan")
            LoanType.LOAN_APP -> hasPermission("order_credit_enabled_for_loan_app")
        })
    }

    fun canViewLoanDocuments(): Boolean {
        return canAccessMyLoan() ||
                hasPermission("user_has_1003") ||
                (isAppUser && hasPermission("canViewLoanDocsPriorToLoan"))
    }

    fun canViewMyLoanAsStaff(): Boolean {
        // This calls hasStoredPermission directly. hasPermission("user_has_myloan") also requires
        // isAppUser, which a staff account type never matches.
        return isLoggedIn && hasStoredPermission("user_has_myloan") && isStaff
    }

    fun hasMultiLoanAndMultiDoc(): Boolean {
        return hasPermission("user_has_multi_loan_and_multi_doc")
    }

    // Logged-out users fall back to the flags stored with the profile for some permissions
    fun hasPermission(permission: String): Boolean {
        // Names in the first groups never fall back when logged out. Other names fall back to
        // profile flags, and a name with no profile flag returns false.
        return when (permission) {
            "user_has_unassociated_prequal",
            "user_has_prequal",
            "user_has_pre_approval",
            "allowViewMobileLoanDocs" -> isLoggedIn && hasStoredPermission(permission)

            "user_has_myloan" ->
                if (isLoggedIn) hasStoredPermission(permission) && isAppUser else hasProfileFlag(permission)

            "user_has_1003" -> isLoggedIn && hasStoredPermission(permission) && isAppUser

            "has_mobile_lo_1003_enabled" -> isLoggedIn && hasStoredPermission(permission) && isServicerOrTeamMember

            else -> if (isLoggedIn) hasStoredPermission(permission) else hasProfileFlag(permission)
        }
    }

    val isAppUser: Boolean
        get() = accountType == CustomerType.APP_USER

    fun hasProfileFlag(permission: String): Boolean {
        return when(permission) {
            "user_has_myloan" -> sessionStorage.hasKeys("profile_has_myloan")
            "user_has_education" -> sessionStorage.hasKeys("profile_has_education")
            "user_has_scanner" -> sessionStorage.hasKeys("profile_has_scanner")
            "user_has_calculator" -> sessionStorage.hasKeys("profile_has_calculator")
            "user_has_multi_loan_and_multi_doc" -> sessionStorage.hasKeys("profile_has_multi_loan_and_multi_doc")
            else -> false
        }
    }

    /**
     * This reads session storage on every access, so each isX check re-reads the stored account
     * type.
     */
    val accountType: CustomerType get() = ContactParser.fromKeyOrDefault(sessionStorage.getSessionString("account_type"))

    val isLoggedIn: Boolean get() = sessionStorage.hasToken()

    val isStaff: Boolean get() = isServicer || isPartner || isTeamMember

    val isServicer: Boolean get() = accountType == CustomerType.SERVICER

    val isPartner: Boolean get() = accountType == CustomerType.PARTNER

    val isTeamMember: Boolean get() = accountType == CustomerType.TEAM_MEMBER

    val isServicerOrPartner: Boolean get() = isServicer || isPartner

    val isPartnerOrTeamMember: Boolean get() = isPartner || isTeamMember

    val isServicerOrTeamMember: Boolean get() = isServicer || isTeamMember

    val profile: CustomerId
        @JvmName("profileValue") get() = sessionStorage.getContactRef()

    fun getProfile(): CustomerId = profile

    /** A feature or flag of the session, as hasPermission answers it. */
    fun isEnabled(feature: String): Boolean = hasPermission(feature)

    fun isFeatureEnabled(feature: String): Boolean = hasPermission(feature)

    fun hasFeature(feature: String): Boolean = hasPermission(feature)

    fun hasFlag(flag: String): Boolean = hasPermission(flag)

    /** Whether a session has been loaded, that is, a user is signed in. */
    fun isLoaded(): Boolean = isLoggedIn

    /** A borrower is an app user. */
    fun isBorrower(): Boolean = isAppUser

    /** A loan officer is a servicer. */
    fun isLoanOfficer(): Boolean = isServicer

    /** An assistant is a member of a loan officer's team. */
    fun isAssistant(): Boolean = isTeamMember

    val isLoanOfficer: Boolean
        @JvmName("isLoanOfficerUser") get() = isServicer

    val isAssistant: Boolean
        @JvmName("isAssistantUser") get() = isTeamMember

    /** The signed-in user's own contact. */
    fun currentUser(): CustomerId = profile

    fun getCurrentUser(): CustomerId = profile

    val user: CustomerId get() = profile

    val contactId: CustomerId get() = profile

    val hasLoanAppAccess: Boolean get() = hasPermission("user_has_loan_app_access")

    /** The signed-in user's stored session (VoieViewModel reads its token). */
    fun userSession(): SessionPrefs = sessionStorage

    /** Signed out: no session token. */
    fun isAnonymous(): Boolean = !isLoggedIn

    /** The borrower manages the documents of their own loan (CombinedLoanRequests counts them as the borrower's). */
    fun isDocManager(): Boolean = isAppUser

    /** A partner sees only the document folders that are shared with them. */
    fun isLimitedUser(): Boolean = isPartner

    fun canManageDocs(): Boolean = isStaff || canViewLoanDocuments()

    fun canSendDocuments(): Boolean = canManageDocs()

    fun isDocUploadEnabled(): Boolean = hasPermission("generic_doc_uploads_enabled")

    fun isDirectActionEnabled(): Boolean = hasPermission("borrower_task_refresh_enabled")

    /** Pricing comes from the product search ("allowOBSearch", stored as "user_has_ob_search"). */
    fun isPricingEnabled(): Boolean = hasPermission("user_has_ob_search")

    /** The borrower's session has a loan (or loan application) context. */
    fun hasLoanAccess(): Boolean = hasPermission("loan_context")

    fun canViewLoans(): Boolean = isLoggedIn && isStaff

    /** A team's loans as a whole, not only the user's own. */
    val canViewAllLoans: Boolean get() = hasPermission("loan_officer_loan_access")

    /** The role whose loan applications are listed. */
    fun loanAppsScope(): CustomerType = accountType

    /** The in-app support articles are written for loan officers and their team members. */
    fun canAccessSupport(): Boolean = isLoggedIn && isServicerOrTeamMember

    /** Every signed-in account has notification preferences of its own (NotificationControlActivity). */
    fun canManageNotifications(): Boolean = isLoggedIn

    /** A loan officer has a profile of their own; others read their loan officer's. */
    val hasLoProfile: Boolean get() = isServicer

    /** An assistant works through their loan officer's (servicer) profile. */
    val usesServicerProfile: Boolean get() = isTeamMember

    /** An assistant creates partner links only under the servicer profile's permission. */
    val requiresPartnerLink: Boolean get() = isTeamMember

    /** A loan officer's own loans are reached through the loan officer themself. */
    fun canAccessLoans(): Boolean = isLoggedIn && isServicer

    fun canContact(): Boolean = isLoggedIn && isStaff

    fun canSelectContact(): Boolean = isLoggedIn && isStaff

    fun canSelectLoanDocs(): Boolean = hasPermission("allowViewMobileLoanDocs")

    /** A borrower sends documents to their own loan, with no contact to choose. */
    fun isContactSelectionHidden(): Boolean = isAppUser

    fun isFolderSelectionRequired(): Boolean = hasMultiLoanAndMultiDoc()

    fun canCreateFolders(): Boolean = isStaff

    fun hasFolderSuggestions(): Boolean = canViewLoanDocuments()

    fun canSelectScanFolder(): Boolean = hasPermission("borrower_multi_doc_upload_enabled")

    fun isContactSheetEnabled(): Boolean = isStaff

    fun isRequirementSheetEnabled(): Boolean = hasPermission("borrower_multi_doc_upload_enabled")

    /** A share to a borrower may name a partner. */
    fun isAllowed(): Boolean = hasPermission("partners_enabled")

    /** Staff text from their own phone, so a text is confirmed first. */
    fun isTextConfirmationRequired(): Boolean = isStaff

    /**
     * The home screen's profile card is never hidden by role: a partner's card is their loan
     * officer's, and a loan officer's own card opens his profile (HomeUtils.openProfile).
     */
    fun isProfileHidden(): Boolean = false

    /** An assistant's contacts sync through their loan officer's CRM. */
    fun isCrmSyncHidden(): Boolean = isTeamMember

    /**
     * This answers from session storage alone, with no login or account-type check.
     */
    fun hasStoredPermission(permission: String): Boolean {
        return sessionStorage.hasKeys(permission)
    }

    /**
     * Whether the loan screen that MyLoanBouncerActivity opens is to close itself (its
     * "CLOSE_ACTIVITY" extra, which no screen reads yet): no source carries a value, so the
     * plainest reading, false.
     */
    fun shouldCloseActivity(): Boolean = false
}
