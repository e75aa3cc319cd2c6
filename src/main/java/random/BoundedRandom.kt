/*
 * For each index, passes RangeSequence's value through when it equals max. Any other value v
 * becomes a random number from 0 to v-1.
 */
package random

import java.util.Random

class BoundedRandom(private val min: Long, private val max: Long, private val random: Random = Random()) : NumberSource {
    private val generator = RangeSequence(min, max)

    private fun nextInRange(range: ClosedRange<Long>): Long {
        // nextInt excludes its bound, so 0..10 yields 0 to 9.
        return random.nextInt((range.endInclusive - range.start).toInt()) + range.start
    }

    private fun nextBelow(limit: Long): Long {
        return nextInRange(0..limit)
    }

    override fun nextValue(index: Int): Long {
        val value = generator[index]
        return if (value == max) value else nextBelow(value)
    }
}
