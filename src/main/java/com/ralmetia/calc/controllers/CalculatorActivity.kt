/*
 * Shows the loan calculator inside an adaptive navigation scaffold whose items come from an
 * injected HomeDashboard. In onCreate, the Compose tree picks a navigation suite layout from the
 * window's adaptive info and the large-screen flag, collects the dashboard's item list, and draws
 * each item with an icon, an optional badge and a label. The content area holds a NavHost whose
 * graph buildNavGraph fills using the shared view model. On each resume the calculator item is
 * marked selected, and a reselect listener is registered that pops back to CalculatorMain through
 * the navController assigned during composition. onStart applies transition overrides each time
 * the activity starts.
 */
package com.ralmetia.calc.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.design.AppTheme
import app.design.ColorTokens
import app.design.ThemeAccessors
import app.di.ScreenVisitor
import app.animation.EnumIconWithLabel as AppIcon
import app.forms3.enableEdgeToEdge
import app.forms3.rememberLargeScreenState
import javax.inject.Inject
import kotlinx.coroutines.launch
import layout.navigationSuiteTypeFor
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import app.ui2.CountBadge as NumberBadge
import app.mortgage.ui.Route
import app.mortgage.ui.buildNavGraph
import app.util.overrideTransition as overrideCloseTransition
import app.util.overrideTransition as overrideOpenTransition
import calculator.loan.ui.LoanCalculatorViewModel

/**
 * Main activity for the calculator.
 *
 * Extends [SNAppCompatActivity] for dependency injection.
 * Hosts the calculator navigation graph inside an adaptive navigation suite
 * built from the bottom navigation items.
 */
class CalculatorActivity : SNAppCompatActivity() {

    /**
     * Set through injectDependencies and read in both onCreate and onResume, so it must be filled
     * before either runs, or the lateinit access throws.
     */
    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard

    /**
     * Assigned only inside composition at setContent, so any read before the first composition
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController
    /**
     * Scoped to this activity by viewModels(), so one instance survives configuration changes and
     * is shared by every destination in the graph.
     */
    private val viewModel: LoanCalculatorViewModel by viewModels()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    @OptIn(ExperimentalMaterial3AdaptiveApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            val isLarge by rememberLargeScreenState()
            val adaptiveInfo = currentWindowAdaptiveInfo()
            // Keyed on isLarge only, so the layout type is recomputed when that flag changes but
            // not when adaptiveInfo alone changes.
            val layoutType = remember(isLarge) {
                navigationSuiteTypeFor(adaptiveInfo, isLarge)
            }

            // rememberNavController returns the same controller across recompositions, so
            // reassigning the field here keeps pointing at one instance.
            navController = rememberNavController()

            // Each new list emitted by the dashboard recomposes the scaffold, which redraws
            // selection, badges and labels.
            val items by bottomNavListBuilder.items.collectAsState()

            AppTheme {
                NavigationSuiteScaffold(
                    navigationSuiteItems = {
                        items.forEach { navItem ->
                            item(
                                selected = navItem.selected,
                                onClick = { navItem.invokeSelectedAction() },
                                icon = {
                                    Box(contentAlignment = Alignment.Center) {
                                        // The tint follows the selected flag: primary for the
                                        // selected item, onSurface otherwise.
                                        AppIcon(
                                            navItem.type.icon,
                                            tint = if (navItem.selected) ThemeAccessors.colors.primary
                                            else ThemeAccessors.colors.onSurface
                                        )
                                        // The badge is offset 14 dp right and 12 dp up from the
                                        // centred icon, placing it near the icon's top-right
                                        // corner.
                                        if (navItem.showBadge) {
                                            NumberBadge(
                                                Modifier.offset(14.dp, (-12).dp),
                                                navItem.badgeCount,
                                                ThemeAccessors.colors.error,
                                                false
                                            )
                                        }
                                    }
                                },
                                label = {
                                    // Keep the label size fixed regardless of the user's font scale
                                    val fontSize = with(LocalDensity.current) {
                                        // Reading the sp value as dp and converting back cancels
                                        // the font scale; for example, a 12 sp caption at
                                        // fontScale 1.5 becomes 12.dp, toSp gives 8 sp, and 8 sp
                                        // times 1.5 renders at 12 dp.
                                        ThemeAccessors.typography.caption.fontSize.value.dp.toSp()
                                    }
                                    Text(
                                        text = stringResource(navItem.type.title),
                                        color = if (navItem.selected) ThemeAccessors.colors.primary
                                        else ThemeAccessors.colors.onSurface,
                                        fontSize = fontSize,
                                        fontWeight = if (navItem.selected) FontWeight.Bold else null,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = ThemeAccessors.typography.caption
                                    )
                                }
                            )
                        }
                    },
                    layoutType = layoutType
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The graph starts at CalculatorEntrance, while reselection returns to CalculatorMain.
                        NavHost(navController, startDestination = Route.CalculatorEntrance.name) {
                            // The openOldCalc callback starts CalculatorWebActivity with the
                            // AlwaysShowBack extra set to true.
                            buildNavGraph(
                                viewModel,
                                navController,
                                openOldCalc = {
                                    val intent = Intent(this@CalculatorActivity, CalculatorWebActivity::class.java)
                                    intent.putExtra("AlwaysShowBack", true)
                                    startActivity(intent)
                                }
                            )
                        }
                        // Declared after the NavHost, so this divider is drawn on top of the
                        // content along its bottom edge.
                        HorizontalDivider(
                            modifier = Modifier.align(Alignment.BottomCenter),
                            color = ColorTokens.outlineLight
                        )
                        // Likewise drawn on top of the content, this divider runs along the start
                        // edge.
                        VerticalDivider(
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = ColorTokens.outlineLight
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume inside lifecycleScope, so coming back to this activity marks the
        // calculator item selected again and registers the reselect listener again; the work is
        // cancelled if the activity is destroyed.
        lifecycleScope.launch {
            bottomNavListBuilder.selectItem(MenuItemType.CalculatorItem, this@CalculatorActivity)
            bottomNavListBuilder.setReselectListener(MenuItemType.CalculatorItem) {
                // Handle reselection of the calculator item:
                // return to the main route unless it is already showing
                val currentRoute = navController.currentBackStackEntry?.destination?.route
                // popBackStack with inclusive = false leaves CalculatorMain on top. If CalculatorMain is not
                // on the back stack, nothing is popped.
                if (currentRoute != Route.CalculatorMain.name) {
                    navController.popBackStack(Route.CalculatorMain.name, inclusive = false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Both aliases refer to the same overrideTransition function; the two calls differ only in
        // the third argument, and both run on every start.
        overrideOpenTransition(0, 0)
        overrideCloseTransition(0, 0, false)
    }

}
