package app.lines

import org.opencv.core.Point
import kotlin.math.PI
import kotlin.math.sqrt

/**
 * Checks if some input angle is in between two angles (clamped value)
 * @return [true] if case is met, else [false]
 */
fun isAngleInRange(angle: Double, angle1: Double, angle2: Double): Boolean {
    val angle1 = normalizeAngle(angle1)
    val angle2 = normalizeAngle(angle2)
    val value = normalizeAngle(angle)
    // When angle1 > angle2 after normalizing, the range wraps across 0. For example, -0.3..0.3
    // becomes 2*PI-0.3..0.3, and 0.1 is inside.
    return if (angle1 < angle2) {
        (angle1 <= value) && (value <= angle2)
    } else value in 0.0..angle2 || angle1 <= value && value <= 2 * PI
}

/**
 * Normalizes an angle to the range [0, 2*PI)
 */
fun normalizeAngle(angle: Double): Double {
    var angle = angle
    // Kotlin % keeps the dividend's sign, so negative results are shifted up by 2*PI.
    angle = angle % (2 * PI)
    if (angle < 0) angle += 2 * PI
    // Maps -0.0 to 0.0.
    return if (angle != -0.0) {
        angle
    } else 0.0
}

/**
 * Calculates the length of a vector via the scalar product
 */
fun Point.vectorLength(): Double {
    return sqrt(dot(this))
}
