package app.loan3

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.github.clans.fab.FloatingActionMenu

/**
 * Reads colours and drawables from resource ids for the views, through the context's theme.
 */
object MenuIconHelper {
    /** The colour of [id] as an ARGB int. */
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** The drawable of [id], or null where the resources have none. */
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * [drawable] as a BitmapDrawable (a custom tab's action button takes its bitmap): a
     * BitmapDrawable as it is, any other drawable drawn into a bitmap of its intrinsic size.
     */
    fun toBitmapDrawable(drawable: Drawable?, resources: Resources): BitmapDrawable =
        drawable as? BitmapDrawable ?: BitmapDrawable(resources, drawable?.toBitmap())

    /**
     * Gives [menu] the icon [collapsedIcon] and, on each open or close, shrinks the icon away and
     * grows it back as [expandedIcon] (open) or [collapsedIcon] (closed), in place of the menu's
     * own rotation.
     */
    fun animateIconToggle(menu: FloatingActionMenu, @DrawableRes collapsedIcon: Int, @DrawableRes expandedIcon: Int) {
        val icon = menu.menuIconView
        icon.setImageResource(collapsedIcon)
        val scaleOutX = ObjectAnimator.ofFloat(icon, "scaleX", 1.0f, 0.2f).setDuration(50)
        val scaleOutY = ObjectAnimator.ofFloat(icon, "scaleY", 1.0f, 0.2f).setDuration(50)
        val scaleInX = ObjectAnimator.ofFloat(icon, "scaleX", 0.2f, 1.0f).setDuration(150)
        val scaleInY = ObjectAnimator.ofFloat(icon, "scaleY", 0.2f, 1.0f).setDuration(150)
        scaleInX.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                icon.setImageResource(if (menu.isOpened) expandedIcon else collapsedIcon)
            }
        })
        val set = AnimatorSet()
        set.play(scaleOutX).with(scaleOutY)
        set.play(scaleInX).with(scaleInY).after(scaleOutX)
        set.interpolator = OvershootInterpolator(2f)
        menu.iconToggleAnimatorSet = set
    }
}
