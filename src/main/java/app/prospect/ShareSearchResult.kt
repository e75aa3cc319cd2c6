/*
 * Holds one contact search result, with phone numbers and emails stored as string pairs.
 */
package app.prospect

data class ShareSearchResult(
    val lastName: String? = "",
    val fullName: String? = "",
    var phoneNumber: List<Pair<String?, String?>> = ArrayList(),
    var email: List<Pair<String?, String?>> = ArrayList(),
    var img: String? = ""
)
