package app.draveZa

/**
 * The automated underwriting system that produced a finding: Desktop Underwriter or Loan Product
 * Advisor. UNKNOWN stands for a provider the client does not list; DUAL orders both at once (the
 * dual AUS run).
 */
enum class AusProvider {
    DU,
    LPA,
    UNKNOWN,
    DUAL,
}
