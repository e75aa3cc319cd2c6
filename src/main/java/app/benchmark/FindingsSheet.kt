/*
 * Renders a findings screen for a comparable pair: a toolbar with a back button and the DU
 * comparable's description, and a scrollable column with one card for each non-null comparable, DU
 * first and then LPA. The scaffold sits inside a modal bottom sheet layout whose sheet lists the
 * documents of both findings. The sheet starts hidden and opens only from the toolbar action,
 * through a coroutine on the remembered scope.
 */
package app.benchmark

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.SNUIModalBottomSheetLayout
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.draveZa.AUSComparable as AusComparablePair
import app.draveZa.AusProvider
import app.design.ThemeAccessors
import app.loading.AUSFinding as AusFinding
import app.ui.card.ComparableCategoryCard
import app.ui.card.DocumentSections
import app.ui2.SNUIToolbar
import app.ui2.snuiIconButton
import app.ui2.tertiaryButton
import app.ui3.drawTextButton
import kotlinx.coroutines.launch

/**
 * Navigation is left to the caller, because taps are only forwarded through the three lambdas. A
 * null argument drops the part of the screen that depends on it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun showFindingsSheet(
    modifier: Modifier = Modifier,
    comparablePair: AusComparablePair?,
    loanFinding: AusFinding?,
    secondaryFinding: AusFinding?,
    navigateToPdf: (title: String, url: String) -> Unit,
    additionalFindingsClicked: (AusProvider) -> Unit,
    backClicked: () -> Unit
) {
    val scaffoldState = rememberSnuiScaffoldState()
    // Starts Hidden, so the documents sheet stays out of view until the toolbar action calls
    // show().
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // show() is a suspending animation, so the click handler needs this composition-bound scope to
    // launch it.
    val scope = rememberCoroutineScope()

    // The sheet receives both findings even when one is null, and PDF selections are passed on
    // unchanged as title and url.
    SNUIModalBottomSheetLayout(
        sheetContent = {
            DocumentSections(loanFinding, secondaryFinding, { name, url -> navigateToPdf(name, url) })
        },
        sheetState = sheetState,
        content = {
            SnuiScaffold(
                modifier = modifier,
                state = scaffoldState,
                topBar = {
                    // Toolbar
                    SNUIToolbar(
                        navigationIcon = { tint ->
                            // Back button
                            tertiaryButton(tint, onClick = { backClicked() })
                        },
                        title = {
                            // Toolbar text
                            Text(text = comparablePair?.duComparable?.description ?: "")
                        },
                        actions = { _, _ ->
                            // Only offered when either finding has documents to show in the sheet
                            if (loanFinding?.documents != null || secondaryFinding?.documents != null) {
                                // Each tap launches a new coroutine that only opens the sheet and
                                // never toggles it.
                                snuiIconButton(
                                    type = ThemeAccessors.localSizes.expandArrows,
                                    onClick = {
                                        scope.launch { sheetState.show() }
                                    }
                                )
                            }
                        }
                    )
                },
                content = {
                    // Content
                    comparablePair?.apply {
                        // The caller's modifier is reused here and on each card as well as on the
                        // scaffold. Padding is added on the start, top and end sides, but not at
                        // the bottom.
                        Column(
                            modifier = modifier
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .verticalScroll(rememberScrollState()),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Inside apply, duComparable and lpaComparable are the pair's own
                            // properties, and a null one skips its card.
                            duComparable?.let {
                                ComparableCategoryCard(
                                    modifier,
                                    AusProvider.DU,
                                    it
                                ) {
                                    // Reports which provider the card belongs to, so the caller
                                    // can open the matching additional findings.
                                    drawActionButton(onClick = { additionalFindingsClicked(AusProvider.DU) })
                                }
                            }

                            lpaComparable?.let {
                                // The top gap depends on the DU card: with both cards present the
                                // LPA card gets 32dp of space, and with only LPA it starts flush
                                // at 0dp.
                                ComparableCategoryCard(
                                    modifier.padding(
                                        top = if (duComparable != null) {
                                            32.dp
                                        } else {
                                            0.dp
                                        }
                                    ),
                                    AusProvider.LPA,
                                    it
                                ) {
                                    drawActionButton(onClick = { additionalFindingsClicked(AusProvider.LPA) })
                                }
                            }
                        }
                    }
                }
            )
        }
    )
}

/**
 * Full-width button placed in each card's trailing slot. Its label comes from a shared lambda, and
 * the click is passed through as given.
 */
@Composable
private fun drawActionButton(onClick: () -> Unit) {
    drawTextButton(
        text = ComposableSingletons.errorTextLambda,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        onClick = onClick
    )
}
