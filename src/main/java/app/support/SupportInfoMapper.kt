/*
 * A cold flow that runs the support-info GraphQL query on the IO dispatcher each time it is
 * collected, then emits one ResponseHolder with the mapped SupportInfo and the response errors.
 */
package app.support

import app.graphql.fragments.SupportInfoFragment
import app.graphql.queries.SupportInfoQuery
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun ApolloClientHolder.supportInfoFlow() = flow {
    val holder = ResponseHolder()
    val response = withContext(Dispatchers.IO) {
        client.query(SupportInfoQuery()).execute()
    }

    // Any null link in this chain leaves value null and builds no SupportInfo.
    holder.value = response.data?.user?.supportSettings?.supportInfoFragment?.toSupportInfo()
    holder.setItemsFromNodes(response.errors)

    emit(holder)
}

internal fun SupportInfoFragment.toSupportInfo(): SupportInfo = SupportInfo(
    phone = phone,
    email = email,
    hoursMessage = hours_message,
)
