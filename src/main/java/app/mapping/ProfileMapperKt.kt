package app.mapping

import app.graphql.ShareFlowGetServicersQuery
import app.graphql.ShareFlowSearchAppUsersQuery
import app.graphql.ShareFlowSearchPartnersQuery
import app.graphql.ShareFlowSearchProspectsQuery
import app.loan.graphql.ShareFlowServicerProfile
import app.network.ApiResponse
import app.prospect.Profile
import app.prospect.ShareSearchResult

/**
 * Missing text fields become empty strings and missing permission flags become false.
 */
fun ShareFlowServicerProfile.toProfile(): Profile {
    return Profile(
        oid = id,
        guid = guid,
        description = title.orEmpty(),
        headerIcon = headerImgUrl.orEmpty(),
        firstName = name.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email.orEmpty(),
        phone = unformattedPhone.orEmpty(),
        picUrl = presignedProfileUrl.orEmpty(),
        codeGuid = defaultCode?.id.orEmpty(),
        codeUrl = defaultCode?.shortUrl.orEmpty(),
        canShareReports = partnersEnabled ?: false,
        canEditReportPermissions = effectiveAllowServicerToCreatePartnerLinks ?: false
    )
}

/**
 * Every node, even a null one, adds an entry whose fields are then null. No data gives an empty
 * list.
 */
fun ApiResponse<ShareFlowSearchAppUsersQuery.Data>.toPartyEntries(): List<ShareSearchResult> {
    return mutableListOf<ShareSearchResult>().apply {
        data?.let {
            it.appUsers?.nodes?.forEach {
                // Each phone and email is paired with an empty label.
                add(ShareSearchResult(
                    lastname = it?.lastName,
                    title = it?.name,
                    phones = listOf("" to it?.unformattedPhone),
                    emails = listOf("" to it?.email)
                ))
            }
        }
    }
}

fun ApiResponse<ShareFlowSearchPartnersQuery.Data>.toBorrowerEntries(): List<ShareSearchResult> {
    return mutableListOf<ShareSearchResult>().apply {
        data?.data?.nodes?.forEach {
            add(ShareSearchResult(
                lastname = it?.lastName,
                title = "${it?.name} ${it?.lastName}",
                phones = listOf("" to it?.unformattedPhone),
                emails = listOf("" to it?.email)
            ))
        }
    }
}

fun ApiResponse<ShareFlowSearchProspectsQuery.ShareFlowSearchProspectsData>.toCoborrowerEntries(): List<ShareSearchResult> {
    return mutableListOf<ShareSearchResult>().apply {
        data?.prospects?.nodes?.forEach {
            add(ShareSearchResult(
                lastname = it?.lastName,
                title = it?.fullName,
                phones = listOf("" to it?.unformattedPhone),
                emails = listOf("" to it?.email)
            ))
        }
    }
}

/**
 * Null nodes and nodes without a fragment are skipped, so the result may be shorter than the node
 * list. No data gives an empty list.
 */
fun ApiResponse<ShareFlowGetServicersQuery.ShareFlowGetServicersData>.toProfiles(): List<Profile> {
    return mutableListOf<Profile>().apply {
        data?.servicerProfiles?.nodes?.forEach {
            it?.fragment?.let {
                add(it.toProfile())
            }
        }
    }
}
