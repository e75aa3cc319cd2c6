/*
 * Collects composable content for the demo screens into named properties of one object. Some
 * properties take their value from content defined elsewhere. Others are inline lambdas that show
 * fixed text, a themed illustration, a toolbar section list, or an icon with a label. Callers read
 * a property and invoke it inside composition. Two text composables are used side by side:
 * Material 3 Text, and the Material Text imported as TextComposable, so the one a lambda calls
 * decides its styling source.
 */
package com.ralmetia.snui.demo

import androidx.compose.material.Text as TextComposable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import components.EnumIconWithLabel
import app.animation.illustrationPair
import app.animation.rememberSnuiScaffoldState
import defaults.SnuiCardDefaults
import app.design.ThemeAccessors

/**
 * Shared composable content blocks used by the SNUI demo screens.
 */
object DemoComposables {

    /**
     * Initialized once from TextUnitLambda when the object is first accessed, like the other
     * sampleDemo properties that take an existing value.
     */
    val sampleDemo02 = TextUnitLambda

    val sampleDemo11 = ShowDialogSectionContent

    /**
     * Each invocation builds a new DemoToolbar with the same title and passes a no-op change
     * callback, so whatever the section list reports, the toolbar passed in keeps the title "SNUI
     * Toolbar".
     */
    val ToolbarDemo = @Composable {
        demoSectionList(
            toolbar = DemoToolbar("SNUI Toolbar"),
            // Toolbar changes are ignored in this demo
            onToolbarChange = {},
            scaffoldState = rememberSnuiScaffoldState()
        )
    }

    val sampleDemo12 = ComponentDemoCContent

    val sampleDemo13 = ComponentDemoDContent

    val sampleDemo14 = ComponentDemoEContent

    val sampleDemo15 = ComponentDemoFContent

    val sampleDemo16 = ComponentDemoGContent

    val sampleDemo17 = ComponentDemoHContent

    val sampleDemo18 = ComponentDemoIContent

    val sampleDemo19 = ComponentDemoJContent

    /**
     * The emptyBox illustration is read from the theme accessors each time the lambda runs, so it
     * follows the theme active at that call site, and is drawn at 48 by 48 dp.
     */
    val iconDemo = @Composable {
        val illustrationAsset = ThemeAccessors.localLayout.emptyBox
        illustrationPair(
            illustration = illustrationAsset,
            width = 48.dp,
            height = 48.dp
        )
    }

    val sampleDemo20 = Shadow0Label

    /**
     * Uses Material 3 Text, unlike the plain labels from disablesNextInputDemo onward, which use
     * TextComposable.
     */
    val disabledButtonDemo = @Composable {
        Text("Disabled")
    }

    val sampleDemo03 = ToolbarTitleContent

    val sampleDemo21 = Shadow1Label

    val sampleDemo22 = Shadow2Label

    val sampleDemo23 = Shadow3Label

    val sampleDemo24 = Shadow4Label

    val sampleDemo25 = LoadingLabel

    val sampleDemo26 = PrimaryLabel

    val sampleDemo27 = PrimaryFullScreenLabel

    val sampleDemo28 = PrimaryIconLabel

    val clickMeButtonDemo = @Composable {
        Text("Click Me")
    }

    val sampleDemo29 = TintedTextContent

    val sampleDemo30 = SecondaryLabel

    val sampleDemo31 = SecondaryFullScreenLabel

    val sampleDemo32 = SecondaryIconPreview

    /**
     * Takes the tint as its only parameter and passes it as the icon. The space value is read from
     * SnuiCardDefaults.cardElevation() on every invocation, so changing that card default also
     * changes this gap.
     */
    val spacerDemo = @Composable { tint: Color ->
        EnumIconWithLabel(
            bottomSpacer = ThemeAccessors.localSizes.demoIcon,
            icon = tint,
            space = SnuiCardDefaults.cardElevation().value
        )
    }

    val sampleDemo33 = ColoredTextContent

    val disabledClickDemo = @Composable {
        Text("Can't Click Me")
    }

    /**
     * Delegates entirely to textFieldDemo, so this shows whatever that composable renders.
     */
    val emptyStateDemo = @Composable {
        textFieldDemo()
    }

    val sampleDemo04 = AndroidDemoToolbarTitle

    /**
     * Has the same body as spacerDemo but is a separate lambda, so editing one leaves the other
     * unchanged.
     */
    val spacerTwoDemo = @Composable { tint: Color ->
        EnumIconWithLabel(
            bottomSpacer = ThemeAccessors.localSizes.demoIcon,
            icon = tint,
            space = SnuiCardDefaults.cardElevation().value
        )
    }

    /**
     * Uses TextComposable, as do every later inline text lambda in this object.
     */
    val disablesNextInputDemo = @Composable {
        TextComposable("Disables Next Input")
    }

    /**
     * The escaped quotes make the word disable appear inside quotation marks on screen.
     */
    val typeDisableDemo = @Composable {
        TextComposable("Type \"disable\"")
    }

    val errorStateDemo = @Composable {
        TextComposable("Shows error state")
    }

    val typeErrorDemo = @Composable {
        TextComposable("Type \"error\"")
    }

    val errorTextDemo = @Composable {
        TextComposable("This says \"error\"")
    }

    val textAreaDemo = @Composable {
        TextComposable("Text Area 51")
    }

    val sampleDemo06 = SectionDemoContent

    val sampleDemo07 = ComponentDemoD0Content

    val sampleDemo08 = DefaultDemoContent

    val sampleDemo09 = DemoContentPreview

    val sampleDemo45 = DisableTypeTextContent

    val sampleDemo46 = ErrorTypeTextContent

    val sampleDemo47 = SearchDropdownItemContent

    val sampleDemo48 = NoItemSelectedTextContent

    val sampleDemo49 = PrimaryDemoBlockContent

    val sampleDemo50 = DemoBlockContent

    val sampleDemo51 = SecondaryDemoBlockContent

    val sampleDemo52 = ShowSuccessToastContent

    val sampleDemo53 = ShowWarningToastContent

    val sampleDemo54 = ShowErrorToastContent

    val sampleDemo55 = ShowInfoToastContent

    val sampleDemo56 = ShowDividerAlertDialogContent

    val sampleDemo57 = ShowPlainAlertDialogContent

    val sampleDemo58 = ShowVerticalAlertDialogContent

    val sampleDemo59 = ThemedTextFieldContent

    val sampleDemo60 = SaveProgressPromptContent

    val sampleDemo61 = NextDialogTextContent

    val sampleDemo62 = CloseAllDialogsTextContent

    val sampleDemo63 = SubmitToLosPromptContent

    val sampleDemo64 = SubmittedEditsNoticeContent

    val sampleDemo65 = NextTextContent

    val sampleDemo66 = PreviousLabel

    val sampleDemo67 = SaveProgressPromptText

    val sampleDemo68 = PreviousDialogLabel

    val sampleDemo69 = CloseAllDialogsLabel

    val sampleDemo70 = StyleChipsRow

    val sampleDemo71 = ItemChipsRow

    val sampleDemo72 = FailedToLoadLabel

    val sampleDemo73 = TryRefreshingLabel

    val sampleDemo74 = PartyTimeLabel

    val sampleDemo75 = PartyTimeSecondLabel

    val sampleDemo76 = AuthorContactLabels

    val sampleDemo77 = PaperAirplaneIcon

    val sampleDemo78 = ExampleOneLabel

    val sampleDemo79 = SampleListItemContent

    val sampleDemo80 = ListItemChevronContent

    /**
     * This inline label and sampleDemo82 differ only in their text.
     */
    val sampleDemo81 = @Composable {
        TextComposable("Example 2")
    }

    val sampleDemo82 = @Composable {
        TextComposable("Example 3")
    }
}
