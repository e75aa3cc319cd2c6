/*
 * Shows one liability as a scrolling list of label and value rows, with a fixed action area below
 * it, and reads its state from the view model's state flow. LiabilityDetailScreen collects that
 * state and wraps the view model and NavController in lambdas, so the private composables below
 * only receive plain callbacks. detailContent builds the scaffold, which holds the toolbar and the
 * content column. Accounts for which isMortgageOrHeloc is true get extra property,
 * subject-property and lien rows, plus an assign section when no property is attached.
 */
package app.address.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.CreditReportViewModel
import app.address.LiabilityScreenState
import app.animation.SnuiScaffoldState
import app.design.ThemeAccessors
import app.dialogs.AssignSection
import app.graphql.ResourceIds2
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton
import app.util.formatCurrencyWithDefaults
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState
import androidx.navigation.NavController
import liability.Liability as Liability2
import liability.LiabilityAccountType
import liability.PropertyStatus

@androidx.compose.runtime.Composable
fun LiabilityDetailScreen(
    navController: NavController,
    vm: CreditReportViewModel,
    modifier: Modifier = Modifier,
) {
    // Reading value during composition subscribes this composable to the flow, so each new state
    // recomposes the whole screen.
    val state = vm.stateChanges.collectAsState().value
    detailContent(
        modifier = modifier,
        state = state,
        onAssignAddressClick = { assignAddressAction(vm, navController) },
        onBack = { navigateBack(navController) },
        onEditLiability = { editLiabilityAction(navController) },
    )
}

@Composable
private fun detailContent(
    modifier: Modifier = Modifier,
    state: LiabilityScreenState,
    onAssignAddressClick: () -> Unit,
    onBack: () -> Unit,
    onEditLiability: () -> Unit,
) {
    val liability = state.liability
    // The snackbar host comes from the screen state instead of being created here, while the
    // toolbar state is built fresh.
    val scaffoldState = SnuiScaffoldState(
        snuiToolbarState = SnuiToolbarState(),
        snackbarHostState = state.snackbarSuccessHostState,
    )
    app.animation.SnuiScaffold(
        modifier = modifier,
        snuiScaffoldState = scaffoldState,
        toolbarSlot = { _ -> detailToolbar(liability, onBack) },
        content = { paddingValues -> detailContentColumn(liability, paddingValues, onAssignAddressClick, onEditLiability) },
    )
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun detailToolbar(liability: Liability2, onBack: () -> Unit) {
    // A null creditorName falls back to an empty title.
    SnuiTopAppBar(
        navigationIcon = { color -> tertiaryButton(color = color, onClick = onBack) },
        title = { Text(text = liability.creditorName ?: "") },
    )
}

@Composable
private fun detailContentColumn(
    l: Liability2,
    paddingValues: PaddingValues,
    onAssignAddressClick: () -> Unit,
    onEditLiability: () -> Unit,
) {
    // The inner column takes weight 1f of the height and scrolls, so the action column below keeps
    // its natural height and stays visible however many rows there are.
    Column {
        // The scaffold padding comes before verticalScroll, so the insets stay outside the
        // scrolled area, while the horizontal padding after it applies inside the scrolled
        // content.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            row(stringResource(ResourceIds2.accountTypeLabel), stringResource(l.accountType.resId))
            if (LiabilityAccountType.isMortgageOrHeloc(l.accountType)) {
                // With no property attached this row shows the no-property text instead of the "-"
                // that row uses for null.
                val status = l.liabilityProperty?.let { PropertyStatus.formatAddress(it) } ?: stringResource(ResourceIds2.noPropertyAssigned)
                row(stringResource(ResourceIds2.propertyLabel), status)
            }
            row(stringResource(ResourceIds2.accountIdentifierLabel), l.accountIdentifier)
            // An optional enum field is turned into text only when it is present; a null field or
            // null resId passes null, and row then prints "-".
            row(stringResource(ResourceIds2.ownershipTypeLabel), l.accountOwnershipType?.resId?.let { stringResource(it) })
            Divider()
            row(stringResource(ResourceIds2.statusTypeLabel), l.accountStatusType?.resId?.let { stringResource(it) })
            if (LiabilityAccountType.isMortgageOrHeloc(l.accountType)) {
                // This reads subjectProperty only when a property exists, so a missing property
                // shows "-" and false shows the "no" string.
                val subjectText = l.liabilityProperty?.subjectProperty?.let { stringResource(yesNoResId(it)) }
                row(stringResource(ResourceIds2.subjectPropertyLabel), subjectText)
                row(stringResource(ResourceIds2.lienPositionLabel), l.lienPosition?.resId?.let { stringResource(it) })
            }
            row(stringResource(ResourceIds2.omitLabel), l.omit?.let { stringResource(yesNoResId(it)) })
            row(stringResource(ResourceIds2.paidBeforeClosingLabel), l.paidBeforeClosing?.let { stringResource(yesNoResId(it)) })
            Divider()
            // Amounts go through formatCurrencyWithDefaults only when present; a null amount shows
            // "-".
            row(stringResource(ResourceIds2.unpaidBalanceLabel), l.unpaidBalanceAmount?.let { formatCurrencyWithDefaults(it) })
            row(stringResource(ResourceIds2.highCreditLabel), l.highCreditAmount?.let { formatCurrencyWithDefaults(it) })
            row(stringResource(ResourceIds2.monthlyPaymentLabel), l.monthlyPaymentAmount?.let { formatCurrencyWithDefaults(it) })
            row(stringResource(ResourceIds2.pastDueLabel), l.pastDueAmount?.let { formatCurrencyWithDefaults(it) })
        }
        // Actions at the bottom (always visible)
        Column(
            modifier = Modifier
                .then(Modifier.padding(horizontal = 16.dp))
                .then(Modifier.padding(top = 16.dp, bottom = 16.dp)),
        ) {
            // This uses the same condition as the no-property text in the Property row, so the
            // assign prompt and a 16dp spacer appear exactly when that text is shown.
            if (LiabilityAccountType.isMortgageOrHeloc(l.accountType) && l.liabilityProperty == null) {
                AssignSection.assignSection(onAssignAddressClick)
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
            }
            app.ui3.SnuiButtons.drawTextButton(
                buttonText = { Text(text = stringResource(ResourceIds2.editLiabilityLabel)) },
                buttonModifier = Modifier.fillMaxWidth(),
                onClick = onEditLiability,
            )
        }
    }
}

/**
 * The view model is asked to load liabilities if its list is empty before the navigation call, so
 * the request is made before the address list route is pushed.
 */
private fun assignAddressAction(vm: CreditReportViewModel, navController: NavController) {
    vm.loadLiabilitiesIfEmpty()
    navController.navigate(LiabilitiesRoute.AddressListScreenRoute.route)
}

/**
 * Pops one back-stack entry; the Boolean result of popBackStack is ignored.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

private fun editLiabilityAction(navController: NavController) {
    navController.navigate(LiabilitiesRoute.EditScreenRoute.route)
}

/**
 * For example, true gives ResourceIds2.yes and false gives ResourceIds2.no.
 */
private fun yesNoResId(value: Boolean): Int = if (value) ResourceIds2.yes else ResourceIds2.no

/**
 * Draws a caption title over a body1 value with 8dp vertical padding; a null value prints "-", so
 * every row keeps its place when data is missing.
 */
@Composable
private fun row(title: String, value: String?) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(text = title, style = ThemeAccessors.typography.caption)
        Text(text = value ?: "-", style = ThemeAccessors.typography.body1)
    }
}
