/*
 * Wraps two corner-based shapes, each defaulting to a rounded corner built from the matching size
 * in zeroValues, and compares, hashes and prints them by content.
 */
package app.design

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Extended shapes for this theme.
 *
 * @property extraLarge Shape for extra large elements
 * @property extraExtraLarge Shape for extra extra large elements
 */
class ExtendedShapes(
    val extraLarge: CornerBasedShape = RoundedCornerShape(zeroValues.extraLarge),
    val extraExtraLarge: CornerBasedShape = RoundedCornerShape(zeroValues.extraExtraLarge)
) {

    /**
     * Equal only when both shapes are equal by their own equals, checked extraLarge first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendedShapes) return false

        if (extraLarge != other.extraLarge) return false
        if (extraExtraLarge != other.extraExtraLarge) return false

        return true
    }

    /**
     * With two fields the result is 31 * extraLarge.hashCode() + extraExtraLarge.hashCode(), so
     * shapes held in swapped slots usually hash differently.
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
