/*
 * Dashboard fragment that BorrowerDashboardActivity adds into its container; it keeps the
 * DocHandlerFragment behaviour and adds an injected repository and bottom-navigation dependencies.
 */
package com.ralmetia.borrower.dashboard.controllers

import com.ralmetia.loans.client.fragments.DocHandlerFragment
import app.loan3.AssignmentRepository
import app.di.ScreenVisitor
import javax.inject.Inject
import app.bridge2.HomeDashboard

class BorrowerDashboardFragment : DocHandlerFragment() {
    companion object {
        fun newInstance(): BorrowerDashboardFragment {
            val fragment = BorrowerDashboardFragment()
            return fragment
        }
    }

    @Inject
    lateinit var navigationHelper: AssignmentRepository

    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Does nothing, so reload requests have no effect here, whether forced or not.
     */
    override fun reload(forceReload: Boolean) {
    }
}
