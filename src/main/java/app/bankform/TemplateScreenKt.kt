/*
 * Renders a payment request screen driven by templates, built with Compose. It shows a loading
 * skeleton, an error view, or a scrolling list with a template picker and, depending on the chosen
 * template, either a header or checkout, payment and send sections. All data arrives in
 * BorrowerPaymentScreenState, and user actions leave through the callbacks: setTemplateContext for
 * a picked template, sendRequest for sending, and finishActivity for closing. Local state is
 * limited to scroll positions and whether the picker sheet is open. The picker opens a sheet built
 * by showTemplateList, whose row click closes the sheet and passes the template to
 * setTemplateContext.
 */
package app.bankform

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text as MaterialText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.ui2.selectMenu as ExposedSelectField
import app.ui2.plainTitleBar as PlainTitleBar
import app.ui2.CloseButton
import app.ui2.tertiaryButton
import app.forms3.clearFocusOnEffect
import androidx.compose.foundation.clickable
import app.forms3.navBarPaddingWithColor
import androidx.navigation.NavController
import app.design.AppTheme
import app.design.surfaceBright as DividerColor
import app.animation.SnuiScaffold as AppScaffold
import app.components.SnuiIllustration
import app.animation.rememberSnuiScaffoldState as rememberAppScaffoldState
import app.bankform.LoadingSkeleton as showLoadingSkeleton
import borrower.payment.BorrowerPaymentScreenState
import borrower.payment.BorrowerPaymentTaskTemplate

@Composable
private fun showHeader(modifier: Modifier = Modifier){

    // The surface color is painted on the Box behind the padded Column, so the 16dp and 24dp
    // padding areas also get the surface background.
    Box(
        modifier = modifier.background(AppTheme.colors.surface)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Text(
                stringResource(R.string.template_header_title),
                style = AppTheme.typography.h5
            )
            // The description uses the same h5 style as the title, so the two lines are separated
            // only by the 24dp spacing.
            Text(
                stringResource(R.string.template_header_description),
                style = AppTheme.typography.h5
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showTemplateScreen(
    state: BorrowerPaymentScreenState,
    navController: NavController,
    finishActivity: () -> Unit,
    setTemplateContext: (BorrowerPaymentTaskTemplate?) -> Unit,
    sendRequest: () -> Unit
){

    val focusManager = LocalFocusManager.current
    // The enterAlways behavior only works because its nestedScrollConnection is attached to the
    // scaffold and the same object is passed to the title bar; either one alone would leave the
    // bar fixed.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    // The list state is created here, outside the LazyColumn, so the charge amount error effect
    // below can scroll the same list.
    val listState = rememberLazyListState()

    // Keyed on state.success, this effect reruns only when that value changes, not on every
    // recomposition, so finishActivity is called once per change to true.
    LaunchedEffect(state.success) {
        if (state.success) {
            finishActivity()
        }
    }

    AppScaffold(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .navBarPaddingWithColor()
            .imePadding()
            .clearFocusOnEffect(focusManager)
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        state = rememberAppScaffoldState(),
        topBar = {
            PlainTitleBar(
                title = { Text(stringResource(R.string.template_screen_title)) },
                navigationIcon = {
                    if (state.templateContext != null){
                        // When a template context exists, the navigation icon closes the whole
                        // activity instead of going back a screen.
                        CloseButton(
                            onClick = {
                                finishActivity()
                            }
                        )
                    }else{
                        tertiaryButton(
                            onClick = {
                                if (!navController.popBackStack()){
                                    // popBackStack returns false when there is no back stack entry
                                    // to pop, for example when this screen is the start
                                    // destination, so the activity is finished instead.
                                    finishActivity()
                                }
                            }
                        )
                    }

                },
                scrollBehavior = scrollBehavior
            )
        },
        content = {
            if (state.initialLoading) {
                // initialLoading is checked first, so the skeleton wins even if showEmptyState is
                // also true.
                showLoadingSkeleton()
            } else if (state.showEmptyState) {
                // The illustration and both texts are centered on both axes within the full
                // screen, inside 16dp padding.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SnuiIllustration(AppTheme.illustrations.networkError, widthFraction = 0.75f)
                    Text(
                        stringResource(R.string.error_title),
                        Modifier.padding(16.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.h6
                    )
                    Text(
                        stringResource(R.string.error_message),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body1
                    )
                }
            } else {
                // Scroll back to the top once a charge amount error is present
                if (state.paymentDetails.errors.containsKey("charge_amount")) {
                    // The effect is keyed on the errors map, so it restarts and scrolls again
                    // whenever the map changes while charge_amount is present. It does not run
                    // only the first time the key appears.
                    LaunchedEffect(state.paymentDetails.errors) {
                        // scrollToItem jumps without animation. Item 0 is the template dropdown
                        // when showTemplateDropdown is true, and otherwise the first item of the
                        // chosen branch. If charge_amount leaves the map, this effect leaves the
                        // composition and is cancelled.
                        listState.scrollToItem(0)
                    }
                }

                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(36.dp)
                ) {

                    // When shown, the dropdown is always the first list item and sits above
                    // whichever template branch follows.
                    if (state.showTemplateDropdown) {
                        item {
                            showTemplateDropdown(
                                state.templateContext,
                                state.availableTemplates,
                                setTemplateContext
                            )
                        }
                    }

                    when {
                        // Order matters: an automated template also has a non-null
                        // templateContext, so this branch must come before the next one. Automated
                        // templates get only the header, with no payment form or send button. With
                        // a null context no branch matches, and the list holds at most the
                        // dropdown.
                        state.templateContext?.isAutomated == true -> {
                            item { showHeader() }
                        }

                        state.templateContext != null -> {
                            item {
                                CheckoutContent(
                                    state = state,
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    navController = navController
                                )
                            }


                            // payment section
                            item{
                                // merchantsEnabled is true only when the selected template's
                                // merchantId is empty. For example, a template with merchantId ""
                                // enables merchant selection, while any non-empty id turns it off.
                                PaymentSection(
                                    borrowerName = state.borrowerName,
                                    showPaymentType = state.allowPayOnBehalfOfBorrower,
                                    showAch = state.allowSplitPayments,
                                    merchantsEnabled = state.templateContext.merchantId.isEmpty() == true,
                                    paymentDetails = state.paymentDetails,
                                    merchants = state.merchants,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                )
                            }

                            // Send request button
                            item {
                                // The button receives the label and the sending flag from
                                // paymentDetails. Its click only calls sendRequest; completion
                                // comes back through state.success, which triggers the finish
                                // effect above.
                                SendRequestButton(
                                    Modifier
                                        .fillMaxWidth(),
                                    state.paymentDetails.requestLabel,
                                    state.paymentDetails.isSendingRequest.value
                                ) {
                                    sendRequest()
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}


@Composable
private fun showTemplateList(
    templates: List<BorrowerPaymentTaskTemplate>,
    onClick: (BorrowerPaymentTaskTemplate) -> Unit
){
    // This scroll state belongs to the inner Column only, so the heading stays fixed while the
    // template rows scroll.
    val scrollState = rememberScrollState()
    // The height cap is 72% of the screen height. For example, an 800dp tall screen gives a
    // maximum of 576dp, and longer lists scroll inside it.
    Column(
        modifier = Modifier
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp * 0.72f)
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    )
    {
        Text(
            stringResource(R.string.select_template),
            style = AppTheme.typography.h6
        )

        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // mapIndexed is used only to get the index for the divider check; the list of results
            // it returns is discarded.
            templates.mapIndexed { index, template ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(true) { onClick(template) },
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ){

                    // weight with fill = false lets a short name take only the width it needs, so
                    // the automated label sits right after it. A long name shrinks and is cut off
                    // with an ellipsis on one line, keeping the label visible.
                    Text(
                        template.templateName,
                        Modifier.weight(1.0f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body1
                    )

                    if (template.isAutomated){
                        Text(
                            stringResource(R.string.automated_label),
                            style = AppTheme.typography.body1.copy(
                                color = AppTheme.colors.secondary,
                                fontStyle = FontStyle.Italic
                            )
                        )
                    }
                }

                //Divider if not last item in list
                if (index != templates.size - 1){
                    // Dividers go only between rows. For example, three templates get dividers
                    // after index 0 and 1 but not after index 2, and an empty list gets no rows
                    // and no dividers.
                    Divider(
                        Modifier
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = DividerColor
                    )
                }
            }
        }
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun showTemplateDropdown(
    template: BorrowerPaymentTaskTemplate?,
    templates: List<BorrowerPaymentTaskTemplate>,
    onSelect: (BorrowerPaymentTaskTemplate?) -> Unit
){
    //setup dropdown menu
    val density = LocalDensity.current
    // expanded survives recomposition through remember and starts as false again if the dropdown
    // leaves the composition and comes back.
    var expanded by remember { mutableStateOf(false) }

    // Selection is only enabled with more than one template
    val showDropdown = templates.size > 1

    // The sheet state is remembered per density, so a density change builds a new SheetState. The
    // true argument makes the sheet skip its partially expanded state.
    val sheetState = remember(density) { SheetState(true, density) }

    // value is null when no template is selected; otherwise it is a lambda that draws the name
    // with an automated label when the template is automated.
    ExposedSelectField(
        value = if (template == null) null else {
            {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    MaterialText(
                        template.templateName,
                        Modifier.weight(1.0f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    if (template.isAutomated) {
                        Text(
                            stringResource(R.string.automated_label),
                            style = AppTheme.typography.body1.copy(
                                color = AppTheme.colors.secondary,
                                fontStyle = FontStyle.Italic
                            )
                        )
                    }
                }
            }
        },
        isOpen = expanded,
        enabled = showDropdown,
        sheetState = sheetState,
        trailingIcon = {
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        },
        placeholder = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // In the placeholder, a null template falls back to the select_template string,
                // and the automated label appears only for a non-null automated template.
                MaterialText(
                    template?.templateName ?: stringResource(R.string.select_template),
                    Modifier.weight(1.0f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (template?.isAutomated == true) {
                    Text(
                        stringResource(R.string.automated_label),
                        style = AppTheme.typography.body1.copy(
                            color = AppTheme.colors.secondary,
                            fontStyle = FontStyle.Italic
                        )
                    )
                }
            }
        },
        sheetContent = {
            showTemplateList(templates) {
                // The sheet is closed before onSelect runs. The value passed on is always one of
                // the listed templates, even though onSelect accepts null.
                expanded = false
                onSelect(it)
            }
        },
        onDismiss = { expanded = false },
        onClick = { expanded = true }
    )
}
