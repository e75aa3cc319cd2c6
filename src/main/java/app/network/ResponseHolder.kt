package app.network

import A3.t_2
import com.apollographql.apollo3.api.Error

/**
 * This class represents one "value" of something we care about.
 * It could be a single object, or a list of objects.
 */
class ResponseHolder {
    var value: Any? = null
    var items: List<Any> = emptyList()

    /**
     * A null node list sets items to empty, never null.
     */
    fun setItemsFromNodes(nodes: List<t_2>?) {
        items = nodes?.map { it.a() } ?: emptyList()
    }

    /**
     * The same for the errors of a real ApolloResponse: items become their messages.
     */
    @JvmName("setItemsFromErrors")
    fun setItemsFromNodes(nodes: List<Error>?) {
        items = nodes?.map { it.message } ?: emptyList()
    }
}
