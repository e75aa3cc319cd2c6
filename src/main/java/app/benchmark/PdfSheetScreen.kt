/*
 * Shows one provider's comparable category on a screen wrapped in a modal bottom sheet layout. The
 * sheet holds the document sections of up to two findings, and the main content is a scaffold with
 * a top bar over a scrolling card of bulleted recommendations. The provider decides which side of
 * the pair is shown, and the top bar's document action opens the sheet. The sheet state, scaffold
 * state and coroutine scope are remembered across recompositions, and the sheet and the top-bar
 * action share them.
 */
package app.benchmark

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.draveZa.AUSComparable as AusComparablePair
import app.draveZa.AusProvider
import app.animation.SNUIModalBottomSheetLayout as SheetLayout
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.design.ThemeAccessors
import app.loading.AUSFinding as AusFinding
import app.ui.card.ComparableCategoryCard
import app.ui.card.DocumentSections
import app.ui2.SnuiTopAppBar
import app.ui2.snuiIconButton
import app.ui2.tertiaryButton
import kotlinx.coroutines.launch

object PdfSheetScreen {

    @OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
    @Composable
    fun pdfSheet(
        modifier: Modifier = Modifier,
        provider: AusProvider?,
        pair: AusComparablePair?,
        finding: AusFinding?,
        secondFinding: AusFinding?,
        navigateToPdf: (name: String, url: String) -> Unit,
        backClicked: () -> Unit,
    ) {
        // Only DU and LPA map to a category. Any other provider, a null provider or a null pair
        // gives null, which leaves the title as an empty string and the body blank.
        val category = when (provider) {
            AusProvider.DU -> pair?.duComparable
            AusProvider.LPA -> pair?.lpaComparable
            else -> null
        }

        // The sheet starts hidden, so the document sections appear only after the document action
        // calls show.
        val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        val scaffoldState = rememberSnuiScaffoldState()
        // Showing the sheet is a suspending call, so the click handler launches it in this
        // composition-bound scope. That work is cancelled if the composable leaves composition.
        val scope = rememberCoroutineScope()

        SheetLayout(
            sheetState = sheetState,
            sheetContent = {
                DocumentSections(
                    finding,
                    secondFinding,
                    { name, url -> navigateToPdf(name, url) },
                )
            },
            content = {

                SnuiScaffold(
                    modifier,
                    state = scaffoldState,
                    topBar = {
                        SnuiTopAppBar(
                            centerTitle = true,
                            navigationIcon = { color ->
                                tertiaryButton(
                                    color = color,
                                    onClick = { backClicked() }
                                )
                            },

                            title = {
                                Text(category?.description ?: "")
                            },
                            actions = { _ ->
                                // The documents sheet can only be opened when a finding has documents
                                if (finding?.documents != null || secondFinding?.documents != null) {
                                    // Tapping the document icon only opens the sheet. Document
                                    // links inside the sheet are forwarded unchanged to
                                    // navigateToPdf with their name and url.
                                    snuiIconButton(
                                        type = ThemeAccessors.localSizes.document,
                                        onClick = { scope.launch { sheetState.show() } }
                                    )
                                }
                            }
                        )
                    }

                ) {
                    // When no category was resolved the scaffold body stays empty, so the card and
                    // recommendations are never composed with null data.
                    if (category != null) {
                        // The remembered scroll state lets a long list of recommendations scroll
                        // and keeps its position through recomposition.
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            // The caller's modifier is used both by the scaffold and here by the
                            // card, with 16dp of horizontal padding added for the card.
                            ComparableCategoryCard(
                                modifier
                                    .padding(horizontal = 16.dp, vertical = 0.dp),
                                provider,
                                category
                            ) {

                                // A null recommendations list adds no rows. Otherwise each string
                                // becomes one row, in list order.
                                category.recommendations?.let { recommendations ->
                                    recommendations.forEachIndexed { index, recommendation ->
                                        Row(
                                            modifier = Modifier
                                                .padding(
                                                    start = 16.dp,
                                                    end = 16.dp,
                                                    top = if (index != recommendations.size) 16.dp else 0.dp
                                                )
                                        ) {
                                            // The bullet is a separate Text in the same body1
                                            // style, so it lines up with the first line of the
                                            // recommendation beside it.
                                            Text(
                                                text = "\u2022",
                                                style = ThemeAccessors.localExtras.body1
                                            )

                                            // The 8dp start padding is the gap between the bullet
                                            // and the recommendation text.
                                            Text(
                                                modifier = Modifier.padding(start = 8.dp),
                                                text = recommendation,
                                                style = ThemeAccessors.localExtras.body1
                                            )
                                        }
                                    }

                                }
                            }
                        }
                    }

                }
            }
        )
    }
}
