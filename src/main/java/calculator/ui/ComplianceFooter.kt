package calculator.ui

import app.contacts.profile.LoProfile

/**
 * Visibility is stored apart from the profile, so a footer can carry a profile without being
 * shown.
 */
class ComplianceFooter(
    val loProfile: LoProfile,
    val visible: Boolean,
)
