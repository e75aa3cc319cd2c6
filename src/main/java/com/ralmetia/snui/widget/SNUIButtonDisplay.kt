/*
 * Display-styled button that supplies the buttonDisplay layout and calls initFromAttributes from
 * init, once its layout override is already set.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import app.R.dimen as DimenIds
import app.R.layout as LayoutIds

class SNUIButtonDisplay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractSNUIButton(context, attrs, defStyleAttr) {
    override val layout = LayoutIds.buttonDisplay
    override val drawablePadding = DimenIds.displayDrawablePadding

    init {
        initFromAttributes(attrs)
    }
}
