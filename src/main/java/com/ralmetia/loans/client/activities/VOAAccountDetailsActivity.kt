/*
 * Shows the details of one account that arrives serialized in the intent, as label and value rows
 * inside a fragment, and can switch to a list of that account's transactions. onCreate reads the
 * account and builds the DetailRow list. It adds extra rows unless the lite flag is set, then
 * places the details fragment in container ResourceIds.lp. Only the transactions row is clickable,
 * and only when there are transactions. A click swaps in the transactions fragment on the back
 * stack, so back and the toolbar close both return to the details.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import app.di.ScreenVisitor
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeScrims
import app.graphql.ColorResources
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.ui.binding.VoaAccountDetailsBinding
import app.util.formatCurrency
import app.util.getSerializableExtraCompat
import app.util.overrideTransitionDefaults
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.fragments.VOAAccountDetailsFragment
import com.ralmetia.loans.client.fragments.VOATransactionsFragment
import app.loan2.VOAAccount as SelectedAccount

class VOAAccountDetailsActivity : SNAppCompatActivity() {

    /**
     * One label and value line. enabled and listener default to off, so plain rows are not
     * clickable; only the transactions row passes them.
     */
    class DetailRow constructor(
        val key: String,
        val value: String?,
        val enabled: Boolean = false,
        val listener: View.OnClickListener? = null
    )

    /**
     * Stays null when the "ACCOUNT" extra is missing, and then every row reads null through the
     * safe calls.
     */
    private var account: SelectedAccount? = null

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(this, ColorResources.e, ColorResources.f)

        val binding = VoaAccountDetailsBinding.inflate(layoutInflater)
        setViewWithSideNav(binding.root, true)

        setEdgeToEdgeScrims()
        binding.root.applyInsetMargins()

        account = intent.getSerializableExtraCompat("ACCOUNT", SelectedAccount::class.java)

        // The `== true` comparison turns a null account or null list into false, so the result is
        // true only for a non-empty list.
        val hasTransactions = account?.transactions?.isNotEmpty() == true
        val details = mutableListOf(
            DetailRow(getString(ResourceIds2.pn), account?.institution),
            DetailRow(getString(ResourceIds2.Nm), account?.name + "-" + account?.number),
            DetailRow(getString(ResourceIds2.Bn), account?.type),
            DetailRow(getString(ResourceIds2.sn), account?.owner),
            DetailRow(getString(ResourceIds2.Rm), account?.let {
                formatCurrency(it.balance)
            })
        )

        // A missing "IS_LITE" extra reads as false, so the full set of rows is shown unless the
        // flag is explicitly true.
        if (intent != null && intent.getBooleanExtra("IS_LITE", false) == false) {
            details += listOf(
                DetailRow(getString(ResourceIds2.Mm), account?.let {
                    formatCurrency(it.availableBalance)
                }),
                DetailRow(getString(ResourceIds2.Qm), account?.let {
                    formatCurrency(it.sixtyDayAverageBalance)
                }),
                DetailRow(getString(ResourceIds2.rn), account?.historyDays.toString()),
                DetailRow(
                    getString(ResourceIds2.An),
                    account?.transactions?.size.toString(),
                    hasTransactions,
                    if (hasTransactions) View.OnClickListener(::onTransactionsClick) else null
                )
            )
        }

        // Committed without a back stack entry so the details fragment is the base content that
        // back returns to.
        showDetailsFragment(details)

        // Falls back to string c when the account or its name is null.
        val title = account?.name ?: getString(ResourceIds2.c)
        createSideNavigation()
            .setTitle(title)
            .setCloseListener(::onBackClicked)
            .bindToolbar()
    }

    private fun onTransactionsClick(view: View) {
        showTransactionsFragment()
    }

    private fun showTransactionsFragment() {
        val transactions = account?.transactions
        val fragment = VOATransactionsFragment.newInstance(transactions)
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.lp, fragment)
            .addToBackStack("VOATransactionsFragment")
            .commit()
    }

    private fun showDetailsFragment(details: MutableList<DetailRow>) {
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.lp, VOAAccountDetailsFragment.newInstance(details))
            .commit()
    }

    private fun onBackClicked() {
        // Going through the dispatcher means a shown transactions fragment is popped first, and
        // only a later close leaves the activity.
        onBackPressedDispatcher.onBackPressed()
    }
}
