package app.settings2

/**
 * The borrower payment (Nexus Pay) task switches of the settings query; all off by default.
 */
class LanleVanSettings(
    val allowCustomPaymentRequests: Boolean = false,
    val nexusPayMobile: Boolean = false,
    val nexusPayTaskEnabled: Boolean = false,
    val requireItpForCustomNexusPayRequests: Boolean = false,
    val completeNexusPayPaymentOnBehalfOfBorrower: Boolean = false,
    val nexusPaySplitPaymentOption: Boolean = false
)
