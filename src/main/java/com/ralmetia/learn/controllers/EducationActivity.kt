package com.ralmetia.learn.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.rss.controllers.ArticlesActivity
import com.ralmetia.rss.controllers.NewsActivity
import app.ui2.BackButton
import app.ui2.BottomNavBar as BottomNavigation
import app.ui2.simpleTitle as TopBar
import databinding.ActionModels
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import education.EducationComposables
import app.util.addLinks
import app.util.overrideTransitionDefaults
import app.util.setupComplianceFooter
import app.loan3.ImageLoaderHelper
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import app.borrower.link.ActivityLauncher
import app.contacts.profile.LoProfile
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import app.nexus.settings.ProfileRepository
import app.graphql.ColorResources
import app.graphql.ResourceIds2

/**
 * Activity for the Education menu: links to articles, news and the glossary.
 * When opened from the account tab it also shows the bottom navigation.
 */
class EducationActivity : SNAppCompatActivity() {
	/**
	 * Injected fields are filled by injectDependencies; reading any of them before that throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var imageUtils: ImageLoaderHelper
    lateinit var profileProvider: ProfileRepository
    lateinit var bottomNavListBuilder: HomeDashboard

	private lateinit var binding: ActionModels

	/**
	 * True if this activity was started from the account tab.
	 */
	private var fromAccount = false

	/**
	 * Items are shown in list order: articles, news, then glossary. Each one carries its URL, its
	 * title and the activity it opens.
	 */
	private fun buildMenuItems(): List<ActivityLauncher> {
		val bbMenu = ArrayList<ActivityLauncher>()
		// add articles
		val blogLink = ActivityLauncher(this)
		blogLink.setReportUrl(getString(ResourceIds2.education_articles_url))
        blogLink.setReportTitle(getString(ResourceIds2.education_articles_title))
		blogLink.setIntent(Intent(this, ArticlesActivity::class.java))
		bbMenu.add(blogLink)
		// add news
		val newsLink = ActivityLauncher(this)
		newsLink.setReportUrl(getString(ResourceIds2.education_news_url))
        newsLink.setReportTitle(getString(ResourceIds2.education_news_title))
		newsLink.setIntent(Intent(this, NewsActivity::class.java))
		bbMenu.add(newsLink)
		// add glossary
		val glossaryLink = ActivityLauncher(this)
		glossaryLink.setReportUrl(getString(ResourceIds2.education_glossary_url))
        glossaryLink.setReportTitle(getString(ResourceIds2.education_glossary_title))
		glossaryLink.setIntent(Intent(this, GlossaryActivity::class.java))
		bbMenu.add(glossaryLink)

		return bbMenu
	}


	/**
	 * Runs from the profile subscription, so binding must already be inflated. onCreate sets it
	 * before subscribing.
	 */
	@OptIn(ExperimentalMaterial3Api::class)
	private fun bindProfile(loProfile: LoProfile) {
		binding.disclaimerText.setText(loProfile.educationDisclaimer)
		setupComplianceFooter(loProfile, imageUtils, logUtils)
		// top bar with a back button that closes this screen
		binding.toolbarCompose.setContent {
			ContentScreen {
				TopBar(
					navigationIcon = { BackButton(onClick = { finish() }) },
					title = EducationComposables.title
				)
			}
		}
	}

	override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Defaults to false, so the bottom navigation only appears when the caller sets this
		// extra.
		fromAccount = intent.getBooleanExtra("FromAccount", false)

		setEdgeToEdgeStyle()
		overrideTransitionDefaults(ColorResources.primary_color, ColorResources.primary_color_variant)

		// Inflated before the profile load and the menu setup, because both write into this
		// binding.
		binding = ActionModels.inflate(layoutInflater)
		val view: View = binding.root
		setContentView(view)

		// apply the window insets to the root view
		binding.root.applyInsetMargins()

		// read in the profile and then build objects as needed
		addDisposable(profileProvider.observeProfile(false)
			.subscribe({ this.bindProfile(it) }))

		// setup menu buttons
		binding.educationButtonList.addLinks(buildMenuItems())
        logUtils.logScreenView("LEARN_education_menu")
	}

	override fun onResume() {
		super.onResume()
		// Re-applied every time the screen returns to the foreground, not only at creation.
		overrideTransitionDefaults(ColorResources.primary_color, ColorResources.primary_color_variant)

		// When opened from the account tab, show the bottom navigation
		if (fromAccount) {
			// This runs on every resume, so the content is set again and the reselect listener is
			// registered again each time.
			binding.bottomNavCompose.apply {
				// set compositionStrategy
				setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
				setContent {
					// Collected as state, so the bar redraws whenever the builder emits a new item
					// list.
					val bnItems = bottomNavListBuilder.items.collectAsState()
					ContentScreen {
						BottomNavigation(bnItems.value)
					}
				}
			}

			// init reselect on menuItem
			bottomNavListBuilder.setReselectListener(MenuItemType.AccountItem, { finishActivity() })
		}
	}

	/**
	 * Finish this activity when the account menu button is reselected
	 */
	private fun finishActivity() {
		// Kept as a named method so the reselect listener has a target that closes this screen.
		finish()
	}

	companion object
}
