/*
 * Builds one page per ContactSource in sourceList, in list order, so the count, the titles and the
 * fragments all index the same list. createTabView inflates a custom tab from that title and fixes
 * its text color and background from the selected flag. A tab view keeps the colors it was built
 * with, so a change in selection needs a new view from this method.
 */
package com.ralmetia.contacts.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.common.theme.ColorIds
import app.contacts.model.ContactSource
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.share.controllers.ChooseContactActivity

// Only the current fragment is resumed
class ContactsPagerAdapter(
    private val activity: SNAppCompatActivity,
    private val sourceList: List<ContactSource>
) : FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = sourceList.size

    override fun getItem(position: Int): Fragment =
        ContactsFragment.newInstance(sourceList[position], activity is ChooseContactActivity)

    override fun getPageTitle(position: Int): String =
        activity.getString(sourceList[position].titleRes)

    fun createTabView(position: Int, selected: Boolean): View {
        // Inflated with a null parent, so the layout params on tab_view's root are dropped until
        // the tab strip attaches the view.
        val tabView = LayoutInflater
            .from(activity)
            .inflate(LayoutIds.tab_view, null)

        val tabText = tabView.findViewById<TextView>(ResourceIds.tab_title).also {
            it.text = getPageTitle(position)
        }

        // Selected and unselected colors come from different lookups: the selected one goes
        // through LoanListViewPagerAdapter.resolveColor, the unselected one straight from
        // ResourcesCompat.
        tabText.setTextColor(
            if (selected) {
                LoanListViewPagerAdapter.resolveColor(
                    activity.resources,
                    ColorIds.selectedColor
                )
            } else {
                ResourcesCompat.getColor(
                    activity.resources,
                    ColorIds.unselectedColor, null
                )
            }
        )

        // The background drawable follows the same selected flag as the text color.
        tabView.findViewById<ConstraintLayout>(ResourceIds.tab_container).background =
            ResourcesCompat.getDrawable(
                activity.resources,
                if (selected) IconIds.tab_selected
                else IconIds.tab_unselected,
                null
            )

        return tabView
    }
}
