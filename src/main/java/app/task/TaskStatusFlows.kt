package app.task

import app.graphql.queries.LoanAppSummaryQuery
import app.network.ApolloClientHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The state of one loan app task, as loanAppSummary answers it for the task's guid.
 */
object TaskStatusFlows {

    /** value is null when the response carries no task for the guid. */
    class TaskStatus(val value: LoanAppSummaryQuery.LoanAppTask?)

    /**
     * Cold flow: each collection sends the query again and emits one status. Nothing here catches,
     * so a failed request reaches the collector with no emission.
     */
    fun poll(networkClient: ApolloClientHolder, guid: String): Flow<TaskStatus> = flow {
        val response = networkClient.client.query(LoanAppSummaryQuery(guid)).execute()
        emit(TaskStatus(response.data?.loanAppTask))
    }
}
