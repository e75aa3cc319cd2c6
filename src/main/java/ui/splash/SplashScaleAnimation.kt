/*
 * Scales the splash view's shape in step with the interpolated time, so with scaleX 2 at time 0.5
 * the x scale is 1.
 */
package ui.splash

import android.view.animation.Animation
import android.view.animation.Transformation
import com.ralmetia.auth.views.ThemedSplashView

class SplashScaleAnimation(
    private val splashView: ThemedSplashView,
    private val scaleX: Float,
    private val scaleY: Float
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        splashView.shapeScaleX = scaleX * interpolatedTime
        splashView.shapeScaleY = scaleY * interpolatedTime
        // Layout is requested so that the view is laid out again with the new scale values.
        splashView.requestLayout()
    }
}
