package app.design

import androidx.compose.foundation.shape.CornerBasedShape as a_2
import androidx.compose.foundation.shape.RoundedCornerShape as c

/**
 * Extended shapes for this theme.
 *
 * @property extraLarge Shape for extra large elements
 * @property extraExtraLarge Shape for extra extra large elements
 */
class ExtendedShapes(
    val extraLarge: a_2 = c(zeroValues.extraLarge),
    val extraExtraLarge: a_2 = c(zeroValues.extraExtraLarge)
) {

    /**
     * Equality rests on each shape's own equals, so it holds only as far as that type compares by
     * value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendedShapes) return false

        if (extraLarge != other.extraLarge) return false
        if (extraExtraLarge != other.extraExtraLarge) return false

        return true
    }

    /**
     * This must use the same two fields as equals, or equal instances could land apart in sets and
     * map keys.
     */
    override fun hashCode(): Int {
        var result = extraLarge.hashCode()
        result = 31 * result + extraExtraLarge.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtendedShapes(" +
            "extraLarge=$extraLarge, " +
            "extraExtraLarge=$extraExtraLarge)"
    }
}
