/*
 * Lets the image loader's Target write and read drawables on one ImageView, passing both calls
 * straight to the view.
 */
package app.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(private val view: ImageView) : Target() {

    override fun getView(): ImageView {
        return view
    }

    override fun setDrawable(drawable: Drawable?) {
        getView().setImageDrawable(drawable)
    }

    override fun getDrawable(): Drawable? {
        return getView().drawable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two targets are equal when they wrap views that are equal, which matches hashCode.
        return other is ImageViewTarget && getView() == other.getView()
    }

    override fun hashCode(): Int {
        return getView().hashCode()
    }

}
