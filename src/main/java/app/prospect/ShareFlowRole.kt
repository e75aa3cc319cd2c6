package app.prospect

/**
 * Who is being shared with: a borrower or a partner. ShareRequest parcels it by [value] and reads
 * it back with shareTypeFromValue.
 */
enum class ShareFlowRole(val value: String) {
    BORROWER("borrower"),
    PARTNER("partner")
}
