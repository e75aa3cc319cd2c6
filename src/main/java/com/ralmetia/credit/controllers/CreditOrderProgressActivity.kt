/*
 * Shows the live status of a credit order for one loan and offers the next step. onCreate switches
 * off the flow's notifications and subscribes to its statusSubject. Each emitted
 * CreditReportStatus is rendered by bindTo as one of three layouts: complete, error or in
 * progress. Notifications are switched back on in onDestroy, so they stay off for as long as any
 * instance of this screen exists. The buttons close the screen, open the reports screen with
 * ordering allowed, or restart the order flow with the same loan key.
 */
package com.ralmetia.credit.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.credit.CreditReportStatus
import app.credit.flow.CreditOrderFlow
import app.ui.binding.CreditOrderProgressBinding
import app.di.ScreenVisitor
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.loan2.LoanKey
import resources.R
import app.util.getParcelableExtraCompat
import app.util.overrideTransitionDefaults

class CreditOrderProgressActivity : SNAppCompatActivity() {

    @Inject
    lateinit var creditUtils: CreditOrderFlow

    lateinit var loanID: LoanKey

    private lateinit var binding: CreditOrderProgressBinding

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideTransitionDefaults(this, R.anim.activity_fade_in, R.anim.activity_fade_out)

        // This is set before the early return below, so onDestroy restores it even when the extra
        // is missing.
        creditUtils.notificationsEnabled = false

        binding = CreditOrderProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createSideNavigation()
            .defaults()
            .build()

        // A missing extra leaves the screen unsubscribed and without button listeners, showing
        // only the layout's default state.
        loanID = getParcelableExtraCompat(intent, "abstract_loan_id", LoanKey::class.java)
            ?: return

        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.dismissButton.setOnClickListener { onDismissClick(it) }
        binding.viewReportsButton.setOnClickListener { onAllowOrderClick(it) }
        binding.orderAgainButton.setOnClickListener { onOrderAgainClick(it) }

        // Every emission rebinds the whole layout on the main thread. Errors go to
        // handleLoadError, and the subscription is handed to addDisposable.
        creditUtils.statusSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindTo, ::handleLoadError)
            .let(::addDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        creditUtils.notificationsEnabled = true
    }

    /**
     * isSucceeded is checked before isActive, so a status with both flags set shows the complete
     * layout. A status with neither flag set shows the progress layout. In the isActive branch the
     * title shows status.error together with the order-again button.
     */
    private fun bindTo(status: CreditReportStatus) {
        if (status.isSucceeded) {
            binding.statusImage.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.progressText.visibility = View.GONE
            binding.viewReportsButton.visibility = View.VISIBLE
            binding.orderAgainButton.visibility = View.GONE
            binding.dismissButton.visibility = View.GONE
            binding.closeButton.visibility = View.VISIBLE
            binding.titleText.text = getString(R.string.credit_order_complete)
        } else if (status.isActive) {
            binding.statusImage.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.progressText.visibility = View.GONE
            binding.viewReportsButton.visibility = View.GONE
            binding.orderAgainButton.visibility = View.VISIBLE
            binding.dismissButton.visibility = View.GONE
            binding.closeButton.visibility = View.VISIBLE
            binding.titleText.text = status.error
        } else {
            binding.statusImage.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            binding.progressText.visibility = View.VISIBLE
            // The progress value and text come straight from the status on every emission, so each
            // update replaces the previous one.
            binding.progressBar.progress = status.progress
            binding.progressText.text = status.progressText
            binding.orderAgainButton.visibility = View.GONE
            binding.viewReportsButton.visibility = View.GONE
            binding.dismissButton.visibility = View.VISIBLE
            binding.closeButton.visibility = View.GONE
            binding.titleText.text = getString(R.string.credit_order_in_progress)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onDismissClick(view: View) {
        // Logs that the user left before the order finished; the order itself is not cancelled
        // here.
        logUtils.logEvent("CREDIT_order_dismiss_before_complete")
        finish()
    }

    /**
     * Finishes after starting the reports screen, so Back does not return to this progress view.
     */
    private fun onAllowOrderClick(view: View) {
        val intent = Intent(this@CreditOrderProgressActivity, CreditReportsActivity::class.java)
        intent.putExtra("abstract_loan_id", loanID)
        intent.putExtra("ALLOW_ORDER", true)
        startActivity(intent)
        finish()
    }

    /**
     * Starts a new order flow without finishing this screen. This instance stays on the back stack
     * and keeps notifications off until it is destroyed.
     */
    private fun onOrderAgainClick(view: View) {
        val intent = Intent(this@CreditOrderProgressActivity, CreditOrderActivity::class.java)
        intent.putExtra("abstract_loan_id", loanID)
        startActivity(intent)
    }
}
