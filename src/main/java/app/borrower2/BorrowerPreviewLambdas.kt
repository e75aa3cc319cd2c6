/*
 * Provides a set of composable lambdas, each rendering one fixed sample of a UI piece with
 * placeholder data. The body behind each lambda sits in a private object's Content function. Most
 * lambdas take no arguments. colorBoxContent passes its Color through to the tinted icon sample,
 * and borrowerListContent is an empty ChipScope block. The borrower samples build LO1003Borrower
 * values inline and pass no-op callbacks, so they show layout states without any behaviour behind
 * them.
 */
package app.borrower2

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.model.BorrowerType
import app.ui.chip.ChipScope
import app.ui3.CardDefaults
import com.ralmetia.loanApp.lo1003.data.LO1003Borrower

/**
 * Each property is a val, so each lambda is created once and shared by every caller.
 */
object BorrowerPreviewLambdas {
    /**
     * Renders the icon sample from IconLabelPreview; the text sample is the one behind
     * iconLabelContent below.
     */
    val textLabelContent: @Composable () -> Unit = { IconLabelPreview.Content() }
    /**
     * Empty receiver lambda: invoking it inside a ChipScope adds nothing.
     */
    val borrowerListContent: @Composable ChipScope.() -> Unit = { }
    val iconLabelContent: @Composable () -> Unit = { StyledTextPreview.Content() }
    /**
     * The caller supplies the tint; this sample does not choose a colour.
     */
    val colorBoxContent: @Composable (Color) -> Unit = { ColoredBoxPreview.Content(it) }
    val iconContent: @Composable () -> Unit = { IconPreview.Content() }
    val spacerContent: @Composable () -> Unit = { SpacerPreview.Content() }
    val borrowerItemContent: @Composable () -> Unit = { BorrowerItemPreview.Content() }
    val longNameItemContent: @Composable () -> Unit = { LongNameBorrowerItemPreview.Content() }
    val longNameSoloContent: @Composable () -> Unit = { LongNameBorrowerSoloPreview.Content() }
    val borrowerScopeContent: @Composable () -> Unit = { BorrowerFieldsPreview.Content() }
    val borrowerFieldsContent: @Composable () -> Unit = { BorrowerFieldsNoCoPreview.Content() }

    private object IconLabelPreview {
        @Composable
        fun Content() {
            // The icon comes from the labeledIcon entry's resource id and gets a localized
            // description, unlike IconPreview, which passes null.
            Icon(
                imageVector = ImageVector.vectorResource(ThemeAccessors.localSizes.labeledIcon.resId),
                contentDescription = stringResource(ResourceIds2.labeled_icon_description),
            )
        }
    }

    private object StyledTextPreview {
        @Composable
        fun Content() {
            Text(
                text = stringResource(ResourceIds2.label_text),
            )
        }
    }

    private object ColoredBoxPreview {
        @Composable
        fun Content(color: Color) {
            // The icon size passed here is the one CardDefaults.style() reports.
            EnumIconWithLabel(
                ThemeAccessors.localSizes.tintedIcon,
                tint = color,
                iconSize = CardDefaults.style().iconSize,
            )
        }
    }

    private object IconPreview {
        @Composable
        fun Content() {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Icon(
                imageVector = ImageVector.vectorResource(ThemeAccessors.localSizes.decorativeIcon.resId),
                contentDescription = null,
            )
        }
    }

    private object SpacerPreview {
        @Composable
        fun Content() {
            // Renders PurchaseType with a fixed argument of 69, not a spacer.
            PurchaseType(69)
        }
    }

    private object BorrowerItemPreview {
        @Composable
        fun Content() {
            // Borrower-type sample with a short name and a non-zero chip index.
            BorrowerItem(
                borrower = LO1003Borrower("Borrower Name", type = BorrowerType.BORROWER),
                chipIndex = 69,
                onDismiss = { },
            )
        }
    }

    private object LongNameBorrowerItemPreview {
        @Composable
        fun Content() {
            // Long co-borrower name, which shows how BorrowerItem lays out text that may not fit
            // on one line.
            BorrowerItem(
                borrower = LO1003Borrower("Borrower Name is really really really long", type = BorrowerType.CO_BORROWER),
                chipIndex = 90,
                onDismiss = { },
            )
        }
    }

    private object LongNameBorrowerSoloPreview {
        @Composable
        fun Content() {
            // Same long co-borrower name as the previous sample, but with chipIndex 0.
            BorrowerItem(
                borrower = LO1003Borrower("Borrower Name is really really really long", type = BorrowerType.CO_BORROWER),
                chipIndex = 0,
                onDismiss = { },
            )
        }
    }

    private object BorrowerFieldsPreview {
        @Composable
        fun Content() {
            // Both borrower and co-borrower are present, and all five callbacks are no-ops, so
            // interacting with the sample changes nothing.
            BorrowerFieldsInternal(
                borrower = LO1003Borrower("Borrower Name", type = BorrowerType.BORROWER),
                borrowerChipIndex = 63,
                coBorrower = LO1003Borrower("CoBorrower Name", type = BorrowerType.CO_BORROWER),
                coBorrowerChipIndex = 0,
                onBorrowerChanged = { },
                onEditBorrowerClicked = { },
                onRemoveCoBorrowerClicked = { },
                onAddCoBorrowerClicked = { },
                onNextClicked = { },
            )
        }
    }

    private object BorrowerFieldsNoCoPreview {
        @Composable
        fun Content() {
            // A null coBorrower gives the state without a co-borrower; coBorrowerChipIndex must
            // still be passed and is set to 0.
            BorrowerFieldsInternal(
                borrower = LO1003Borrower("Borrower Name", type = BorrowerType.BORROWER),
                borrowerChipIndex = 63,
                coBorrower = null,
                coBorrowerChipIndex = 0,
                onBorrowerChanged = { },
                onEditBorrowerClicked = { },
                onRemoveCoBorrowerClicked = { },
                onAddCoBorrowerClicked = { },
                onNextClicked = { },
            )
        }
    }
}
