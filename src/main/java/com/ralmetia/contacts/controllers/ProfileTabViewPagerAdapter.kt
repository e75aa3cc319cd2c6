/*
 * Supplies the profile screen's tab fragments to a view pager. With more than one page, position 0
 * is the actions tab, 1 is the info tab and any other position is another actions tab. With one
 * page, only the info tab appears.
 */
package com.ralmetia.contacts.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach the resumed
 * state; the suppression silences the deprecation warning for FragmentPagerAdapter.
 */
@Suppress("DEPRECATION")
internal class ProfileTabViewPagerAdapter(
    manager: FragmentManager, size: Int
) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pageCount: Int = size

    override fun getItem(position: Int): Fragment {
        // With a single page only the info tab is shown
        return if (pageCount > 1) {
            when (position) {
                0 -> return ProfileActionsFragment.newInstance()
                1 -> return ProfileInfoFragment.newInstance()
                else -> ProfileActionsFragment.newInstance()
            }
        } else {
            return ProfileInfoFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        return pageCount
    }
}
