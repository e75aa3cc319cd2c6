package app.util

/**
 * Rotates the list so that the item at [pos] becomes the first one,
 * followed by the items after it and then the items before it.
 */
fun <T> List<T>.rotate(pos: Int): List<T> {
    // An empty list always throws, since no pos is valid.
    if (pos < 0 || pos >= this.size) throw IndexOutOfBoundsException()
    val rotatedList = java.util.ArrayList<T>()
    // For example, [a, b, c, d].rotate(2) gives [c, d, a, b].
    rotatedList.addAll(this.subList(pos, this.size))
    rotatedList.addAll(this.subList(0, pos))
    return rotatedList
}

/**
 * Returns the second item, throwing if the list has less than two items.
 */
fun <T> List<T>.second2(): T {
    if (size < 2) throw NoSuchElementException("Calling second() when list has less than two items")
    return this[1]
}
