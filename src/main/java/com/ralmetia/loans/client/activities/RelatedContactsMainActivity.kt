/*
 * Shows a loan's related contacts in a view pager, with a Compose top bar whose back button hands
 * off to the back dispatcher. onCreate builds the edge-to-edge layout and sets the contact list to
 * one source. With one source the tab strip is hidden; otherwise setupTabs styles the tabs. The
 * pager adapter is then built from that list and the loan identifier taken from the intent. After
 * setup, any change in tab selection restyles every tab through updateTabStyles.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import bindings.ActivityRelatedContactsMainBinding
import com.google.android.material.tabs.TabLayout
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.controllers.RelatedContactsPagerAdapter
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton
import app.contacts.model.ContactSource
import app.design.ContentScreen
import app.di.ScreenVisitor
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import app.graphql.ColorResources
import app.graphql.IconIds
import app.graphql.ResourceIds
import app.loans.TitleSlots as TitleScreens
import app.common.theme.StringIds
import app.util.hide
import app.util.overrideTransitionDefaults
import app.util.show

class RelatedContactsMainActivity : SNAppCompatActivity() {

    /**
     * Assigned in onCreate; setupTabs and updateTabStyles read it, so neither may run before
     * inflation.
     */
    private lateinit var binding: ActivityRelatedContactsMainBinding
    /**
     * Each source becomes a pager page and, when tabs are shown, a tab.
     */
    private var contacts: List<ContactSource> = emptyList()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeStyle()
        binding = ActivityRelatedContactsMainBinding.inflate(layoutInflater)
        overrideTransitionDefaults(ColorResources.enterTransition, ColorResources.exitTransition)
        setContentView(binding.root)
        binding.root.applyInsetMargins()

        // With exactly one source, the size check below hides the tab strip and setupTabs is never
        // reached.
        contacts = listOf<ContactSource>(ContactSource.PARTNERS)
        val composeView = binding.composeView
        composeView.setContent {
            // Ties disposal of the composition to destruction of the view tree's lifecycle.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            ContentScreen {
                // The navigation button goes through the back dispatcher, so registered back
                // callbacks run before the default back handling.
                SnuiTopAppBar(
                    navigationIcon = { color ->
                        tertiaryButton(color, onClick = {
                            onBackPressedDispatcher.onBackPressed()
                        })
                    },
                    title = TitleScreens.defaultStyle()
                )
            }
        }
        // Tabs only if more than one type
        if (contacts.size == 1) {
            binding.tabContainer.hide()
        } else {
            binding.tabContainer.show()
            setupTabs()
        }

        // Null when the extra is absent; it is handed to the adapter unchanged.
        val loanGuid = intent.getStringExtra("LOAN_GUID")
        binding.viewPager.adapter = RelatedContactsPagerAdapter(this, contacts, loanGuid)
        // setupWithViewPager builds the tabs from the adapter's pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun setupTabs() {
        // Listener for custom tab styling
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selecting and unselecting both restyle every tab, so the old and new tab are each
            // refreshed.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyles()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyles()
            }
        })

        // Give each tab the adapter's custom tab view
        (0..contacts.size).forEach { index ->
            val isSelected = binding.tabLayout.selectedTabPosition == index
            // The safe call skips indexes with no tab; the selected index gets the adapter's
            // selected tab view.
            binding.tabLayout.getTabAt(index)?.customView =
                (binding.viewPager.adapter as RelatedContactsPagerAdapter).createTabView(index, isSelected)
        }
    }

    fun updateTabStyles() {
        // When no tab is selected this is -1, so every tab takes the unselected styling.
        val selected = binding.tabLayout.selectedTabPosition
        (0..binding.tabLayout.tabCount).forEach { index ->
            val tab = binding.tabLayout.getTabAt(index)
            val tabView: View? = tab?.customView
            // With three tabs and selection at 1, tab 1 gets the selected background and tabs 0
            // and 2 the unselected one.
            val bgRes =
                ContextCompat.getDrawable(
                    applicationContext,
                    if (index == selected) IconIds.tabBackgroundSelected else IconIds.tabBackgroundUnselected
                )
            // Safe calls skip tabs that have no custom view, leaving them unstyled.
            tabView?.background = bgRes
            val tabTitle = tabView?.findViewById<TextView>(ResourceIds.tab_title)
            // The selected color comes from LoanListViewPagerAdapter.resolveColor, and the
            // unselected one from ResourcesCompat with no theme.
            val textColor =
                if (index == selected)
                    LoanListViewPagerAdapter.resolveColor(resources, StringIds.tab_text_selected)
                else
                    ResourcesCompat.getColor(
                        resources,
                        StringIds.tab_text_unselected,
                        null
                    )
            tabTitle?.setTextColor(textColor)
        }
    }
}
