/*
 * Lets the user pick the borrower or co-borrower and add or remove a co-borrower, all through the
 * web bridge. Picking a borrower or closing pops back to WebView and keeps it on the stack.
 */
package com.ralmetia.loanApp.lo1003

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import borrower.BorrowerSwitcherScreen
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge

class BorrowerSwitcherRoute(
    val navController: NavHostController,
    val viewModel: LO1003ViewModel,
    val webBridge: LO1003WebBridge,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // True only when the screen below this one is a BorrowerSettings destination; a missing
        // previous entry or route gives false.
        val openedFromBorrowerSettings =
            navController.previousBackStackEntry?.destination?.route?.startsWith("BorrowerSettings") ?: false
        val isSwitchingBorrower = webBridge.isSwitchingBorrower
        val borrower = webBridge.borrower
        val coBorrower = webBridge.coBorrower

        // Back is offered only when this screen was opened from settings, because back then
        // returns there; otherwise only close is given.
        BorrowerSwitcherScreen(
            borrower = borrower,
            coBorrower = coBorrower,
            isLoading = isSwitchingBorrower,
            onBorrowerSelected = { selected ->
                webBridge.setCurrentBorrower(selected)
                navController.popBackStack("WebView", false)
            },
            onAddCoBorrower = { webBridge.addCoBorrower() },
            onRemoveCoBorrower = { webBridge.deleteCoBorrower() },
            onBack = if (openedFromBorrowerSettings) ({ navController.popBackStack() }) else null,
            onClose = { navController.popBackStack("WebView", false) }
        )
    }

}
