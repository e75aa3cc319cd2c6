package app.pager

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A ViewPager2 adapter whose pages are fragments of [activity]: the subclass creates each page
 * (createFragment) and counts them (getItemCount).
 */
abstract class PageFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity)
