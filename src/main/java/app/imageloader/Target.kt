package app.imageloader

import android.graphics.drawable.Drawable
import android.view.View

/**
 * A Coil load target that keeps its drawable in a view: the placeholder when a request starts, then
 * the result or the error drawable. Subclasses say which view and how the drawable is set and read
 * (ImageViewTarget).
 */
abstract class Target : coil.target.Target {

    abstract fun getView(): View

    abstract fun setDrawable(drawable: Drawable?)

    abstract fun getDrawable(): Drawable?

    override fun onStart(placeholder: Drawable?) = setDrawable(placeholder)

    override fun onError(error: Drawable?) = setDrawable(error)

    override fun onSuccess(result: Drawable) = setDrawable(result)
}
