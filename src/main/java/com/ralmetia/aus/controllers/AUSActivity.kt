/*
 * Shows the automated underwriting status for one loan. On create, it reads a loan key from the
 * intent extras and initializes the view model with it. It then builds a Compose screen. The
 * toolbar is driven by the view model's nav bar flow and its loading flow. The body shows one
 * provider's content per tab, or an "unavailable" screen when there are no providers.
 */
package com.ralmetia.aus.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SnuiToolbar
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState
import app.design.AppTheme
import app.design.seedColor
import app.design.typography as textStyles
import app.di.ScreenVisitor
import app.aus.findings.ProviderStatusScreen
import app.aus.findings.AusStatusContent
import app.loan2.LoanKey
import app.loading.AUSProvider as AusProviderRecord
import strings.R
import app.forms3.enableEdgeToEdge
import app.forms3.screenBackground
import app.util.getParcelableCompat

class AUSActivity : SNAppCompatActivity() {
	/**
	 * Obtained through viewModels, so the instance is scoped to this activity and outlives
	 * configuration changes.
	 */
	private val viewModel by viewModels<AusViewModel>()

	override fun injectDependencies(appComponent: ScreenVisitor) {
		appComponent.visit(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()

		// When the intent has no extras, both lookups yield null.
		val loanIdFromParcel = intent.extras?.getParcelableCompat("AUS_LOAN_ID", LoanKey::class.java)
		val loanAppIdFromParcel =
			intent.extras?.getParcelableCompat("AUS_LOAN_APP_ID", LoanKey::class.java)
		// The loan id wins when both keys are present. When only "AUS_LOAN_APP_ID" is set, that
		// key is used.
		val loanId = loanIdFromParcel ?: loanAppIdFromParcel

		// Initialization runs before setContent, which then collects the view model's flows.
		if (loanId != null) {
			viewModel.initialize(loanId)
		} else {
			nothingToSeeHere()
		}

		setContent {
			AppTheme {
				val navBarState by viewModel.navBarStateFlow.collectAsState()
				// The toolbar state is rebuilt whenever navBarState or loading changes. Elevation
				// drops to 0.dp when showElevation is false. The nav icon and the close action
				// both finish the activity.
				val toolbarState = SnuiToolbarState(
					title = navBarState.title,
					subtitle = navBarState.subtitle,
					showProgress = viewModel.loading.collectAsState().value,
					elevation = if (navBarState.showElevation) AppBarDefaults.TopAppBarElevation else 0.dp,
					navIconClick = { finish() },
					hasNavIcon = true,
					actions = { renderCloseButton() }
				)
				Scaffold(
					modifier = Modifier.screenBackground(),
					topBar = { SnuiToolbar(snuiToolbarState = toolbarState) }
				) {
					viewModel.loading.collectAsState()
					renderProviders(viewModel)
				}
			}
		}
	}

	@Composable
	private fun renderTabs(
		tabTitles: List<String>,
		ausProviders: List<AusProviderRecord>,
		showTabs: Boolean,
		tabSelected: (Int) -> Unit,
		networkError: String
	) {
		// The selected tab is held locally and starts at 0. It uses remember, not
		// rememberSaveable, so it resets to the first tab if the activity is recreated.
		var tabIndex by remember { mutableStateOf(0) }

		Column(modifier = Modifier.padding(horizontal = 8.dp).fillMaxSize()) {
			// Tabs are only shown when requested
			if (showTabs) {
				TabRow(
					selectedTabIndex = tabIndex,
					indicator = {
						Box(
							Modifier.tabIndicatorOffset(it[tabIndex])
								.fillMaxWidth()
								.height(4.dp)
								.background(seedColor)
						)
					}
				) {
					// One tab is created per title. A click stores the index locally and then
					// reports it through tabSelected.
					tabTitles.forEachIndexed { index, title ->
						Tab(
							selected = tabIndex == index,
							onClick = {
								tabIndex = index
								tabSelected(tabIndex)
							},
							text = { Text(title, style = textStyles.button) }
						)
					}
				}
			}
			// Only indexes 0 and 1 render provider content; any other index leaves the area empty.
			// When tabs are hidden, the index stays 0, so the first provider is shown.
			when (tabIndex) {
				0 -> AusStatusContent(ausProvider = ausProviders[0], errorMsg = networkError)
				1 -> AusStatusContent(ausProvider = ausProviders[1], errorMsg = networkError)
				else -> {}
			}
		}
	}

	@Composable
	private fun renderCloseButton() {
		// Finishes the activity, the same as the toolbar's navigation icon.
		IconButton(onClick = { finish() }) {
			Icon(Icons.Default.Close, contentDescription = null)
		}
	}

	@Composable
	private fun renderProviders(viewModel: AusViewModel) {
		// The titles come from the same providerStatesView list that is passed as ausProviders, so
		// each tab index matches its provider.
		val providerNames = viewModel.providerStatesView.map { it.provider.name }

		// If this list is empty, the barebones version will be displayed.
		val displayTheInfo = providerNames.isNotEmpty()

		// With no providers, a fallback screen is shown. Its title is the aus_unavailable_title
		// string formatted with aus_name.
		if (displayTheInfo)
			// showTabs and errorMessage are read as current values rather than collected. The
			// selected tab index is written into attemptCount.
			renderTabs(
				tabTitles = providerNames,
				ausProviders = viewModel.providerStatesView,
				showTabs = viewModel.navBarStateFlow.value.showTabs,
				tabSelected = { viewModel.attemptCount.value = it },
				networkError = viewModel.errorMessage.value
			)
		else
			ProviderStatusScreen(
				title = getString(R.string.aus_unavailable_title, getString(R.string.aus_name)),
				subTitle = getString(R.string.aus_unavailable_message),
			)
	}

	// Reached when no loan id was passed in.
	private fun nothingToSeeHere() {
		TODO()
	}

	companion object
}
