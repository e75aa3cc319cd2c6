package notifications

import app.graphql.queries.NotificationsListQuery
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ApolloClientHolder.loadNotifications(
    first: Int = 20,
    after: String? = null
): Flow<ResponseHolder<NetworkNotificationsList>> = flow {
    // The query runs on IO; emit stays outside withContext, since flow forbids emitting from
    // another context.
    val response = withContext(Dispatchers.IO) {
        client.query(
            NotificationsListQuery(
                first = Optional.presentIfNotNull(first),
                after = Optional.presentIfNotNull(after)
            )
        ).execute()
    }
    // Always emits exactly one holder; its value may be null while errors are set.
    val holder = ResponseHolder<NetworkNotificationsList>()
    holder.setValue(response.data?.toNotificationsList())
    holder.setErrors(response.errors)
    emit(holder)
}
