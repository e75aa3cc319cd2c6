/*
 * A ViewPager that takes the height of its tallest child instead of the height offered by its
 * parent. Each child is measured at the pager's width with no height limit.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class WrapContentViewPager : ViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // Measures every child without a height limit and sizes the pager to the tallest one.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpecOld: Int) {
        // This first pass lets ViewPager measure normally before the children are measured again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpecOld)
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h: Int = child.measuredHeight
            if (h > maxHeight) {
                maxHeight = h
            }
        }
        // Children 120 and 300 pixels tall give an exact height of 300, and a pager with no
        // children gets height 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY))
    }
}
