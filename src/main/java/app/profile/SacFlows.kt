/*
 * Wraps the two profile queries as cold flows. Each collection runs its query once, maps the data
 * through the mappers and emits one ResponseHolder carrying the mapped value and the response
 * errors.
 */
package app.profile

import app.graphql.queries.GetLOProfileQuery
import app.graphql.queries.GetPublicLOProfileQuery
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ApolloClientHolder.observeSacWithUser(sacCode: String, appUserGuid: String): Flow<ResponseHolder> {
    return flow {
        emit(ResponseHolder().apply {
            // The query runs inside the flow builder, so nothing is sent until the flow is
            // collected. value stays null when the data or any link that toSacDetails follows is
            // missing.
            val response = this@observeSacWithUser.client.query(GetLOProfileQuery(sacCode, Optional.present(appUserGuid))).execute()
            value = response.data?.toSacDetails()
            setItemsFromNodes(response.errors)
        })

    }

}

fun ApolloClientHolder.observeSac(sacCode: String): Flow<ResponseHolder> {
    return flow {
        emit(ResponseHolder().apply {
            val response = this@observeSac.client.query(GetPublicLOProfileQuery(sacCode)).execute()
            value = response.data?.toSacDetailsOrEmpty()
            setItemsFromNodes(response.errors)
        })

    }

}
