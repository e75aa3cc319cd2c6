/*
 * Holds a stat entry whose type and message map are set at construction. Equality and hashing use
 * only the type and the map, so two entries with the same type and an equal map are equal.
 */
package app.stats

class GenericStatEntry(type: String,
                       private val msg: Map<*, *>
) : StatEntry() {

    override val type: String = type
    override val message: Map<*, *>
        get() = msg

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericStatEntry) return false

        if (type != other.type) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + msg.hashCode()
        return result
    }

    override fun toString(): String {
        return "GenericStatEntry(type=$type, msg=$msg)"
    }


}
