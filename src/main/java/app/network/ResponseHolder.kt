package app.network

import A3.t_2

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
}
