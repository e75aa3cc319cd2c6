package app.tasks.network

import app.graphql.queries.MarkLoanTasksCompletedMutation
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Marks the given loan tasks completed (or not) and emits one holder whose value is true when the server
 * answered with the mutation's result, false when it answered without it, null when no data came back.
 */
fun ApolloClientHolder.markTasksCompleteFlow(guids: List<String>, completed: Boolean): Flow<ResponseHolder> = flow {
    val result = ResponseHolder()
    val response = withContext(Dispatchers.IO) { client.mutation(MarkLoanTasksCompletedMutation(guids, completed)).execute() }
    result.value = response.data?.let { it.markLoanTasksCompleted != null }
    result.setItemsFromNodes(response.errors)
    emit(result)
}
