package random

import kotlin.math.pow

/** Doubles from [min] with each index, never past [max]: min, 2·min, 4·min, ... max. */
class RangeSequence(private val min: Long, private val max: Long) {
    operator fun get(index: Int): Long =
        (min * 2.0.pow(index)).coerceAtMost(max.toDouble()).toLong()
}
