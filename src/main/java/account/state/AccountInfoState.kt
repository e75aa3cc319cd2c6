/*
 * Holds the immutable profile data behind the Account info screen, and each update returns a new
 * copy instead of changing the current one. The profile-filling methods all copy the names into
 * both the fields and the avatar, turn a blank avatar URL into null, turn off the header avatar
 * spacing and clear the refreshing flag. Phone numbers are stored as digits only. The methods
 * differ only in which optional fields they fill and whether they show the edit-on-web text. EMPTY
 * is the starting value until one of them is called.
 */
package account.state

import app.ui2.AvatarState
import app.ui2.SnuiAvatarSize

/**
 * State for the Account info screen.
 *
 * * Holds the visible profile data, whether the edit-on-web text is shown, and the refresh flag.
 */
data class AccountInfoState(
    val avatarState: AvatarState = AvatarState(
        avatarSize = SnuiAvatarSize.Large,
        showHeaderAvatarSpacing = true,
    ),
    val firstName: String,
    val lastName: String,
    val cellPhone: String,
    val officePhone: String? = null,
    val email: String,
    val website: String? = null,
    val roleType: String? = null,
    val bio: String? = null,
    val showEditOnWebText: Boolean = false,
    val refreshing: Boolean = false,
) {
    /**
     * Update refreshing state.
     */
    fun withRefreshing(refreshing: Boolean) = copy(refreshing = refreshing)

    /**
     * Fills only the basic fields, keeping officePhone, website, roleType, bio and
     * showEditOnWebText as they were. Example: a cellPhone of "(555) 123-4567" is stored as
     * "5551234567".
     */
    fun withProfile(
        avatarUrl: String,
        firstName: String,
        lastName: String,
        cellPhone: String,
        email: String,
    ) = copy(
        avatarState = avatarState.copy(
            url = avatarUrl.ifBlank { null },
            firstName = firstName,
            lastName = lastName,
            showHeaderAvatarSpacing = false,
        ),
        firstName = firstName,
        lastName = lastName,
        cellPhone = cellPhone.filter { character -> character.isDigit() },
        email = email,
        refreshing = false,
    )

    /**
     * Also stores officePhone as digits, plus website and bio, and turns on the edit-on-web text.
     * It leaves roleType unchanged.
     */
    fun withEditableDetails(
        avatarUrl: String,
        firstName: String,
        lastName: String,
        cellPhone: String,
        officePhone: String,
        email: String,
        website: String,
        bio: String,
    ) = copy(
        avatarState = avatarState.copy(
            url = avatarUrl.ifBlank { null },
            firstName = firstName,
            lastName = lastName,
            showHeaderAvatarSpacing = false,
        ),
        firstName = firstName,
        lastName = lastName,
        cellPhone = cellPhone.filter { character -> character.isDigit() },
        officePhone = officePhone.filter { character -> character.isDigit() },
        email = email,
        website = website,
        bio = bio,
        showEditOnWebText = true,
        refreshing = false,
    )

    /**
     * Sets the same fields to the same values as withEditableDetails, so the two currently produce
     * identical states for the same arguments.
     */
    fun withBusinessDetails(
        avatarUrl: String,
        firstName: String,
        lastName: String,
        cellPhone: String,
        officePhone: String,
        email: String,
        website: String,
        bio: String,
    ) = copy(
        avatarState = avatarState.copy(
            url = avatarUrl.ifBlank { null },
            firstName = firstName,
            lastName = lastName,
            showHeaderAvatarSpacing = false,
        ),
        firstName = firstName,
        lastName = lastName,
        cellPhone = cellPhone.filter { character -> character.isDigit() },
        officePhone = officePhone.filter { character -> character.isDigit() },
        email = email,
        website = website,
        bio = bio,
        showEditOnWebText = true,
        refreshing = false,
    )

    /**
     * Stores roleType and turns on the edit-on-web text, but leaves officePhone, website and bio
     * unchanged.
     */
    fun withRoleDetails(
        avatarUrl: String,
        firstName: String,
        lastName: String,
        cellPhone: String,
        email: String,
        roleType: String,
    ) = copy(
        avatarState = avatarState.copy(
            url = avatarUrl.ifBlank { null },
            firstName = firstName,
            lastName = lastName,
            showHeaderAvatarSpacing = false,
        ),
        firstName = firstName,
        lastName = lastName,
        cellPhone = cellPhone.filter { character -> character.isDigit() },
        email = email,
        roleType = roleType,
        showEditOnWebText = true,
        refreshing = false,
    )

    companion object {

        // Blank required fields with the optional ones null. It keeps the default Large avatar
        // with header spacing, and refreshing is false.
        val EMPTY = AccountInfoState(
            firstName = "",
            lastName = "",
            cellPhone = "",
            email = "",
        )

    }
}
