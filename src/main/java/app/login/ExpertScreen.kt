/*
 * Renders a Compose screen where the user searches a paged list of experts, picks one with a radio
 * row, and continues. ExpertScreen collects the view model's screen state and hands
 * renderScreenBody plain callbacks, each forwarding to a single view-model method, so the
 * composables below never touch the view model directly. Each changed search text goes first to
 * the field-update callback and then to the search call, while the list reads the current paging
 * flow and shows rows, a progress indicator or an empty placeholder. When the state holds a
 * non-blank default code, Continue with no selection and the skip button both open a full-screen
 * confirmation dialog whose visibility lives in state.showDialog.
 */
package app.login

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.auth.Expert
import app.auth.ExpertChooserScreenState
import app.auth.ExpertChooserViewModel
import app.components.SnuiIllustration
import app.animation.SnuiScaffold
import app.ui2.SnuiTopAppBar as SnuiTopBar
import app.animation.rememberSnuiScaffoldState
import app.design.backgroundLight
import app.design.white as DialogBackground
import app.design.AppTheme
import app.design.ThemeAccessors
import app.forms3.screenBackground
import app.radio.RadioButtonKt as RadioButtonRow
import app.ui.res.Resource
import app.ui2.SnuiAvatar
import app.ui2.SnuiAvatarSize
import app.ui2.SnuiTextField
import app.ui3.SNUIButton as SnuiButton
import app.ui3.textButton as SnuiTextButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ExpertScreen(
    viewModel: ExpertChooserViewModel,
    onContinue: () -> Unit,
    onAssignDefault: () -> Unit,
    modifier: Modifier = Modifier
) {

    // collectAsState makes every new ExpertChooserScreenState emitted by the view model recompose
    // the body below.
    val screenState by viewModel.screenStateFlow.collectAsState()
    // Kept as the holder itself, not its value, so readPagingExperts can read whichever paging
    // flow it holds when the list composes.
    val pagingExperts = viewModel.results


    // Each lambda is a thin wrapper around one view-model call, so renderScreenBody and its
    // children depend only on state and callbacks.
    renderScreenBody(
        state = screenState,
        modifier = modifier,
        pagingExperts = { readPagingExperts(pagingExperts) },
        onValueChange = { fieldVal -> updateSearchField(viewModel, fieldVal) },
        queryExperts = { searchString -> submitSearch(viewModel, searchString) },
        onRadioClick = { expert -> selectExpert(viewModel, expert) },
        setShowDialog = { isShowDialog -> setAutoAssign(viewModel, isShowDialog) },
        onContinue = onContinue,
        onAssignDefault = onAssignDefault
    )


}

// Composables

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun renderScreenBody(
    state: ExpertChooserScreenState,
    modifier: Modifier = Modifier,
    pagingExperts: () -> Flow<PagingData<Expert>>,
    onValueChange: (String) -> Unit,
    queryExperts: (String) -> Unit,
    onRadioClick: (expert: Expert) -> Unit,
    setShowDialog: (show: Boolean) -> Unit,
    onContinue: () -> Unit,
    onAssignDefault: () -> Unit
) {

    // Everything inside this scaffold, including the dialog, uses the screen background modifier
    // passed in by the caller.
    SnuiScaffold(
        modifier = modifier.screenBackground(),
        snuiScaffoldState = rememberSnuiScaffoldState(),
        toolbarSlot = { SnuiTopBar() }
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(Resource.Strings.expertChooserTitle),
                modifier = Modifier.padding(16.dp),
                style = ThemeAccessors.localRipple.titleLarge
            )
            // The search field overlaps the top of the list below it
            SnuiTextField(
                title = "",
                modifier = Modifier
                    .zIndex(1f)
                    .offset(y = 28.dp)
                    .padding(horizontal = 16.dp),
                label = stringResource(Resource.Strings.expertSearchLabel),
                value = state.searchString,
                onValueChange = {
                    if (it != state.searchString) {
                        // Runs only when the text differs from state.searchString, so a repeated
                        // identical value starts no new search; the field update is sent before
                        // the search request.
                        onValueChange(it)
                        queryExperts(it)
                    }
                },
            )
            // weight(1f) gives this column all height left after the title, field and footer, so
            // the footer stays pinned at the bottom while the list scrolls inside.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(backgroundLight)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Keeps the first row clear of the search field, which is shifted 28 dp down into
                // this column and drawn above it by zIndex.
                Spacer(modifier = Modifier.height(44.dp))
                buildExpertList(state = state, pagingExperts = pagingExperts, onRadioClick = onRadioClick)
            }
            // Gets the same state snapshot as the list, so the Continue decision sees the current
            // selection and default code.
            renderFooter(state, onContinue, setShowDialog)
        }

        // Drawn on top of the content whenever showDialog is true; its close lambda only sets the
        // flag back to false.
        if (state.showDialog) {
            renderConfirmDialog({ setShowDialog(false) }, onAssignDefault)
        }
    }

}

/**
 * Holds Continue and, when a default code exists, a skip button that opens the confirmation dialog
 * instead of continuing directly.
 */
@Composable
private fun renderFooter(
    state: ExpertChooserScreenState, onContinue: () -> Unit,
    setShowDialog: (show: Boolean) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SnuiButton(
            content = { Text(stringResource(Resource.Strings.continueButton)) },
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                handleContinue(state, onContinue, setShowDialog)
            },
        )

        val code = state.defaultCode
        // Same non-null, non-blank test as handleContinue, so the skip button appears only when
        // the dialog path can actually be taken.
        if (code != null && !code.isBlank()) {
            SnuiTextButton(
                content = { Text(stringResource(Resource.Strings.skipExpertButton)) },
                modifier = Modifier.fillMaxWidth(),
                onClick = { setShowDialog(true) }
            )
        }
    }
}

// With a default code but no selected expert, the user confirms the default assignment first
private fun handleContinue(
    state: ExpertChooserScreenState,
    onContinue: () -> Unit,
    setShowDialog: (show: Boolean) -> Unit
) {
    // With defaultCode null or blank, Continue proceeds at once; with a code such as "A1" and no
    // selection the dialog opens; with "A1" and a selected expert it proceeds.
    val code = state.defaultCode
    if (code == null || code.isBlank()) {
        onContinue()
    } else if (state.selectedExpert == null) {
        setShowDialog(true)
    } else {
        onContinue()
    }
}

@Composable
private fun renderConfirmDialog(
    setShowDialog: () -> Unit,
    onAssignDefault: () -> Unit
) {

    // The empty onDismissRequest means back presses and outside taps do nothing, so the dialog
    // closes only through its buttons; platform width is off so it fills the screen.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(DialogBackground)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(Resource.Strings.defaultExpertDialogTitle),
                modifier = Modifier.padding(vertical = 12.dp),
                style = ThemeAccessors.localRipple.titleLarge
            )
            Text(
                text = stringResource(Resource.Strings.defaultExpertDialogText),
                modifier = Modifier.padding(vertical = 12.dp),
                style = ThemeAccessors.localRipple.bodyLarge
            )
            // Here setShowDialog is the closing lambda from renderScreenBody, so this button hides
            // the dialog and returns the user to the list.
            SnuiButton(
                content = { Text(stringResource(Resource.Strings.chooseExpertButton)) },
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                onClick = setShowDialog
            )
            // Calls onAssignDefault without touching showDialog; closing or leaving the screen is
            // up to the caller.
            SnuiTextButton(
                content = { Text(stringResource(Resource.Strings.assignDefaultButton)) },
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                onClick = onAssignDefault
            )
        }
    }
}

/**
 * Shown only once paging has reached its end with zero items.
 */
@Composable
private fun renderPlaceholder() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SnuiIllustration(
            illustration = ThemeAccessors.localLayout.contactSearch,
            modifier = Modifier.padding(bottom = 8.dp),
            widthFraction = 0.75f
        )
        Text(
            text = stringResource(Resource.Strings.expertListEmptyTitle),
            modifier = Modifier.padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.localRipple.titleMedium
        )
        Text(
            text = stringResource(Resource.Strings.expertListEmptyText),
            textAlign = TextAlign.Center,
            style = ThemeAccessors.localRipple.bodyMedium
        )
    }
}

@Composable
private fun buildExpertList(
    state: ExpertChooserScreenState,
    pagingExperts: () -> Flow<PagingData<Expert>>,
    onRadioClick: (expert: Expert) -> Unit
) {
    // Collects the flow returned right now; a different flow is picked up only when this
    // composable recomposes and the lambda runs again.
    val items = pagingExperts().collectAsLazyPagingItems()
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        buildExpertItems(items, state, onRadioClick)
    }
}

private fun LazyListScope.buildExpertItems(
    items: LazyPagingItems<Expert>,
    state: ExpertChooserScreenState,
    onRadioClick: (expert: Expert) -> Unit
) {
    // Keys come from Expert.code, so codes must be unique among loaded items or the lazy list
    // rejects the duplicate key.
    items(count = items.itemCount, key = items.itemKey { expertKey(it) }) { index ->
        val item = items[index]
        // A null entry is a paging placeholder not yet loaded, so no row is drawn for it.
        if (item != null) {
            // Recomputed only when the selected expert changes
            val isSelected by remember(state.selectedExpert) {
                derivedStateOf { isExpertSelected(state, item) }
            }

            RadioButtonRow(
                text = { Text(item.name) },
                selected = isSelected,
                icon = {
                    SnuiAvatar(snuiAvatarState = item.markerFactory().copy(avatarSize = SnuiAvatarSize.ExtraSmall))
                },
                subText = { Text(item.location) },
                onClick = { onExpertClick(onRadioClick, item) }
            )
        }
    }

    // The spinner stays as the last item until append reports the end of pagination; only after
    // that does an empty result show the placeholder instead.
    if (!items.loadState.append.endOfPaginationReached) {
        item { CircularProgressIndicator() }
    } else if (items.itemCount == 0) {
        item { renderPlaceholder() }
    }
}

private fun expertKey(item: Expert): Any {
    // Used as the stable lazy-list key, so rows keep their state across page loads and reorders.
    return item.code
}

private fun isExpertSelected(
    state: ExpertChooserScreenState,
    item: Expert
): Boolean {
    // Compares by code rather than by instance, so a reloaded Expert with the same code still
    // shows as selected.
    return state.selectedExpert?.code == item.code
}

private fun onExpertClick(onRadioClick: (expert: Expert) -> Unit, item: Expert) {
    onRadioClick(item)
}

private fun readPagingExperts(flow: MutableStateFlow<Flow<PagingData<Expert>>>): Flow<PagingData<Expert>> {
    // Reads the holder's value at call time; this read alone does not subscribe the composition to
    // later changes.
    return flow.value
}

private fun submitSearch(viewModel: ExpertChooserViewModel, searchString: String) {
    viewModel.search(searchString)
}

private fun updateSearchField(viewModel: ExpertChooserViewModel, fieldVal: String) {
    viewModel.setDefaultCode(fieldVal)
}

private fun selectExpert(viewModel: ExpertChooserViewModel, expert: Expert) {
    viewModel.selectExpert(expert)
}

private fun setAutoAssign(viewModel: ExpertChooserViewModel, setAutoAssign: Boolean) {
    // Only toggles the dialog flag in the view model; both showing and hiding the confirmation go
    // through here.
    viewModel.setShowDialog(setAutoAssign)
}
