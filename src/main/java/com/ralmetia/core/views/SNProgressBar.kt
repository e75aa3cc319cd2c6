/*
 * Progress bar whose constructors tint both the indeterminate and determinate drawables with the
 * color from getProgressBarColor, which subclasses override to change it.
 */
package com.ralmetia.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import app.R.color as ColorIds
import app.util.tint

open class SNProgressBar : ProgressBar {

    constructor(context: Context) : super(context) {
        // An open method called from a constructor runs a subclass override before that subclass's
        // own properties are set, so overrides should rely only on the view's context.
        @ColorInt val color = getProgressBarColor()
        // SRC_IN keeps each drawable's shape and alpha but replaces its color; the safe calls skip
        // a drawable that is null.
        indeterminateDrawable?.tint(color, BlendModeCompat.SRC_IN)
        progressDrawable?.tint(color, BlendModeCompat.SRC_IN)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        @ColorInt val color = getProgressBarColor()
        indeterminateDrawable?.tint(color, BlendModeCompat.SRC_IN)
        progressDrawable?.tint(color, BlendModeCompat.SRC_IN)
    }

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(context, attributes, defStyle) {
        @ColorInt val color = getProgressBarColor()
        indeterminateDrawable?.tint(color, BlendModeCompat.SRC_IN)
        progressDrawable?.tint(color, BlendModeCompat.SRC_IN)
    }

    @ColorInt
    open fun getProgressBarColor(): Int {
        return ContextCompat.getColor(context, ColorIds.progressBar)
    }
}
