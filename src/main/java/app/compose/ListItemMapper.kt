/*
 * Exposes a list as an index-to-value function, running transform on each element when it is
 * requested.
 */
package app.compose

class ListItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    fun mapItem(index: Int): Any? {
        return transform(items[index])
    }

    override fun invoke(index: Int) = mapItem(index)
}
