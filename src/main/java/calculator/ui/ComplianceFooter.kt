package calculator.ui

import app.contacts.profile.LoProfile

/**
 * Visibility is stored apart from the profile, so a footer can carry a profile without being
 * shown.
 */
class ComplianceFooter(
    val loProfile: LoProfile,
    val visible: Boolean,
    // Built once the profile has loaded, so not loading unless a caller says so.
    val isLoading: Boolean = false,
)
