package network.interceptor

import api.Mutation
import api.Query
import api.ScanRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import transport.NetworkTransport

/**
 * An interceptor that delegates to an underlying [NetworkTransport].
 */
internal class TransportInterceptor(
        private val networkTransport: NetworkTransport,
        private val subscriptionNetworkTransport: NetworkTransport,
        private val dispatcher: CoroutineDispatcher
) : Interceptor {

    /**
     * Queries and mutations both go through networkTransport; any other operation type, such as a
     * subscription, goes through subscriptionNetworkTransport.
     */
    override fun intercept(request: ScanRequest, chain: InterceptorChain): Flow<*> {
        val operation = request.operation
        return when (operation) {
            is Query -> networkTransport.execute(request)
            is Mutation -> networkTransport.execute(request)
            else -> subscriptionNetworkTransport.execute(request)
        }
                .flowOn(dispatcher)
    }
}
