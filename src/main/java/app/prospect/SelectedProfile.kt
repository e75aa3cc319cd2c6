/*
 * Pairs a servicer with an optional partner; effectiveServicer returns the partner when one is
 * set.
 */
package app.prospect

import app.contacts.model.PartnerContact
import app.contacts.profile.Profile

data class SelectedProfile(
    val servicer: Profile,
    val partner: PartnerContact? = null,
) {
    val effectiveServicer: Profile get() = partner ?: servicer
}
