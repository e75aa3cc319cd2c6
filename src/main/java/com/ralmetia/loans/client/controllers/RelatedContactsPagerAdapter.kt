/*
 * Supplies the pages and custom tab views for a pager of related contacts, with one
 * RelatedContactsFragment per ContactSource, each created for the same loanGuid. Page titles come
 * from each source's titleResId, and createTabView reuses them to build a tab whose text color and
 * background follow the selected flag.
 */
package com.ralmetia.loans.client.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.common.theme.StringIds
import app.contacts.model.ContactSource
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.loans.client.fragments.RelatedContactsFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. There is
 * one page per ContactSource, in list order.
 */
class RelatedContactsPagerAdapter(private val activity: SNAppCompatActivity, private val sourceList: List<ContactSource>, private val loanGuid: String?) : FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = sourceList.size
    /**
     * Position indexes sourceList directly, so it must lie in 0 until getCount.
     */
    override fun getItem(position: Int): Fragment {
        val contactSource = sourceList[position]
        return RelatedContactsFragment.newInstance(contactSource, loanGuid)
    }

    override fun getPageTitle(position: Int): String {
        val contactSource = sourceList[position]
        return activity.getString(contactSource.titleResId())
    }

    fun createTabView(position: Int, selected: Boolean): View {
        // Inflated with no parent, so the returned view is unattached and the caller has to place
        // it in a tab itself.
        val view = LayoutInflater.from(activity).inflate(LayoutIds.relatedContactsTab, null)
        val text: TextView = view.findViewById(ResourceIds.tab_title)
        text.text = this.getPageTitle(position)
        val color: Int
        // Selected text color goes through LoanListViewPagerAdapter.resolveColor, and unselected
        // text color through ResourcesCompat.getColor with no theme.
        if (selected) {
            color = LoanListViewPagerAdapter.resolveColor(activity.resources, StringIds.tab_text_selected)
        } else {
            color = ResourcesCompat.getColor(activity.resources, StringIds.tab_text_unselected, null)
        }

        text.setTextColor(color)
        val background: ConstraintLayout = view.findViewById(ResourceIds.tab_container)
        background.background = ResourcesCompat.getDrawable(activity.resources, (if (selected) IconIds.tabBackgroundSelected else IconIds.tabBackgroundUnselected), null)
        return view
    }
}
