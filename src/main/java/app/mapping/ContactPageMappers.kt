package app.mapping

import app.contact.ContactWeblink
import app.contacts.profile.LOLicense
import app.graphql.ContactLookupRequest
import app.graphql.GetServicerDataQuery
import app.loan.graphql.WebLinksFragment

/**
 * Maps the contact page's lookups to its rows: links become [ContactWeblink]s and state licenses
 * [LOLicense]s. A null list gives no rows, and an entry lacking its url (or its state name or
 * value) is dropped.
 */
private fun WebLinksFragment.toWeblink(): ContactWeblink? =
    url?.let { ContactWeblink(title = linkText ?: it, url = it) }

fun toContactPrimaryRows(items: List<ContactLookupRequest.Link?>?): List<ContactWeblink> =
    items.orEmpty().mapNotNull { it?.webLinksFragment?.toWeblink() }

fun toContactSecondaryRows(items: List<ContactLookupRequest.Contact?>?): List<ContactWeblink> =
    items.orEmpty().mapNotNull { it?.webLinksFragment?.toWeblink() }

fun toServicerPrimaryRows(items: List<GetServicerDataQuery.Effective_web_link>?): List<ContactWeblink> =
    items.orEmpty().mapNotNull { it.webLinksFragment.toWeblink() }

fun toServicerSecondaryRows(items: List<GetServicerDataQuery.Social_link>?): List<ContactWeblink> =
    items.orEmpty().mapNotNull { it.webLinksFragment.toWeblink() }

fun toServicerExtraRows(items: List<GetServicerDataQuery.State_lic>?): List<LOLicense> =
    items.orEmpty().mapNotNull { lic ->
        LOLicense(
            stateName = lic.state_license.state ?: return@mapNotNull null,
            stateLicense = lic.state_license_val ?: return@mapNotNull null
        )
    }
