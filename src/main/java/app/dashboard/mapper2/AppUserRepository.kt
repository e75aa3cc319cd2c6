package app.dashboard.mapper2

import A3.D_2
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import z3.a_2

/**
 * Cold flow: every collection sends the query again and emits exactly one holder, and anything
 * thrown by call.a() reaches the collector.
 */
fun ApolloClientHolder.loadAppUserItems(
    appUserGuid: String,
    loanGuid: String?,
    loanAppGuid: String?,
): Flow<ResponseHolder> = flow {
    val call: a_2<BorrowerDashboardQuery.Data> = client.w(
        BorrowerDashboardQuery(
            if (loanGuid != null) D_2.c_2(loanGuid) else D_2.a_2,
            if (loanAppGuid != null) D_2.c_2(loanAppGuid) else D_2.a_2,
            ApolloInputMapper.toOptional(appUserGuid)
        )
    )
    val response: g_2<BorrowerDashboardQuery.Data> = call.a()
    val responseHolder = ResponseHolder()
    // The mapper also receives the raw guids, nulls included.
    responseHolder.value = DashboardItemMapper.toLinkItemsOrDefault(response, loanAppGuid, loanGuid)
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}

fun ApolloClientHolder.loadUserByName(loanGuid: String?): Flow<ResponseHolder> = flow {
    val call: a_2<BorrowerDashboardLoanDetailsQuery.Data> =
        client.w(BorrowerDashboardLoanDetailsQuery(loanGuid ?: ""))
    val response: g_2<BorrowerDashboardLoanDetailsQuery.Data> = call.a()
    val responseHolder = ResponseHolder()
    responseHolder.value = DashboardItemMapper.toGroupItems(response)
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}

fun ApolloClientHolder.loadSearchResults(
    loanGuid: String?,
    loanAppGuid: String?
): Flow<ResponseHolder> = flow {
    val call: a_2<BorrowerDashboardLoanProgressQuery.Data> = client.w(
        BorrowerDashboardLoanProgressQuery(
            if (loanGuid != null) D_2.a.a(loanGuid) else D_2.a_2,
            if (loanAppGuid != null) D_2.a.a(loanAppGuid) else D_2.a_2,
        )
    )
    val response: g_2<BorrowerDashboardLoanProgressQuery.Data> = call.a()
    val responseHolder = ResponseHolder()
    responseHolder.value = DashboardItemMapper.toCardItems(response)
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}

fun ApolloClientHolder.loadUserRecord(appUserGuid: String): Flow<ResponseHolder> = flow {
    val call: a_2<BorrowerDashboardQuickLinksQuery.Data> = client.w(
        BorrowerDashboardQuickLinksQuery(ApolloInputMapper.toOptional(appUserGuid))
    )
    val response: g_2<BorrowerDashboardQuickLinksQuery.Data> = call.a()
    val responseHolder = ResponseHolder()
    responseHolder.value = DashboardItemMapper.toMessageItems(response)
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}

fun ApolloClientHolder.loadUserList(
    loanGuid: String?,
    loanAppGuid: String?,
    listType: String,
): Flow<ResponseHolder> = flow {
    val call: a_2<BorrowerDashboardTasksQuery.Data> = client.w(
        BorrowerDashboardTasksQuery(
            if (loanGuid != null) D_2.c_2(loanGuid) else D_2.a_2,
            if (loanAppGuid != null) D_2.c_2(loanAppGuid) else D_2.a_2,
            D_2.c_2(listType)
        )
    )
    val response: g_2<BorrowerDashboardTasksQuery.Data> = call.a()
    val responseHolder = ResponseHolder()
    responseHolder.value = DashboardItemMapper.toSliderItems(response)
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}

fun ApolloClientHolder.loadUserToken(appUserGuid: String): Flow<ResponseHolder> = flow {
    val call: a_2<TalkumentsUrlQuery.Data> = client.w(
        TalkumentsUrlQuery(ApolloInputMapper.toOptional(appUserGuid))
    )
    val response: g_2<TalkumentsUrlQuery.Data> = call.a()
    // This is null when the response has no data or no dashboardTalkuments. The holder then
    // carries a null value but still gets response.d.
    val url: String? = response.c?.dashboardTalkuments?.url
    val responseHolder = ResponseHolder()
    responseHolder.value = url
    responseHolder.setItemsFromNodes(response.d)
    emit(responseHolder)
}
