/*
 * Holds a partner's first name, last name and profile image URL, and each of them may be null.
 */
package loan

data class Partner(
    val firstName: String?,
    val lastName: String?,
    val profileImageUrl: String?
)
