/*
 * Supplies one fragment page per LoanGroup and builds a custom tab view for each page. getItem
 * creates a LoanListFragment for the group at that position and copies the two stored callbacks
 * into it. getPageTitle reads the tab text from the view model's live data for the same group, and
 * createTabView styles a tab as selected or unselected by text color and background.
 */
package com.ralmetia.loans.client.activities

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.common.theme.StringIds
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.loans.ui.SourcedLoansViewModel
import app.loans3.LoanGroup
import colors.ColorValue
import com.ralmetia.core.controllers.SNAppCompatActivity

class LoanListViewPagerAdapter(
  private val activity: SNAppCompatActivity,
  manager: FragmentManager,
  private val sources: List<LoanGroup>,
  private val vm: SourcedLoansViewModel
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
  /**
   * getItem copies these into each fragment when it creates it, so a fragment made before a setter
   * runs keeps the earlier value. This one becomes the fragment's errorHandler and the next one
   * its successHandler.
   */
  private var selectionListener: Function1<Throwable, Unit>? = null
  private var removalListener: Function1<Unit, Unit>? = null

  override fun getItem(position: Int): Fragment {
    return LoanListFragment.newInstance(sources[position]).also { fragment ->
      fragment.errorHandler = selectionListener
      fragment.successHandler = removalListener
    }
  }

  override fun getCount(): Int = sources.size

  fun createTabView(position: Int, selected: Boolean): View {
    val view = LayoutInflater.from(activity).inflate(LayoutIds.tab_loan_list, null)
    val textView = view.findViewById<TextView>(ResourceIds.tab_title)
    textView.text = getPageTitle(position)

    // Only the selected color goes through resolveColor, so only that color has its alpha forced.
    // The unselected color keeps whatever alpha the resource holds.
    val textColor = if (selected) {
      ColorHelper.resolveColor(activity.resources, StringIds.tab_text_selected)
    } else {
      ResourcesCompat.getColor(activity.resources, StringIds.tab_text_unselected, null)
    }

    textView.setTextColor(textColor)
    view.findViewById<ConstraintLayout>(ResourceIds.tab_container).background =
      ContextCompat.getDrawable(
        activity.applicationContext,
        if (selected) IconIds.tab_background_selected else IconIds.tab_background_unselected
      )
    return view
  }

  fun getSource(position: Int): LoanGroup = sources[position]

  fun setOnSelectionListener(listener: Function1<Throwable, Unit>?) {
    selectionListener = listener
  }

  fun setOnRemovalListener(listener: Function1<Unit, Unit>?) {
    removalListener = listener
  }

  /**
   * Returns the live data's current value, which is null when it holds no value yet.
   */
  override fun getPageTitle(position: Int): CharSequence? {
    return vm.liveDataFor(sources[position]).value
  }

  companion object ColorHelper {
    // Resolves the color and forces it to be fully opaque.
    fun resolveColor(res: Resources, i: Int): Int =
      (ColorValue(ResourcesCompat.getColor(res, i, null), 1).toArgb() or 0xff000000.toInt())
  }
}
