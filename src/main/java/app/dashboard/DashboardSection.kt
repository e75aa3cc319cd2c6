package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.design.IconType
import app.nav.NavDestination
import strings.StringIds

/**
 * Static configuration of a dashboard section: its texts, icon and navigation route.
 */
enum class DashboardSection(
    private val titleResID: Int,
    private val subtitleResID: Int,
    val icon: IconType,
    val navRoute: NavDestination,
) {
    Calculation(
        titleResID = StringIds.calculationTitle,
        subtitleResID = StringIds.calculationSubtitle,
        icon = IconType.Calculator,
        navRoute = NavDestination.CalculatorRoute,
    ),
    Pricing(
        titleResID = StringIds.pricingTitle,
        subtitleResID = StringIds.pricingSubtitle,
        icon = IconType.InterestRate,
        navRoute = NavDestination.PricingRoute,
    ),
    SupportArticles(
        titleResID = StringIds.supportArticlesTitle,
        subtitleResID = StringIds.supportArticlesSubtitle,
        icon = IconType.QuestionChatBubble,
        navRoute = NavDestination.SupportArticlesRoute,
    ),
    QuickLinks(
        titleResID = StringIds.quickLinksTitle,
        subtitleResID = StringIds.quickLinksSubtitle,
        icon = IconType.Link,
        navRoute = NavDestination.QuickLinksRoute,
    ),
    /**
     * The semicolon ends the entry list so that members can follow.
     */
    ;

    /**
     * Read from resources during composition, so the text follows the current configuration.
     */
    val subtitle: String @Composable get() = stringResource(subtitleResID)
    val title: String @Composable get() = stringResource(titleResID)

    /** Formats the title with the pricing vendor's name. */
    @Composable
    fun getFormattedTitle(pricingVendor: String): String = stringResource(titleResID, pricingVendor)

    /**
     * Each list gives display order; Pricing appears only in LO_WITH_PRICING_ORDER.
     */
    companion object {
        /**
         * Default section order for LO users, without the pricing section.
         */
        val LO_DEFAULT_ORDER = listOf(Calculation, SupportArticles, QuickLinks)

        /**
         * Section order for LO users with pricing.
         */
        val LO_WITH_PRICING_ORDER = listOf(Calculation, Pricing, SupportArticles, QuickLinks)

        /**
         * Default section order for TM users.
         */
        val TM_DEFAULT_ORDER = listOf(SupportArticles)
    }
}
