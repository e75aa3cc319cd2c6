/*
 * Flattens a links response into one list of quick links: all regular links first, then all social
 * links, each kept in source order.
 */
package app.account.inject

import account.state.QuickLink

import app.contact.LinksResponse

fun LinksResponse.toRecords(): List<QuickLink> {
    val records = mutableListOf<QuickLink>()

    links.forEach {
        records.add(QuickLink(it.id, it.getLinkKind(), it.linkUrl, it.label, it.forExternalBrowser))
    }

    socialLinks.forEach {
        records.add(QuickLink(it.id, it.getLinkKind(), it.linkUrl, it.label, it.forExternalBrowser))
    }

    return records
}
