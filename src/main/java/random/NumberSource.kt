package random

/** Gives the value for the given attempt index (e.g. a wait in milliseconds before a retry). */
interface NumberSource {
    fun nextValue(index: Int): Long
}
