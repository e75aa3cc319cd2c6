/*
 * Progress bar tinted white: the SNProgressBar constructors call getProgressBarColor, so this
 * override alone changes the tint.
 */
package com.ralmetia.core.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.R.color as ColorIds

open class SNColorWhiteProgressBar : SNProgressBar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(context, attributes, defStyle)

    /**
     * Runs inside the superclass constructor, so it may use only context, not fields of this
     * class.
     */
    override fun getProgressBarColor(): Int {
        return ContextCompat.getColor(context, ColorIds.white)
    }
}
