/*
 * Runs a list of interceptors in order. Each proceed call hands the request to the interceptor at
 * index, together with a new chain that points one position further.
 */
package network.interceptor

import api.ScanRequest
import kotlinx.coroutines.flow.Flow

internal class RealInterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int
) : InterceptorChain {

    override fun proceed(request: ScanRequest): Flow<*> {
        // Throws when proceed is called past the last interceptor.
        check(index < interceptors.size)

        val interceptor = interceptors[index]
        val next = RealInterceptorChain(interceptors, index + 1)
        return interceptor.intercept(request, next)
    }
}
