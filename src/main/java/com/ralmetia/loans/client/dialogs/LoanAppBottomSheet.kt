package com.ralmetia.loans.client.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bridge2.ApplicationNotifier
import app.di.ScreenVisitor
import app.loan2.LoanApp
import app.loan2.LoanKey
import app.loans2.LoanRepository
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import app.util.getParcelableCompat
import com.ralmetia.core.context.SNBottomSheet

/**
 * A loan application at a glance, as LoanBottomSheet is for a loan: its title and status, loaded
 * through loanAppsRepo for the key in its arguments ("abstract_loan_id"). Its fields are set by
 * app.loan.LoanAppBottomSheetBinder; no screen opens it yet.
 */
class LoanAppBottomSheet : SNBottomSheet() {
    lateinit var loanAppsRepo: LoanRepository
    lateinit var loanUtils: app.loan3.LoanRepository
    lateinit var logUtils: StatsLogger
    lateinit var dataModule: ApplicationNotifier
    lateinit var userPermissions: UserPermissions

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(app.R.layout.loans_loan_app_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh(false)
    }

    /** Loads the loan application again; one that can't be loaded closes the sheet. */
    override fun refresh(forceReload: Boolean) {
        val key = arguments?.getParcelableCompat("abstract_loan_id", LoanKey::class.java) ?: return dismiss()
        addDisposable(loanAppsRepo.getLoanApp(key, forceReload).subscribe({ bind(it.loanApp) }, { dismiss() }, { dismiss() }))
    }

    private fun bind(loanApp: LoanApp) {
        val view = view ?: return
        view.findViewById<TextView>(app.R.id.loans_app_sheet_title).text = loanApp.title(view.context)
        view.findViewById<TextView>(app.R.id.loans_app_sheet_status).text = loanApp.formatStatus(view)
    }
}
