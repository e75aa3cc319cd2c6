package app.assignment2

import app.graphql.queries.AssignmentQuery
import app.graphql.queries.AssignmentStatusQuery
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ApolloClientHolder.loadAssignment(
    assignmentGuid: String,
): Flow<ResponseHolder> {
    // Cold flow: each collection sends the query again and emits exactly one holder.
    return flow {
        val h = ResponseHolder()
        /*
        * Do graphql query to load this assignment
        *
        * */
        val apiCall = client.query(AssignmentQuery(
            assignmentGuid = Optional.present(assignmentGuid)
        ))
        // Nothing here catches, so anything execute throws reaches the collector with no emission.
        // Data may be null alongside errors, and fromDto then gets null.
        val r = apiCall.execute()
        /*
        * Convert to Assignment
        *
        * */
        h.value = Assignment.fromDto(r.data?.disclosure_assignment)
        /*
        * Keep the errors of the response
        *
        * */
        h.setItemsFromNodes(r.errors)
        emit(h)
    }
}

/**
 * Same shape as loadAssignment, but uses the status query and maps to AssignmentStatus.
 */
fun ApolloClientHolder.loadAssignmentStatus(
    assignmentGuid: String,
): Flow<ResponseHolder> {
    return flow {
        val h = ResponseHolder()
        /*
        * Do graphql query to load this assignment
        *
        * */
        val apiCall = client.query(AssignmentStatusQuery(
            assignmentGuid = Optional.present(assignmentGuid)
        ))
        val r = apiCall.execute()
        /*
        * Convert to AssignmentStatus
        *
        * */
        h.value = AssignmentStatus.fromDto(r.data?.disclosure_assignment)
        /*
        * Keep the errors of the response
        *
        * */
        h.setItemsFromNodes(r.errors)
        emit(h)
    }
}
