/*
 * Turns the services part of a GraphQL response into a ServicesState snapshot and exposes it as a
 * one-shot flow. Collecting the flow runs the query and maps the nested service through
 * toSnapshot. The result is wrapped, together with the response errors, in a ResponseHolder, which
 * is emitted once.
 */
package app.settings2

import app.graphql.queries.ServicesQuery
import app.graphql.queries.ServicesQuery.Service
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * An extension on a nullable receiver, so callers can pass a missing service straight in. It
 * delegates to mapSnapshot.
 */
fun Service?.toSnapshot(): ServicesState {
    return mapSnapshot(this)
}

private fun mapSnapshot(services: Service?): ServicesState {
    // A null service yields a ServicesState built from its defaults rather than null.
    val service = services ?: return ServicesState()

    // Each state field takes the service field named in its argument. The numbers in the two names
    // do not always match, so go by the argument when reading or adding fields.
    return ServicesState(
        field1 = service.field1,
        field2 = service.field2,
        field3 = service.field3,
        field4 = service.field4,
        field5 = service.field5,
        field6 = service.field6,
        field7 = service.field7,
        field8 = service.field8,
        field9 = service.field9,
        field10 = service.field10,
        field11 = service.field11,
        field12 = service.field12,
        field13 = service.field13,
        field14 = service.field14,
        field15 = service.field15,
        field16 = service.field12,
        field17 = service.field16,
        field18 = service.field17,
        field19 = service.field18,
        field20 = service.field44,
        field21 = service.field19,
        field22 = service.field20,
        field23 = service.field21,
        field24 = service.field22,
        field25 = service.field23,
        field26 = service.field24,
        field27 = service.field25,
        field28 = service.field26,
        field29 = service.field27,
        field30 = service.field28,
        field31 = service.field29,
        field32 = service.field30,
        field33 = service.field31,
        field34 = service.field32,
        field35 = service.field33,
        field36 = service.field34,
        field37 = service.field35,
        field38 = service.field36,
        field39 = service.field37,
        field40 = service.field38,
        field41 = service.field39,
        field42 = service.field40,
        field43 = service.field41,
        field44 = service.field42,
        field45 = service.field43,
        field46 = service.field45,
    )
}

fun ApolloClientHolder.observeSnapshot(): Flow<ResponseHolder> {
    // The flow is cold: the query runs again on each collection, and each collection emits exactly
    // one holder.
    return flow {
        val responseHolder = ResponseHolder()
        val response = client.query(query = ServicesQuery()).execute()
        // Missing data, provider or service leaves value null, while the response errors are still
        // passed to the holder.
        val service = response.data?.provider?.service
        responseHolder.value = service?.toSnapshot()
        responseHolder.setItemsFromNodes(response.errors)
        emit(value = responseHolder)
    }
}
