/*
 * Defines extension functions on ApolloClientHolder that each build one dashboard GraphQL query
 * from guid arguments, run it through the holder's client, wrap the result in g_2 and emit a
 * single ResponseHolder. Each holder gets its value from a conversion specific to that query and
 * its items from setItemsFromNodes(response.d). The functions share no state and need no call
 * order. Each returned flow runs its query only when it is collected.
 */
package app.dashboard.mapper2

import A3.g_2
import app.graphql.queries.BorrowerDashboardLoanDetailsQuery
import app.graphql.queries.BorrowerDashboardLoanProgressQuery
import app.graphql.queries.BorrowerDashboardQuery
import app.graphql.queries.BorrowerDashboardQuickLinksQuery
import app.graphql.queries.BorrowerDashboardTasksQuery
import app.graphql.queries.TalkumentsUrlQuery
import app.network.ApolloClientHolder
import app.network.ApolloInputMapper
import app.network.ResponseHolder
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: every collection sends the query again and emits exactly one holder, and anything
 * thrown by call.execute() reaches the collector.
 */
fun ApolloClientHolder.loadAppUserItems(
    appUserGuid: String,
    loanGuid: String?,
    loanAppGuid: String?,
): Flow<ResponseHolder> = flow {
    // A null guid becomes Optional.Absent, so that field is left out of the request instead of
    // being sent as null. appUserGuid goes through ApolloInputMapper.toOptional instead.
    val call: ApolloCall<BorrowerDashboardQuery.Data> = client.query(
        BorrowerDashboardQuery(
            if (loanGuid != null) Optional.Present(loanGuid) else Optional.Absent,
            if (loanAppGuid != null) Optional.Present(loanAppGuid) else Optional.Absent,
            ApolloInputMapper.toOptional(appUserGuid)
        )
    )
    val response: g_2<BorrowerDashboardQuery.Data> = g_2(call.execute())
    val responseHolder = ResponseHolder()
    // toLinkItems is the only converter here that is given arguments; it receives both guids as
    // passed in, nulls included.
    responseHolder.value = response.toLinkItems(loanAppGuid, loanGuid)
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}

fun ApolloClientHolder.loadUserByName(loanGuid: String?): Flow<ResponseHolder> = flow {
    val call: ApolloCall<BorrowerDashboardLoanDetailsQuery.Data> =
        client.query(BorrowerDashboardLoanDetailsQuery(loanGuid ?: ""))
    val response: g_2<BorrowerDashboardLoanDetailsQuery.Data> = g_2(call.execute())
    val responseHolder = ResponseHolder()
    responseHolder.value = response.toGroupItems()
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}

fun ApolloClientHolder.loadSearchResults(
    loanGuid: String?,
    loanAppGuid: String?
): Flow<ResponseHolder> = flow {
    val call: ApolloCall<BorrowerDashboardLoanProgressQuery.Data> = client.query(
        BorrowerDashboardLoanProgressQuery(
            if (loanGuid != null) Optional.present(loanGuid) else Optional.Absent,
            if (loanAppGuid != null) Optional.present(loanAppGuid) else Optional.Absent,
        )
    )
    val response: g_2<BorrowerDashboardLoanProgressQuery.Data> = g_2(call.execute())
    val responseHolder = ResponseHolder()
    responseHolder.value = response.toCardItems()
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}

fun ApolloClientHolder.loadUserRecord(appUserGuid: String): Flow<ResponseHolder> = flow {
    val call: ApolloCall<BorrowerDashboardQuickLinksQuery.Data> = client.query(
        BorrowerDashboardQuickLinksQuery(ApolloInputMapper.toOptional(appUserGuid))
    )
    val response: g_2<BorrowerDashboardQuickLinksQuery.Data> = g_2(call.execute())
    val responseHolder = ResponseHolder()
    responseHolder.value = response.toMessageItems()
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}

fun ApolloClientHolder.loadUserList(
    loanGuid: String?,
    loanAppGuid: String?,
    listType: String,
): Flow<ResponseHolder> = flow {
    val call: ApolloCall<BorrowerDashboardTasksQuery.Data> = client.query(
        BorrowerDashboardTasksQuery(
            if (loanGuid != null) Optional.Present(loanGuid) else Optional.Absent,
            if (loanAppGuid != null) Optional.Present(loanAppGuid) else Optional.Absent,
            Optional.Present(listType)
        )
    )
    val response: g_2<BorrowerDashboardTasksQuery.Data> = g_2(call.execute())
    val responseHolder = ResponseHolder()
    responseHolder.value = response.toSliderItems()
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}

fun ApolloClientHolder.loadUserToken(appUserGuid: String): Flow<ResponseHolder> = flow {
    val call: ApolloCall<TalkumentsUrlQuery.Data> = client.query(
        TalkumentsUrlQuery(ApolloInputMapper.toOptional(appUserGuid))
    )
    val response: g_2<TalkumentsUrlQuery.Data> = g_2(call.execute())
    // The safe calls make url null when c, dashboardTalkuments or url is null, and that null is
    // still emitted as the value instead of raising.
    val url: String? = response.c?.dashboardTalkuments?.url
    val responseHolder = ResponseHolder()
    // Unlike the other loaders, value holds the plain URL string instead of a converter's result.
    responseHolder.value = url
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}
