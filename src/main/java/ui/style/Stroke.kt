/*
 * Describes a stroke draw style by its width, miter limit, cap, join and optional path effect,
 * with value equality, a matching hash and a readable string form.
 */
package ui.style

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * The defaults give zero width, a miter limit of 4, butt caps and miter joins, with no path
 * effect.
 */
class Stroke(

    val width: Float = 0.0f,

    val miter: Float = 4f,

    val cap: StrokeCap = defaultCap,

    val join: StrokeJoin = defaultJoin,

    val pathEffect: PathEffect? = null
) : DrawStyle() {
    companion object {

        val defaultCap: StrokeCap = StrokeCap.Butt

        val defaultJoin: StrokeJoin = StrokeJoin.Miter
    }

    /**
     * Compares all five properties, so two separately built strokes with the same settings are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields used by equals with the multiplier 31, so equal strokes
        // hash alike. A null pathEffect contributes 0.
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Stroke(width=$width, miter=$miter, cap=$cap, join=$join, " +
                "pathEffect=$pathEffect)"
    }
}
