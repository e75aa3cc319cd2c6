/*
 * Picks the screen to open for the current user from their permissions, and opens it through the
 * launch logic inherited from ActivityLauncher.
 */
package app.loan3

import android.content.Context
import app.bridge2.ActivityLauncher
import app.nexus.settings.UserPermissions

import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity

class DashboardActivityResolver(private val permissions: UserPermissions) : ActivityLauncher() {
    override fun getTargetActivity(): Class<*> {
        return when {
            // The order matters. An app user with "borrower_dashboard" gets the dashboard, an app
            // user without it gets NewMyLoanActivity, and a non-app user always gets
            // LoanListActivity, even if they hold that permission.
            permissions.isAppUser && permissions.hasPermission("borrower_dashboard") ->
                BorrowerDashboardActivity::class.java
            permissions.isAppUser ->
                NewMyLoanActivity::class.java
            else ->
                LoanListActivity::class.java
        }
    }

    /** Opens the user's loan screen ([getTargetActivity]), as the home screen asks for it. */
    fun resolve(context: Context) = launch(context)
}
