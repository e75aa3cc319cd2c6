package animation

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that animates its own row in and out (QuoteItemAdapter's holders), as
 * [animators.ListItemAnimator] asks it to.
 */
interface AppearanceAnimator {
    fun prepareAppearance(holder: RecyclerView.ViewHolder)
    fun animateAppearance(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)
    fun animateDisappearance(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)
    fun clearAnimationState(holder: RecyclerView.ViewHolder)
}
