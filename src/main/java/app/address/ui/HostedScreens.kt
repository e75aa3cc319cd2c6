/*
 * Each wrapper calls the composable overload of the same name through composer.runComposable with
 * 0, passing its other arguments on in order. changed and default are never read. Which overload
 * runs is decided by the arguments' types, above all the view model's.
 */
package app.address.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.address.AddressViewModel
import app.address.CreditReportViewModel
import app.ui2.runComposable
import liability.Liability

/*
 * The liabilities screens in the form that the graph's hosts
 * (com.ralmetia.loans.liabilities.controllers.*Host) call them: with the Composer, the changed
 * flags and the defaults' mask in hand. A null modifier is the default one; the flags are the
 * screens' own to work out.
 */

fun LiabilityScreen(
    navController: NavController,
    vm: CreditReportViewModel,
    updateLiability: (Liability) -> Unit,
    modifier: Modifier?,
    onExit: () -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) = composer.runComposable(0) { LiabilityScreen(navController, vm, updateLiability, modifier ?: Modifier, onExit) }

/**
 * Same shape as LiabilityScreen's wrapper but without an update callback or exit action: only
 * navigation, view model and modifier are passed on.
 */
fun LiabilityDetailScreen(navController: NavController, vm: CreditReportViewModel, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    composer.runComposable(0) { LiabilityDetailScreen(navController, vm, modifier ?: Modifier) }

/**
 * Internal, so only code in this module can call this wrapper.
 */
internal fun LiabilityEditScreen(navController: NavController, vm: CreditReportViewModel, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    composer.runComposable(0) { LiabilityEditScreen(navController, vm, modifier ?: Modifier) }

fun liabilityScreen(navController: NavController, vm: CreditReportViewModel, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    composer.runComposable(0) { liabilityScreen(navController, vm, modifier ?: Modifier) }

/**
 * Because vm is a CreditReportViewModel, this resolves to the AddressScreen overload taking that
 * type, not the address form that takes an AddressViewModel.
 */
fun AddressScreen(navController: NavController, vm: CreditReportViewModel, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    composer.runComposable(0) { AddressScreen(navController, vm, modifier ?: Modifier) }

/**
 * Keeps the form's own parameter order, modifier first, and passes onAddressAdded through
 * unchanged, so the host's callback is the one the form runs after a save.
 */
fun AddressScreen(
    modifier: Modifier?,
    vm: AddressViewModel,
    navController: NavController,
    onAddressAdded: () -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) = composer.runComposable(0) { AddressScreen(modifier ?: Modifier, vm, navController, onAddressAdded) }

/**
 * The state list gets the same AddressViewModel as the form, which is how a picked state can reach
 * the form's selectedState.
 */
fun StateSelectScreen(modifier: Modifier?, navController: NavController, vm: AddressViewModel, composer: Composer, changed: Int, default: Int) =
    composer.runComposable(0) { StateSelectScreen(modifier ?: Modifier, navController, vm) }
