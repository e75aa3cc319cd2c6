/*
 * Converts GraphQL share-flow responses into Profile and ShareSearchResult lists. Each search
 * mapper walks the response nodes and builds one result per node, wrapping the phone and the email
 * each in a single pair whose label is an empty string. toProfiles instead runs toProfile on each
 * servicer fragment. A response with null data yields an empty list.
 */
package app.mapping

import app.graphql.ShareFlowGetServicersData
import app.graphql.ShareFlowSearchAppUsersQuery
import app.graphql.ShareFlowSearchPartnersQuery
import app.graphql.ShareFlowSearchProspectsQuery
import app.loan.graphql.ShareFlowServicerProfile
import app.network.ApiResponse
import app.prospect.Profile
import app.prospect.ShareSearchResult

/**
 * Nullable text fields fall back to empty strings and the two flags fall back to false, while id
 * and guid pass through unchanged.
 */
fun ShareFlowServicerProfile.toProfile(): Profile {
    return Profile(
        id = id,
        guid = guid,
        title = title.orEmpty(),
        headerImgUrl = header_img_url.orEmpty(),
        firstName = name.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email.orEmpty(),
        phone = unformatted_phone.orEmpty(),
        profileImgUrl = presigned_profile_url.orEmpty(),
        defaultCode = default_code?.id.orEmpty(),
        shortUrl = default_code?.short_url.orEmpty(),
        visible = partners_enabled ?: false,
        allowCreatePartnerLinks = effective_allow_servicer_to_create_partner_links ?: false
    )
}

fun ApiResponse<ShareFlowSearchAppUsersQuery.Data>.toPartyEntries(): List<ShareSearchResult> {
    return mutableListOf<ShareSearchResult>().apply {
        data?.let {
            // A null node still adds an entry, with every field null.
            it.app_users?.nodes?.forEach {
                add(ShareSearchResult(
                    lastName = it?.lastName,
                    fullName = it?.name,
                    phoneNumber = listOf("" to it?.unformatted_phone),
                    email = listOf("" to it?.email)
                ))
            }
        }
    }
}

fun ApiResponse<ShareFlowSearchPartnersQuery.Data>.toBorrowerEntries(): List<ShareSearchResult> {
    return mutableListOf<ShareSearchResult>().apply {
        // fullName joins name and lastName with one space, unlike the other two search mappers,
        // which read a ready-made full name field.
        data?.data?.nodes?.forEach {
            add(ShareSearchResult(
                lastName = it?.lastName,
                fullName = "${it?.name} ${it?.lastName}",
                phoneNumber = listOf("" to it?.unformattedPhone),
                email = listOf("" to it?.email)
            ))
        }
    }
}

fun ApiResponse<ShareFlowSearchProspectsQuery.Data>.toCoborrowerEntries(): List<ShareSearchResult> {
    return mutableListOf<ShareSearchResult>().apply {
        data?.prospects?.nodes?.forEach {
            add(ShareSearchResult(
                lastName = it?.last_name,
                fullName = it?.full_name,
                phoneNumber = listOf("" to it?.unformatted_phone),
                email = listOf("" to it?.email)
            ))
        }
    }
}

fun ApiResponse<ShareFlowGetServicersData>.toProfiles(): List<Profile> {
    return mutableListOf<Profile>().apply {
        // Null nodes and nodes without a fragment are skipped, so the result can be shorter than
        // the node list.
        data?.servicerProfiles?.nodes?.forEach {
            it?.fragment?.let {
                add(it.toProfile())
            }
        }
    }
}
