package com.ralmetia.loans.client.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * A row of radio buttons shown side by side as the segments of one control; checking a segment
 * unchecks the others, as in any RadioGroup.
 */
class SegmentedGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
