/*
 * Lists the boolean settings, each tying a stored key string to a default value and to the
 * keepAcrossSessions flag that PrefEntry requires. Both default to false unless an entry sets
 * them.
 */
package app.config.keys

enum class BooleanPreference(
    override val key: String,
    val defaultValue: Boolean = false,
    override val keepAcrossSessions: Boolean = false,
) : PrefEntry {

    HAS_ASKED_FOR_NOTIFICATION_PERMISSION(key = "hasAskedForNotificationPermission"),
    HAS_SEEN_SCANNER_TIPS(key = "hasSeenScannerTipes"),
    HAS_SEEN_FEEDBACK_BANNER(key = "hasSeenFeedbackBanner"),
    HAS_SEEN_LOAN_CONTEXT_TIP(key = "hasSeenLoanContextTip"),
    SCANNER_FLASH_ON(key = "scannerFlashOn"),
    FORCE_DOCUMENT_REFRESH(key = "force_document_refresh"),
    HAS_SEEN_AF_PRO_TIP(key = "hasSeenAFProTip"),
    /**
     * CALLER_ID_ENABLED and DISMISSED_ONBOARDING_CARD are the only entries here whose default is
     * true.
     */
    CALLER_ID_ENABLED(key = "caller_id_enabled", defaultValue = true),
    DISMISSED_ONBOARDING_CARD(key = "dismissedOnboardingCard", defaultValue = true),

    /**
     * These three are the only boolean entries with keepAcrossSessions set to true.
     */
    SNUI_CATALOG_ENABLED(key = "snui_catalog_enabled", defaultValue = false, keepAcrossSessions = true),
    HEAP_EV_PAIRING_ON(key = "heap_ev_pairing_on", defaultValue = false, keepAcrossSessions = true),
    USE_TAB_VIEW(key = "useTabView", defaultValue = false, keepAcrossSessions = true),
    ;
}
