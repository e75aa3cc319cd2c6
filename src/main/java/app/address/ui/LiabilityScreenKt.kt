/*
 * Shows a screen listing liabilities taken from the view model's state stream and turns taps on
 * them into navigation. LiabilityScreen collects vm.stateChanges and hands the current state to
 * LiabilityList as a lambda, along with callbacks that pass the chosen liability to
 * updateLiability before navigating to the details or address-list route. LiabilityList shows one
 * of three bodies: a retry action when loading failed, eight blank placeholder rows while loading,
 * or one LiabilityItem per liability. Each item opens details when tapped and can add an
 * address-assignment button below its text.
 */
package app.address.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralmetia.loans.liabilities.controllers.LiabilitiesRoute
import app.dialogs.ActionButton
import components.AssignAddressButton
import app.address.LiabilityScreenState.Companion.formatAmount
import java.math.BigDecimal
import liability.Liability
import liability.LiabilityAccountType
import androidx.compose.foundation.clickable
import resources.R
import app.design.AppTheme
import app.ui2.SnuiTopAppBar
import app.ui2.BackButton
import app.address.CreditReportViewModel
import app.address.LiabilityScreenState
import app.animation.EnumIcon

@Composable
fun LiabilityScreen(
    navController: NavController,
    vm: CreditReportViewModel,
    updateLiability: (Liability) -> Unit,
    modifier: Modifier = Modifier,
    onExit: () -> Unit,
) {
    // collectAsState subscribes to stateChanges, so each new emission recomposes whatever reads
    // state.
    val state by vm.stateChanges.collectAsState()
    // Both click paths call updateLiability before navigating, so the selected liability is handed
    // over before the next route opens. The address path also calls loadLiabilitiesIfEmpty on the
    // view model before it navigates.
    LiabilityList(
        modifier = modifier,
        stateProvider = { state },
        onAssignAddressClick = { liability ->
            updateLiability(liability)
            vm.loadLiabilitiesIfEmpty()
            navController.navigate(LiabilitiesRoute.AddressListScreenRoute.route)
        },
        onBack = { onExit() },
        onLiabilityClick = { liability ->
            updateLiability(liability)
            navController.navigate(LiabilitiesRoute.DetailsRoute.route)
        },
        onRetry = { vm.fetchCreditReport() },
    )
}

/**
 * State arrives as a provider lambda and is read inside the Scaffold content lambda rather than at
 * the call site.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun LiabilityList(
    modifier: Modifier = Modifier,
    stateProvider: () -> LiabilityScreenState,
    onAssignAddressClick: (Liability) -> Unit,
    onBack: () -> Unit,
    onLiabilityClick: (Liability) -> Unit,
    onRetry: () -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            SnuiTopAppBar(
                navigationIcon = {
                    BackButton(onClick = { onBack() })
                },
                title = {
                    Text(
                        text = "Liabilities",
                    )
                },
            )
        },
    ) { innerPadding ->
        if (stateProvider().failedToLoadLiabilities) {
            // The failure check runs first, so when failedToLoadLiabilities is true only the retry
            // action shows, whatever isLiabilitiesLoading says.
            ActionButton(
                modifier = Modifier.padding(innerPadding).padding(horizontal = 16.dp),
                onButtonClick = onRetry,
            )
        } else {
            LazyColumn(modifier = Modifier.padding(innerPadding)) {
                if (stateProvider().isLiabilitiesLoading) {
                    // Placeholder rows while the liabilities load
                    items(8) {
                        // Each placeholder is an empty 72dp spacer, so the eight rows reserve
                        // 576dp of height.
                        Spacer(modifier = Modifier.height(72.dp))
                    }
                } else {
                    val liabilities = stateProvider().liabilitiesList
                    // Keying rows by id ties each row's composition to its liability when the list
                    // changes. LazyColumn rejects duplicate keys, so ids in liabilitiesList must
                    // be unique.
                    items(
                        liabilities,
                        key = { it.id },
                    ) { liability ->
                        LiabilityItem(
                            liability = liability,
                            onAssignAddressClick = onAssignAddressClick,
                            onLiabilityClick = onLiabilityClick,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun LiabilityItem(
    liability: Liability,
    onAssignAddressClick: (Liability) -> Unit,
    onLiabilityClick: (Liability) -> Unit,
) {
    // The whole item is clickable and opens details. The assign button below has its own separate
    // click handler.
    Column(
        modifier =
            Modifier
                .clickable(enabled = true, onClick = { onLiabilityClick(liability) })
                .padding(horizontal = 16.dp, vertical = 16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width the chevron leaves free, which keeps
            // the chevron at the right edge.
            Column(
                modifier = Modifier.weight(1.0f),
            ) {
                // The creditor line is left out entirely when creditorName is null, not shown
                // blank.
                if (liability.creditorName != null) {
                    Text(
                        text = liability.creditorName,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                }
                // The balance line always shows. A null amount is formatted as BigDecimal.ZERO, so
                // a missing unpaid balance looks the same as a zero one.
                Text(
                    text =
                        stringResource(
                            R.string.liability_balances,
                            formatAmount(liability.unpaidBalanceAmount ?: BigDecimal.ZERO),
                            formatAmount(liability.highCreditAmount ?: BigDecimal.ZERO),
                        ),
                    style = AppTheme.typography.body1,
                )
                // accountType.resId gives a string resource for the type, and its text fills the
                // liability_type format.
                if (liability.accountType != null) {
                    Text(
                        text = stringResource(R.string.liability_type, stringResource(liability.accountType.resId)),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                }
            }
            EnumIcon(AppTheme.icons.chevronRight)
        }

        // Offer address assignment only where the category needs one and none is set yet
        if (LiabilityAccountType.isMortgageOrHeloc(liability.accountType) && liability.liabilityProperty == null) {
            // The 16dp spacer separates the button from the text above and appears only together
            // with it.
            Spacer(modifier = Modifier.height(16.dp))
            AssignAddressButton(onClick = { onAssignAddressClick(liability) })
        }
    }
}
