/*
 * Builds an alert dialog that asks the user to confirm starting a new loan application. Its texts
 * come from the activity's config, and the confirm button stays disabled until the checkbox is
 * ticked. Confirming dismisses the dialog and starts two activities: the resolver's target, or
 * NewMyLoanActivity when there is none, followed by the embedded loan app flagged for multiple
 * loans. Callers use createDialog, which builds a fresh instance each time.
 */
package app.loan

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import app.common.theme.StringIds
import app.loan3.DashboardActivityResolver
import app.ui.binding.CheckableRowBinding2
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity

class NewLoanAppDialog {
  fun buildDialog(activity: SNAppCompatActivity, resolver: DashboardActivityResolver?): Dialog {
    val binding = CheckableRowBinding2.inflate(LayoutInflater.from(activity))
    val builder = AlertDialog.Builder(activity, android.R.style.ThemeOverlay_Material_ActionBar)
    builder.setView(binding.root)
    val alertDialog = builder.create()
    // System bar styling is skipped when the host is NewMyLoanActivity. Otherwise the bars take
    // the configured color with dark icons.
    if (activity !is NewMyLoanActivity) {
      // On API 30 and up, the light status bar appearance is set through WindowInsetsController.
      // Older versions use systemUiVisibility flags and also tint the navigation bar.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        alertDialog.window?.statusBarColor = ContextCompat.getColor(activity, StringIds.systemBarColor)
        alertDialog.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
      } else {
        alertDialog.window?.statusBarColor = ContextCompat.getColor(activity, StringIds.systemBarColor)
        alertDialog.window?.navigationBarColor = ContextCompat.getColor(activity, StringIds.systemBarColor)
        alertDialog.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
      }
    }


    binding.subtitleText.text = activity.getConfig().getString("new_loan_app_dialog_title")
    binding.titleText.text = activity.getConfig().getString("new_loan_app_dialog_text")
    binding.selectCheckbox.label = activity.getConfig().getString("new_loan_app_dialog_checkbox")
        // The checkbox is toggled by hand, and after each click the confirm button's enabled state
        // matches it.
        binding.selectCheckbox.setOnClickListener {
          binding.selectCheckbox.checked = !binding.selectCheckbox.checked
          binding.secondaryButton.isEnabled = binding.selectCheckbox.checked
        }
    binding.actionButton.setOnClickListener {
      alertDialog.dismiss()
    }
    with(binding.secondaryButton) {
      isEnabled = false
      text = activity.getConfig().getString("new_loan_app_dialog_confirm_button")
      setOnClickListener {
        alertDialog.dismiss()
        // The target activity is started first, then the embedded activity is started after it
        // with for_multi_loan_app set to true.
        val activityClass = resolver?.getTargetActivity() ?: NewMyLoanActivity::class.java
        activity.startActivity(Intent(activity, activityClass))
        activity.startActivity(
            Intent(activity, EmbeddedLoanAppActivity::class.java)
                .putExtra(
                    "for_multi_loan_app",
                    true
                )
        )
      }
    }
        binding.primaryButton.setOnClickListener {
          alertDialog.dismiss()
        }
    return alertDialog
  }

  companion object {
    fun createDialog(activity: SNAppCompatActivity, resolver: DashboardActivityResolver? = null): Dialog =
      NewLoanAppDialog().buildDialog(activity, resolver)
  }
}
