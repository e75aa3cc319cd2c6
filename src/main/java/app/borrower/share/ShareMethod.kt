package app.borrower.share

/** How the app link is shared: not chosen yet, by text message or by email. */
enum class ShareMethod {
    None,
    Text,
    Email,
}
