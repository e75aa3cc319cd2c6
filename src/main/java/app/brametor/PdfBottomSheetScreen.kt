/*
 * Shows up to two findings in a scrolling column under a toolbar, with a modal bottom sheet that
 * lists their documents. The sheet starts hidden and opens only from the toolbar's document
 * button, which calls the suspending show on a scope remembered with the composable. Picking a
 * document in the sheet passes its name and URL straight on to navigateToPdf. A null finding is
 * simply left out, so the screen can render two, one or no findings.
 */
package app.brametor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.SNUIModalBottomSheetLayout
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.design.ThemeAccessors as Theme
import app.loading.AUSFinding as AusFinding
import app.ui.card.DocumentSections
import app.ui.card.FindingCard
import app.ui.card.FindingHeader
import app.ui2.NavigationBackButton as BackNavigationIcon
import app.ui2.SNUIToolbar
import app.ui2.snuiIconButton
import kotlinx.coroutines.launch

/**
 * Either finding may be null; navigateToPdf receives a document name and URL, and backClicked runs
 * when the toolbar's back icon is pressed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showPdfBottomSheet(
    firstFinding: AusFinding?, secondFinding: AusFinding?, modifier: Modifier = Modifier, navigateToPdf: (String, String) -> Unit, backClicked: () -> Unit) {
            // The remembered states survive recomposition, so an open sheet stays open across
            // redraws instead of resetting to Hidden each time.
            val scaffoldState = rememberSnuiScaffoldState()
            val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            // show() on the sheet state is a suspend function, so the click handler needs this
            // composition-bound scope to call it; the scope is cancelled when the composable
            // leaves the composition.
            val scope = rememberCoroutineScope()

            // DocumentSections receives both findings as they are, nulls included, and its
            // document clicks are forwarded unchanged to navigateToPdf.
            SNUIModalBottomSheetLayout(sheetContent = {
                DocumentSections(firstFinding, secondFinding, { name, url -> navigateToPdf(name, url) })
            },
                sheetState = sheetState) {
                SnuiScaffold(
                    modifier = modifier,
                    state = scaffoldState,
                    topBar = {
                        SNUIToolbar(
                            navigationIcon = { color ->
                                BackNavigationIcon(color) { backClicked() }
                            },
                            title = PdfScreenComposables.preview,
                            actions = { _, _ ->
                                // The documents sheet is only offered when either finding has documents
                                if (firstFinding?.documents != null || secondFinding?.documents != null) {
                                    snuiIconButton(type = Theme.localSizes.document, onClick = {
                                        scope.launch {
                                            // Called inside scope.launch because show() suspends
                                            // until the sheet has opened.
                                            sheetState.show()
                                        }
                                    })
                                }
                            }
                        )
                    },
                    content = {
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .verticalScroll(rememberScrollState())
                        ) {
                            // When firstFinding is null, the second header still keeps its 32 dp
                            // top padding, so the column then starts with a gap.
                            if (firstFinding != null) {
                                FindingHeader(
                                    provider = firstFinding.provider,
                                    submissionAt = firstFinding.submissionAt,
                                    status = firstFinding.status
                                )
                                // The 16 dp top padding sets each card just below its own header.
                                FindingCard(modifier = Modifier.padding(top = 16.dp), ausFinding = firstFinding)
                            }
                            if (secondFinding != null) {
                                // The larger 32 dp padding separates the second finding's block
                                // from the first finding's card above it.
                                FindingHeader(
                                    modifier = Modifier.padding(top = 32.dp),
                                    provider = secondFinding.provider,
                                    submissionAt = secondFinding.submissionAt,
                                    status = secondFinding.status
                                )
                                FindingCard(modifier = Modifier.padding(top = 16.dp), ausFinding = secondFinding)
                            }
                        }
                    }
                )
            }
        }
