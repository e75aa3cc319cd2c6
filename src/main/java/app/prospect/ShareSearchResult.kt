package app.prospect

/**
 * Each contact can have several phone numbers and emails.
 */
data class ShareSearchResult(
    val lastName: String? = "",
    val fullName: String? = "",
    var phoneNumber: List<String?> = ArrayList(),
    var email: List<String?> = ArrayList(),
    var img: String? = ""
)
