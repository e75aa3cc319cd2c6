/*
 * Hosts a Compose screen where a new loan application is started, then hands off to a loan-app
 * activity once the application exists. onCreate turns on edge-to-edge drawing and composes
 * NewApplicationScreen. That screen gets the view model and wraps a single-route NavHost in a
 * Scaffold whose snackbar host reads vm.dataStore. When OnboardingLayout reports a created
 * application, its guid becomes a LoanKey. launchLoanApp then picks LO1003WebActivity or
 * EmbeddedLoanAppActivity by the state's mobileLO1003Enabled flag, and this activity finishes.
 * Going back also just finishes it.
 */
package com.ralmetia.loans.newApplication.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.animation.SnackbarHost
import app.design.Content
import app.loan2.LoanKey
import app.loans3.LoanType
import app.news.article.OnboardingLayout
import binding.NewApplicationViewModel
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity

class NewApplicationActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // draw behind the system bars
    WindowCompat.setDecorFitsSystemWindows(window, false)
    setContent { Content { NewApplicationScreen(host = this) } }
  }

  /**
   * Both branches put the same key under "abstract_loan_id"; only the target activity differs, so
   * either receiver reads the key the same way.
   */
  private fun openLoanApp(loanApp: LoanKey, mobileLO1003Enabled: Boolean) {
    if (mobileLO1003Enabled) {
      Intent(this, LO1003WebActivity::class.java).apply {
        putExtra("abstract_loan_id", loanApp)
        startActivity(this)
      }
    } else {
      Intent(this, EmbeddedLoanAppActivity::class.java).apply {
        putExtra("abstract_loan_id", loanApp)
        startActivity(this)
      }
    }
  }
  companion object {
    /**
     * Gives the top-level graph builder, which sits outside the class, a way to reach the private
     * openLoanApp.
     */
    fun launchLoanApp(
      activity: NewApplicationActivity,
      loanApp: LoanKey,
      mobileLO1003Enabled: Boolean
    ) {
      activity.openLoanApp(loanApp, mobileLO1003Enabled)
    }
  }
}
@Composable
private fun NewApplicationScreen(host: NewApplicationActivity) {
  val vm = viewModel<NewApplicationViewModel>()
  val navController = rememberNavController()

  // The content insets are zero, so the NavHost is padded only for the Scaffold's own slots and
  // not for the system bars it draws behind.
  Scaffold(
      snackbarHost = { SnackbarHost(vm.dataStore) },
  contentWindowInsets = WindowInsets(0.dp),
  content = { paddingValues ->
    NavHost(
        navController = navController,
        startDestination = "LoanListNewApplication",
        modifier = Modifier.padding(paddingValues)) {
          // The NavHost trailing lambda runs with a NavGraphBuilder receiver, which is passed on
          // as this.
          buildNavGraph(host, vm, this)
        }
  },
  )
}
private fun buildNavGraph(
  host: NewApplicationActivity,
  vm: NewApplicationViewModel,
  builder: NavGraphBuilder,
) {
  // Enter slides in from the right edge (initial offset equals the full width), and exit slides
  // back out to the right. On creation, a null guid becomes an empty id, and the loan app is
  // started before finish() so it launches from a live context.
  builder.composable(
      route = "LoanListNewApplication",
      enterTransition = {
        slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth })
      },
      exitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> fullWidth }) },
  ) {
    // The screen reports the created application's guid; the loan app opens on it.
    OnboardingLayout(
        stateProvider = { vm.newApplicationState },
        onApplicationCreated = { _, applicationGuid ->
          val loan = LoanKey(LoanType.LOAN_APP, applicationGuid.orEmpty())
          NewApplicationActivity.launchLoanApp(
              activity = host,
              loanApp = loan,
              mobileLO1003Enabled = vm.newApplicationState.mobileLO1003Enabled)
          host.finish()
        },
        onBack = { host.finish() })
  }
}
