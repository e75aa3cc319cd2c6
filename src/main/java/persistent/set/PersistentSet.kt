/*
 * Keeps elements in insertion order by mapping each element to a node linking its neighbours, with
 * first and last marking the ends. add appends at the tail and relinks the old tail; remove
 * splices the neighbours together and moves an end if needed. Iteration follows the links from
 * first. Changes build a new PersistentSet instead of altering this one.
 */
package persistent.set

import immutable.ImmutableSet
import hashmap.PersistentHashMap
import sentinel.Absent

/**
 * Each element maps to a node linking it to its neighbours in insertion order.
 */
class PersistentSet(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<Any?, Any?>
) : AbstractSet<Any?>(), ImmutableSet<Any?> {

    companion object {

        public fun getEmpty(): ImmutableSet<Any?> {
            return EMPTY
        }

        private val EMPTY = PersistentSet(Absent, Absent, PersistentHashMap.persistentMapOf<Any?, Any?>())

    }

    override fun add(element: Any?): ImmutableSet<Any?> {
        // A duplicate returns this same set, so the element keeps its original position.
        if (map.containsKey(element)) {
            return this
        }

        if (isEmpty()) {
            // The only element is both first and last.
            return PersistentSet(element, element, map.put(element, ElementNode()))
        }

        // Adding c to a,b: b's node gains next c, c's node points back to b, and last becomes c.
        return PersistentSet(
            first,
            element,
            map.put(last, (map[last] as ElementNode).withNext(element))
                .put(element, ElementNode(last))
        )

    }


    override fun contains(element: Any?): Boolean = map.containsKey(element)

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<Any?> {
        return SetIterator(first, map)
    }

    override fun remove(element: Any?): ImmutableSet<Any?> {
        // Removing an absent element returns this set unchanged.
        val removedNode = map[element] as ElementNode? ?: return this

        var newMap = map.remove(element)

        if (removedNode.hasPrevious()) {
            newMap = newMap.put(
                removedNode.previous(),
                (newMap[removedNode.previous()] as ElementNode).withNext(removedNode.next())
            )
        }

        if (removedNode.hasNext()) {
            newMap = newMap.put(
                removedNode.next(),
                (newMap[removedNode.next()] as ElementNode).withPrevious(removedNode.previous())
            )
        }

        val newFirst = if (!removedNode.hasPrevious()) removedNode.next() else first
        val newLast = if (!removedNode.hasNext()) removedNode.previous() else last

        return PersistentSet(newFirst, newLast, newMap)

    }
}
