package app.util

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView

/**
 * This file contains a set of helper functions for the View and CardView classes.
 *
 * The functions in this file provide convenient ways to manipulate the visibility and properties of views.
 * They can be used to hide, make invisible, show, and toggle the visibility of views.
 * Additionally, there are functions to apply elevation and card elevation to views,
 * as well as set the image drawable for ImageView.
 *
 * Note that the hide, makeInvisible and show functions accept nullable View objects.
 */

/**
 * Sets the visibility of the [View] to [View.GONE], effectively hiding it.
 * This function accepts a nullable [View] object.
 * If the view is null, nothing happens.
 *
 * @param v The [View] to be hidden.
 *
 * @see View.GONE
 */
fun hide(v: View?) {
    v?.visibility = View.GONE
}

/**
 * Makes the given view invisible.
 *
 * @param v the view to make invisible
 */
fun makeInvisible(v: View?) {
    // Unlike hide, INVISIBLE keeps the view's layout space.
    v?.visibility = View.INVISIBLE
}

/**
 * Extension function to apply elevation to a View.
 * The elevation is set to 6dp.
 * The elevation value is converted from dp to pixels using the method dpToPixelsFloat().
 */
fun View.applyElevation() {
    // The elevation is fixed at 6dp, the same value applyCardElevation uses, so plain views and
    // cards cast matching shadows.
    val elevationDp = 6f
    elevation = elevationDp.dpToPixelsFloat(resources)
}

/**
 * Applies elevation to the CardView.
 *
 * This function sets the elevation of the CardView to a predefined value.
 * The elevation value is converted from dp to pixels using the resources of the CardView.
 *
 * Usage:
 * cardView.applyCardElevation()
 *
 * @see CardView
 */
fun CardView.applyCardElevation() {
    val elevationDp = 6f
    // This sets cardElevation rather than elevation, so CardView draws the shadow itself.
    this.cardElevation = elevationDp.dpToPixelsFloat(resources)
}

/**
 * Extension function to set the drawable resource for an ImageView.
 * @param drawable The ID of the drawable resource to set as the image.
 */
fun ImageView.setDrawableRes(drawable: Int) {
    setImageDrawable(context.getDrawable(drawable))
}

/**
 * Sets the view's visibility to [View.VISIBLE], making it visible on the screen.
 *
 * @param v The view to make visible. Can be nullable.
 */
fun show(v: View?){
    v?.visibility = View.VISIBLE
}

/**
 * Toggles the visibility of a [View].
 *
 * If the view is currently visible, it will be hidden.
 * If the view is currently not visible, it will be shown.
 *
 * @param view the [View] to toggle visibility.
 * @return `true` if the [View] is now visible, `false` otherwise.
 */
fun toggleVisibility(view: View): Boolean {
    // INVISIBLE counts as not visible, so it is switched to VISIBLE. Hiding uses GONE, so the view
    // also gives up its layout space.
    if (view.visibility == View.VISIBLE) {
        hide(view)
    } else {
        show(view)
    }
    // The result is read back from the view rather than inferred from the branch.
    return view.visibility == View.VISIBLE
}

/** Receiver forms of [show], [hide] and [makeInvisible], as most callers write them. */
@JvmName("showView")
fun View?.show() = show(this)

@JvmName("hideView")
fun View?.hide() = hide(this)

@JvmName("makeViewInvisible")
fun View?.makeInvisible() = makeInvisible(this)
