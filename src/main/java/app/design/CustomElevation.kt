/*
 * Holds five elevation values with value semantics: two instances are equal, hash alike and print
 * alike when all five Dp values match slot by slot, so a theme can compare them by content.
 */
package app.design

import androidx.compose.ui.unit.Dp

/**
 * Elevation values for the five shadow levels of this theme.
 */
class CustomElevation(
    val Shadow0: Dp,
    val Shadow1: Dp,
    val Shadow2: Dp,
    val Shadow3: Dp,
    val Shadow4: Dp
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, including null, is unequal before any Dp is read.
        if (other !is CustomElevation) return false

        if (Shadow0 != other.Shadow0) return false
        if (Shadow1 != other.Shadow1) return false
        if (Shadow2 != other.Shadow2) return false
        if (Shadow3 != other.Shadow3) return false
        if (Shadow4 != other.Shadow4) return false

        return true
    }

    /**
     * Folds the five hashes in order as result = 31 * result + next, so the same values in other
     * slots usually hash differently; Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = Shadow0.hashCode()
        result = 31 * result + Shadow1.hashCode()
        result = 31 * result + Shadow2.hashCode()
        result = 31 * result + Shadow3.hashCode()
        result = 31 * result + Shadow4.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomElevation(Shadow0=${Shadow0}, " +
            "Shadow1=${Shadow1}, " +
            "Shadow2=${Shadow2}, " +
            "Shadow3=${Shadow3}, " +
            "Shadow4=${Shadow4})"
    }
}
