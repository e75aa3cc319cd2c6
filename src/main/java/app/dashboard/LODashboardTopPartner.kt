/*
 * Holds a partner contact and builds its display name from whichever name parts are not blank.
 */
package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.contacts.model.ContactId
import strings.StringIds

data class LODashboardTopPartner(
    val contactID: ContactId,
    val name: String?,
    val lastName: String?,
    val email: String?,
    val profileImgUrl: String?,
    val numConnectedLoans: Int,
) {
    /**
     * When both parts are set it uses the localized full-name format; otherwise it uses the one
     * non-blank part, or null if neither has text.
     */
    @Composable
    fun getDisplayName() = when {
        !name.isNullOrBlank() && !lastName.isNullOrBlank() ->
            stringResource(StringIds.partnerFullName, name, lastName)
        !name.isNullOrBlank() -> name
        !lastName.isNullOrBlank() -> lastName
        else -> null
    }
}

typealias DashboardTopPartner = LODashboardTopPartner
