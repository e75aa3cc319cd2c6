/*
 * Runs the notifications list query off the main thread and emits a single ResponseHolder holding
 * the mapped page (or null) and any GraphQL errors.
 */
package notifications

import app.graphql.queries.NotificationsListQuery
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import A3.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ApolloClientHolder.loadNotifications(
    first: Int = 20,
    after: String? = null
): Flow<ResponseHolder> = flow {
    // The blocking execute call runs on the IO dispatcher, so a collector on the main thread is
    // not blocked.
    val response = withContext(Dispatchers.IO) {
        client.query(
            NotificationsListQuery(
                first = D_2.b(first),
                after = D_2.b(after)
            )
        ).execute()
    }
    val holder = ResponseHolder()
    holder.value = response.data?.toNotificationsList()
    holder.setItemsFromNodes(response.errors)
    emit(holder)
}
