/*
 * Extension functions on ApolloClientHolder run GraphQL queries through the held client and wrap
 * each query in a cold flow. Each flow creates its own ResponseHolder, executes one query, stores
 * the mapped data in value, hands the response errors to setItemsFromNodes, and then emits once.
 * Because the flows are cold, nothing runs until a flow is collected, and every collection runs
 * its query again. All but loadMeta execute on the IO dispatcher.
 */
package app.dashboard.network

import app.graphql.queries.LODashboardQuery
import app.graphql.queries.LOSupportArticlesQuery
import app.graphql.queries.RefreshLODashboardTasksQuery
import app.graphql.queries.RefreshTMDashboardTasksQuery
import app.graphql.queries.TMCompanyLogoQuery
import app.graphql.queries.TMDashboardQuery
import app.graphql.queries.TMSupportArticlesQuery
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Each flow runs one query and emits a single holder with the mapped data and the response errors. */
fun ApolloClientHolder.loadName(loID: String): Flow<ResponseHolder> = flow {
    val result = ResponseHolder()
    val response = withContext(Dispatchers.IO) { client.query(LODashboardQuery(loID)).execute() }
    // When data is null, value stays null but the errors are still recorded and emitted, so a
    // collector must look at both.
    result.value = response.data?.let { it.mapDashboard() }
    result.setItemsFromNodes(response.errors)
    emit(result)
}

fun ApolloClientHolder.loadNameList(loID: String): Flow<ResponseHolder> = flow {
    val result = ResponseHolder()
    val response = withContext(Dispatchers.IO) { client.query(LOSupportArticlesQuery(loID)).execute() }
    // A missing profile or article list gives null, while a list that is present but empty maps to
    // an empty list.
    result.value =
        response.data?.servicerProfile?.support_articles?.map { it.supportArticleFragment.mapSupportArticle() }
    result.setItemsFromNodes(response.errors)
    emit(result)
}

fun ApolloClientHolder.loadString(ID: String): Flow<ResponseHolder> = flow {
    val result = ResponseHolder()
    val response = withContext(Dispatchers.IO) { client.query(TMCompanyLogoQuery(ID)).execute() }
    // Unlike the other flows, a missing team member or logo URL yields an empty string instead of
    // null.
    result.value = response.data?.teamMember?.effectiveCompanyLogoUrl ?: ""
    result.setItemsFromNodes(response.errors)
    emit(result)
}

// Runs on the collector's context, without switching to the IO dispatcher.
fun ApolloClientHolder.loadMeta(ID: String): Flow<ResponseHolder> = flow {
    val result = ResponseHolder()
    val response = client.query(TMDashboardQuery(ID)).execute()
    result.value = response.data?.let { it.mapLegacyDashboard() }
    result.setItemsFromNodes(response.errors)
    emit(result)
}

fun ApolloClientHolder.loadTags(tmID: String): Flow<ResponseHolder> = flow {
    val result = ResponseHolder()
    val response = withContext(Dispatchers.IO) { client.query(TMSupportArticlesQuery(tmID)).execute() }
    result.value =
        response.data?.teamMember?.supportArticles?.map { it.supportArticleFragment.mapSupportArticle() }
    result.setItemsFromNodes(response.errors)
    emit(result)
}

fun ApolloClientHolder.loadVersion(loID: String): Flow<ResponseHolder> = flow {
    val result = ResponseHolder()
    val response = withContext(Dispatchers.IO) { client.query(RefreshLODashboardTasksQuery(loID)).execute() }
    // mapTasks runs only when the fragment is present; otherwise value becomes null.
    result.value = response.data?.servicerProfile?.lODashboardTasksFragment?.let { it.mapTasks() }
    result.setItemsFromNodes(response.errors)
    emit(result)
}

fun ApolloClientHolder.loadImage(ID: String): Flow<ResponseHolder> = flow {
    val result = ResponseHolder()
    val response = withContext(Dispatchers.IO) { client.query(RefreshTMDashboardTasksQuery(ID)).execute() }
    result.value = response.data?.teamMember?.tMDashboardTasksFragment?.let { it.mapLegacyTasks() }
    result.setItemsFromNodes(response.errors)
    emit(result)
}
