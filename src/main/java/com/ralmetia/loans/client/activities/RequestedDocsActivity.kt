/*
 * Hosts a LoanRequestsFragment for one loan inside a swipe-to-refresh container and sets the
 * toolbar title. onCreate reads the loan id and the reload flag from the intent and adds the
 * fragment to the container. A swipe calls loadLoans(true) on LoanRequestViewModel, and the
 * activity observes that view model's loadingState to turn the refresh spinner on and off.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.fragments.LoanRequestsFragment
import app.ui.binding.RequestedDocsBinding
import app.di.ScreenVisitor
import app.loan2.Identifier
import app.loan2.LoanRequestViewModel
import app.graphql.ColorResources
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.util.applyColorScheme
import app.util.getParcelableExtraCompat
import app.util.overrideTransitionDefaults
import app.util.show

@Suppress("unused")
class RequestedDocsActivity : SNAppCompatActivity() {
    private lateinit var binding: RequestedDocsBinding
    /**
     * Activity-scoped: swipes trigger its loadLoans, and its loadingState drives the spinner.
     */
    private val viewModel by viewModels<LoanRequestViewModel>()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RequestedDocsBinding.inflate(layoutInflater)
        overrideTransitionDefaults(this, ColorResources.transitionIn, ColorResources.transitionOut)
        setContentView(binding.root)
        // The app string is used only for a borrower viewing their own loan, and otherwise the
        // title comes from termsProvider; the !! throws if that term is null.
        toolbarController.edit().setTitle(
            (if (userPermissions.isBorrower() && isForCurrentUser()) {
                this.getString(ResourceIds.requestedDocsTitle)
            } else {
                termsProvider.getTerm("requested_docs_term")
            })!!
        ).commit()

        // loanId stays null when the extra is missing and is passed on unchanged, while the reload
        // flag defaults to false.
        val loanId = intent.getParcelableExtraCompat("abstract_loan_id", Identifier::class.java)
        val reloadAfterSending = intent.getBooleanExtra("force_loan_reload", false)

        // The fragment receives the same current-user flag that chose the title.
        supportFragmentManager.beginTransaction().add(
            ResourceIds2.fragmentContainer,
            LoanRequestsFragment.newInstance(loanId, isForCurrentUser(), forceReload = reloadAfterSending)
        ).commit()
        binding.appBar.divider.show()
        binding.swipeContainer.applyColorScheme()
        binding.swipeContainer.setOnRefreshListener { onRefreshRequested(this) }
        viewModel.loadingState.observe(this) { isRefreshing -> setRefreshing(this, isRefreshing) }
    }

    private fun isForCurrentUser(): Boolean {
        // Defaults to true when the extra is absent or the intent is null, so a screen opened
        // without it is treated as the current user's.
        return intent?.getBooleanExtra("FOR_CURRENT_USER_PARAM", true) ?: true
    }

    private fun onRefreshRequested(activity: RequestedDocsActivity) {
        activity.viewModel.loadLoans(true)
    }

    private fun setRefreshing(activity: RequestedDocsActivity, refreshing: Boolean?) {
        // A null loading state counts as not refreshing, so the spinner only shows for an explicit
        // true.
        activity.binding.swipeContainer.isRefreshing = refreshing == true
    }
}
