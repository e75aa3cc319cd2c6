package app.loans

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Each page fades and shrinks as it moves away from the centre, and the shrunk page is pulled back
 * toward the centre.
 */
class DepthPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.alpha = 0f
        } else if (position <= 1) { // [-1,1]

            // Modify the default slide transition to shrink the page as well
            val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Scale stops at MIN_SCALE once |position| passes 0.15. At position 0.5 the scale is
            // 0.85, so each margin is 7.5% of the page height or width.
            val vertMargin: Float = pageHeight * (1 - scaleFactor) / 2;
            val horzMargin: Float = pageWidth * (1 - scaleFactor) / 2;
            // A page left of centre shifts right and a page right of centre shifts left, which
            // closes the gap left by the shrink.
            if (position < 0) {
                view.translationX = horzMargin - vertMargin / 2;
            } else {
                view.translationX = -horzMargin + vertMargin / 2;
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.scaleX = scaleFactor;
            view.scaleY = scaleFactor;

            // Fade the page relative to its size.
            view.alpha = (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA) + MIN_ALPHA;
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.alpha = 0f
        }
    }

    companion object {
        /**
         * Alpha scales linearly from MIN_ALPHA at MIN_SCALE to 1 at full size, so a scale of 0.85
         * gives an alpha of 0.5.
         */
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }

}
