/*
 * Plays error feedback: one vibration if the device has a vibrator, then a 500 ms horizontal
 * keyframe shake of the shared Animatable.
 */
package app.login

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

internal class VibrateEffectCoroutine(private val context: Context, private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend fun vibratePattern() {
        val vibrator = context.getSystemService(Vibrator::class.java) as Vibrator
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK))
            } else {
                // Amplitude 1 is the lowest value in the 1–255 range.
                vibrator.vibrate(VibrationEffect.createOneShot(500, 1))
            }
        }
        // Horizontal shake that settles back at 0
        animatable.animateTo(
            0f,
            keyframes {
                // vibrate returns at once, so shake and vibration overlap; the swings shrink from
                // 16 to 8 to 4 dp, and the last 100 ms glide from -4 to the target 0.
                durationMillis = 500
                16f at 30
                -16f at 60
                16f at 90
                -16f at 140
                8f at 200
                -8f at 260
                4f at 330
                -4f at 400
            },
        )
    }
}
