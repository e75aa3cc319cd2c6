/*
 * Wraps each slot object's render call in a composable lambda held in a val, so callers can hand
 * slots straight to content parameters without naming the objects. Each lambda only forwards to
 * render and holds no state, and the objects are looked up only when a lambda runs during
 * composition, not when ContentSlots initializes. Most lambdas take no arguments. accentLabel
 * forwards a color, three take a LazyItemScope receiver for list items, and two take PaddingValues
 * to match Scaffold's content parameter. Two slots point back into this object: placeholderText
 * and switchLabel each build a Scaffold whose content is another lambda defined here.
 */
package app.calculator.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ContentSlots {
    val titleText: @Composable () -> Unit = {
        TitleTextSlot.render()
    }

    val subtitleText: @Composable () -> Unit = {
        SubtitleTextSlot.render()
    }

    val captionText: @Composable () -> Unit = {
        CaptionTextSlot.render()
    }

    val emptyStateSlot: @Composable () -> Unit = {
        EmptyStateSlot.render()
    }

    val sectionHeader: @Composable () -> Unit = {
        SectionHeaderSlot.render()
    }

    /**
     * The color is passed through untouched and becomes the icon's tint in AccentLabelSlot.
     */
    val accentLabel: @Composable (color: Color) -> Unit = { color ->
        AccentLabelSlot.render(color = color)
    }

    val summaryText: @Composable () -> Unit = {
        SummaryTextSlot.render()
    }

    val footerText: @Composable () -> Unit = {
        FooterTextSlot.render()
    }

    /**
     * The LazyItemScope receiver must come from a lazy list's item block; passing this gives
     * ListItemRowSlot access to animateItem and fillParentMaxWidth, which exist only in that
     * scope.
     */
    val listItemRow: @Composable LazyItemScope.() -> Unit = {
        ListItemRowSlot.render(this)
    }

    val percentText: @Composable () -> Unit = {
        PercentTextSlot.render()
    }

    val percentLabel: @Composable () -> Unit = {
        PercentLabelSlot.render()
    }

    val zeroText: @Composable () -> Unit = {
        ZeroTextSlot.render()
    }

    val hintText: @Composable () -> Unit = {
        HintTextSlot.render()
    }

    val valueText: @Composable () -> Unit = {
        ValueTextSlot.render()
    }

    val rowTextA: @Composable () -> Unit = {
        RowTextSlotA.render()
    }

    val rowTextB: @Composable () -> Unit = {
        RowTextSlotB.render()
    }

    val rowTextC: @Composable () -> Unit = {
        RowTextSlotC.render()
    }

    val rowTextD: @Composable () -> Unit = {
        RowTextSlotD.render()
    }

    val rowTextE: @Composable () -> Unit = {
        RowTextSlotE.render()
    }

    /**
     * Same scope rule as listItemRow; the divider drawn here gets 8 dp of padding above and below
     * instead of only one side.
     */
    val spacedColumnItem: @Composable LazyItemScope.() -> Unit = {
        SpacedColumnSlot.render(this)
    }

    val dividerLabel: @Composable () -> Unit = {
        DividerLabelSlot.render()
    }

    val badgeText: @Composable () -> Unit = {
        BadgeTextSlot.render()
    }

    val badgeLabel: @Composable () -> Unit = {
        BadgeLabelSlot.render()
    }

    val infoText: @Composable () -> Unit = {
        InfoTextSlot.render()
    }

    val infoLabel: @Composable () -> Unit = {
        InfoLabelSlot.render()
    }

    val noticeText: @Composable () -> Unit = {
        NoticeTextSlot.render()
    }

    val noticeLabel: @Composable () -> Unit = {
        NoticeLabelSlot.render()
    }

    val dialogTitle: @Composable () -> Unit = {
        DialogTitleSlot.render()
    }

    val dialogBody: @Composable () -> Unit = {
        DialogBodySlot.render()
    }

    val linkText: @Composable () -> Unit = {
        LinkTextSlot.render()
    }

    val linkLabel: @Composable () -> Unit = {
        LinkLabelSlot.render()
    }

    val helpText: @Composable () -> Unit = {
        HelpTextSlot.render()
    }

    val captionLabel: @Composable () -> Unit = {
        CaptionLabelSlot.render()
    }

    val zeroCaption: @Composable () -> Unit = {
        ZeroCaptionSlot.render()
    }

    val percentCaption: @Composable () -> Unit = {
        PercentCaptionSlot.render()
    }

    val sliderLabel: @Composable () -> Unit = {
        SliderLabelSlot.render()
    }

    val tickText: @Composable () -> Unit = {
        TickTextSlot.render()
    }

    val unitText: @Composable () -> Unit = {
        UnitTextSlot.render()
    }

    /**
     * Same scope rule as listItemRow; the divider drawn here has 8 dp of padding above it only.
     */
    val listSpacerItem: @Composable LazyItemScope.() -> Unit = {
        ListSpacerSlot.render(this)
    }

    val rangeText: @Composable () -> Unit = {
        RangeTextSlot.render()
    }

    /**
     * Shaped like Scaffold content so SwitchLabelSlot can pass it directly; the Scaffold's inner
     * padding reaches PillItemSlot, whose form hides the schedule type toggle.
     */
    val rangeItem: @Composable (padding: PaddingValues) -> Unit = { padding ->
        PillItemSlot.render(padding = padding)
    }

    /**
     * Leads through SwitchLabelSlot's Scaffold to rangeItem, so the form appears with the schedule
     * type toggle hidden.
     */
    val switchLabel: @Composable () -> Unit = {
        SwitchLabelSlot.render()
    }

    /**
     * Shaped like Scaffold content for PlaceholderSlot; the padding goes to SwitchItemSlot, whose
     * form shows the schedule type toggle.
     */
    val switchItem: @Composable (padding: PaddingValues) -> Unit = { padding ->
        SwitchItemSlot.render(padding = padding)
    }

    /**
     * Leads through PlaceholderSlot's Scaffold to switchItem, so the form appears with the toggle
     * shown.
     */
    val placeholderText: @Composable () -> Unit = {
        PlaceholderSlot.render()
    }
}
