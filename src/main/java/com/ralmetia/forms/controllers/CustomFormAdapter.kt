/*
 * Supplies the form pager with one CustomFormFragment per page index. The page count is set from
 * outside, and only the visible page's fragment is resumed.
 */
package com.ralmetia.forms.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CustomFormAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var pageCount: Int = 0

    fun setPageCount(size: Int) {
        pageCount = size
        // Makes the pager re-read getCount after the count changes.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pageCount

    override fun getItem(position: Int): Fragment = CustomFormFragment.newInstance(position)
}
