package app.lines

/**
 * A null slot counts as empty, so pushing null drops the oldest entry without adding one.
 */
class RingBuffer(capacity: Int, private val fillRatio: Double = 0.75) {
    private val buffer: MutableList<Any?> = MutableList(capacity) { null }

    fun clear() {
        for (i in 0..<buffer.size) {
            buffer[i] = null
        }
    }

    fun latest(): Any? {
        return buffer.reversed().find { it != null }
    }

    // Shifts every entry one slot toward the front and stores o in the last slot.
    fun push(o: Any?) {
        for (i in 0..<(buffer.size - 1)) {
            buffer[i] = buffer[i + 1]
        }
        buffer[buffer.size - 1] = o
    }

    val isFilled: Boolean
        get() = buffer.filter { it != null }.size > buffer.size * fillRatio
}
