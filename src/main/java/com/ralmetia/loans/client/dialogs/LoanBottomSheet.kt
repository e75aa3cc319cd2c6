/*
 * Shows one loan's summary in a bottom sheet. newInstance puts the LoanKey into the arguments and,
 * given a FragmentManager, shows the sheet. When the view is created, refresh reads the key, runs
 * BottomSheetLoanQuery through serviceProvider's Apollo client in the view lifecycle's scope, and
 * either binds the result to four TextViews or dismisses the sheet. A missing key, a failed query
 * or an empty response all end in dismiss.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import A3.D_2
import app.api.ServiceProvider
import app.di.ScreenVisitor
import app.graphql.BottomSheetLoanQuery
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.loan2.Loan
import app.loan2.LoanKey
import app.loan3.LoanRepository
import app.nexus.settings.AppPrefs
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.session2.EnvironmentManager
import app.stats.StatsLogger
import app.util.formatCurrencyWithDefaults
import app.util.getParcelableCompat
import com.ralmetia.core.context.SNBottomSheet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * A loan at a glance, over the screen that opened it (the activity feed, a borrower's other
 * loans): its number, amount, program and current milestone, loaded by BottomSheetLoanQuery.
 */
class LoanBottomSheet : SNBottomSheet() {
    lateinit var app: Application
    lateinit var creditResources: CustomStringsStore
    lateinit var envCache: EnvironmentManager
    lateinit var loanUtils: LoanRepository
    lateinit var logUtils: StatsLogger
    lateinit var prefs: AppPrefs
    lateinit var cacheManager: ProfileRepository
    lateinit var sessionStorage: SessionPrefs
    /**
     * refresh runs the loan query on its apolloClient, so it must be injected before the view is
     * created.
     */
    lateinit var serviceProvider: ServiceProvider
    lateinit var userPermissions: UserPermissions

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.loanBottomSheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh(false)
    }

    /** Loads the loan again; a loan that can't be loaded closes the sheet. */
    override fun refresh(forceReload: Boolean) {
        // requireArguments throws if the sheet has no arguments at all; a bundle without the key
        // dismisses the sheet instead.
        val key = requireArguments().getParcelableCompat(ARG_LOAN_KEY, LoanKey::class.java) ?: return dismiss()
        val bind = BindFunction(this)
        // Launched in the view lifecycle's scope, so destroying the view cancels a query that is
        // still running.
        viewLifecycleOwner.lifecycleScope.launch {
            val loan = try {
                // The query's argument is built from key.guid. A null data, loan or
                // bottomSheetLoanFragment anywhere along the chain gives null, just as a failure
                // does.
                serviceProvider.apolloClient.query(BottomSheetLoanQuery(D_2.c_2(key.guid))).execute()
                    .data?.loan?.bottomSheetLoanFragment
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled view does not turn into a dismiss.
                // Any other exception becomes null.
                if (e is CancellationException) throw e
                null
            }
            if (loan == null) dismiss() else bind(Loan.BottomSheetLoan(loan))
        }
    }

    fun bind(loan: Loan.BottomSheetLoan) {
        // A result that arrives after the view is gone is ignored.
        val view = view ?: return
        // A loan without a number shows its guid in its place.
        view.findViewById<TextView>(ResourceIds.loanSheetNumber).text = loan.loanNumber ?: loan.key.guid
        // A missing amount leaves the field empty rather than showing a formatted zero.
        view.findViewById<TextView>(ResourceIds.loanSheetAmount).text = loan.loanAmount?.formatCurrencyWithDefaults().orEmpty()
        view.findViewById<TextView>(ResourceIds.loanSheetProgram).text = loan.loanProgram.orEmpty()
        view.findViewById<TextView>(ResourceIds.loanSheetMilestone).text = loan.currentMilestone.orEmpty()
    }

    companion object {
        private const val ARG_LOAN_KEY = "LOAN_KEY"

        /** Shows the sheet for [loanKey] when a [manager] is given. */
        fun newInstance(manager: FragmentManager?, loanKey: LoanKey): LoanBottomSheet =
            LoanBottomSheet().apply {
                arguments = bundleOf(ARG_LOAN_KEY to loanKey)
                // With a null manager, the sheet is still built with its arguments but not shown.
                // The caller gets it back and can show it later.
                manager?.let { show(it, "LoanBottomSheet") }
            }
    }
}
