/*
 * Shows the Desktop Underwriter status screen for a loan: it reloads the loan, then redraws one
 * card as the view model reports a status or a summary. bindStatus handles the in-progress, done,
 * error and idle states, and bindDUSummary fills the same card with the latest results. Every
 * visual state starts from clearStatusViews and then shows or hides actionLayout, listLayout,
 * headerLayout and contentLayout in its own mix. The submit and retry buttons lead to a confirm
 * dialog, and tapping the content opens AUSFindingsActivity with the loan and the CAN_REQUEST_DU
 * flag passed on.
 */
package com.ralmetia.underwriting.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.binding.HomeScreenBinding
import app.ui.binding.InnerBinding
import app.quaterex.AusViewModel as AUSViewModel
import com.ralmetia.underwriting.controllers.AusGraphics
import app.summary.DuModels as AUSSummary
import app.summary.ReportItem.Recommendation.RecommendationType.APPROVE_ELIGIBLE
import app.summary.ReportItem.Recommendation.RecommendationType.APPROVE_INELIGIBLE
import app.summary.ReportItem.Recommendation.RecommendationType.OUT_OF_SCOPE
import app.summary.ReportItem.Recommendation.RecommendationType.REFER_WITH_CAUTION
import app.di.ScreenVisitor
import app.common.theme.DrawableIds
import javax.inject.Inject
import app.bridge2.ApplicationNotifier
import snui.SnuiButtonStyle.DISABLED
import snui.SnuiButtonStyle.ENABLED
import snui.SnuiButtonStyle.INVERTED
import app.graphql.ResourceIds2
import app.util.dpToPx
import app.util.hide
import app.util.StringHelpers.resolveResourceStringFromView
import app.util.ViewExtensions.setMargins
import app.util.show

class AUSActivity : AbstractAUSActivity() {

  private lateinit var binding: HomeScreenBinding
  /**
   * Read once from the launching intent and only passed on to the findings screen.
   */
  private var canRequestDu = false

  @Inject
  lateinit var statusProvider: ApplicationNotifier

  override fun injectDependencies(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = HomeScreenBinding.inflate(LayoutInflater.from(this))
    setContentView(binding.root)

    createSideNavigation()
      .withUpButton()
      .build()
    binding.footerBinding.toolbar.show()

    // A missing extra counts as false.
    canRequestDu = intent.getBooleanExtra("CAN_REQUEST_DU", false)

    // The progress shown here is dismissed by bindDUSummary and by every bindStatus branch except
    // Done.
    showProgress()
    refreshLoan()
    // Both observers are registered after refreshLoan starts, with bindStatus handling status
    // changes and bindDUSummary handling summaries.
    observeStatus(this::bindStatus)
    observeErrors(this::bindDUSummary)
  }

  private fun bindDUSummary(summary: AUSSummary.DUSummary) {
    binding.clearStatusViews()
    dismissProgress()

    binding.submitButton.text = getString(ResourceIds2.aus_summary_action)
    binding.submitButton.snuiButtonStyle = INVERTED
    binding.submitButton.setOnClickListener(this::onDuButtonClick)
    binding.actionLayout.hide()
    binding.listLayout.hide()
    binding.headerLayout.show()
    binding.contentLayout.show()

    // A null field falls back to a default string, or to "-" for the numeric rows.
    binding.subtitleText.text = summary.submissionDate
      ?: getString(ResourceIds2.aus_subtitle_default)
    binding.contentLayout.setOnClickListener(this::onFindingsButtonClick)

    with(binding) {
      countText.text = summary.loanType ?: getString(ResourceIds2.aus_loan_type_default)
      statusText.text = summary.loanAmount ?: "-"
      dateText.text = summary.ltv ?: "-"
      noteText.text = summary.noteRate ?: "-"
      labelText.text = summary.housingExpense ?: "-"
      detailText.text = summary.dti ?: "-"
    }

    val innerBinding =
      InnerBinding.bind(binding.innerBinding.root)

    with(innerBinding) {
      // The eligible icon is used only for APPROVE_ELIGIBLE; every other type, and a null
      // recommendation, gets the other icon.
      AusGraphics.setEligibilityIcon(
        findingsGraphic,
        root.context,
        summary.recommendation?.type == APPROVE_ELIGIBLE
      )

      // Approve results fill both the first and last rows, so a single-entry list shows the same
      // entry twice. Refer and out-of-scope results fill only the first row and hide extraText. A
      // null or other type leaves the rows as they were.
      when (summary.recommendation?.type) {
        APPROVE_ELIGIBLE, APPROVE_INELIGIBLE -> {
          firstAssessmentText.text = summary.recommendation.assessments.firstOrNull().resolveResourceStringFromView(root)
          firstLabelText.text = summary.recommendation.labels.firstOrNull().resolveResourceStringFromView(root)
          lastAssessmentText.text = summary.recommendation.assessments.lastOrNull().resolveResourceStringFromView(root)
          lastLabelText.text = summary.recommendation.labels.lastOrNull().resolveResourceStringFromView(root)
        }
        REFER_WITH_CAUTION, OUT_OF_SCOPE -> {
          firstAssessmentText.text = summary.recommendation.assessments.firstOrNull().resolveResourceStringFromView(root)
          firstLabelText.text = summary.recommendation.labels.firstOrNull().resolveResourceStringFromView(root)
          extraText.hide()
        }
        else -> {
        }
      }
    }

    // 16 dp is converted to pixels with the current resources, so the margin scales with screen
    // density.
    innerBinding.root.setMargins(16f.dpToPx(innerBinding.root.context.resources))
  }

  private fun onDuButtonClick(view: View) {
    showConfirmDialog()
  }

  private fun onFindingsButtonClick(view: View) {
    openFindingsActivity()
  }

  private fun bindStatus(status: AUSViewModel.Result) {
    when (status) {
      is AUSViewModel.Result.Loading -> {
        // Marks the submission as running: the button is disabled and its listener removed, so
        // taps do nothing until another state rebinds it.
        binding.run {
          clearStatusViews()
          dismissProgress()
          submitButton.text = getString(ResourceIds2.aus_in_progress)
          submitButton.snuiButtonStyle = DISABLED
          submitButton.setOnClickListener(null)
          actionLayout.show()
          listLayout.hide()
          headerLayout.hide()
          contentLayout.hide()
          subtitleText.text = getString(ResourceIds2.aus_in_progress)
        }
        // Keeps polling while the result is still in progress.
        scheduleRetry()
      }
      is AUSViewModel.Result.Done -> {
        binding.run {
          // Done does not redraw the card or dismiss the progress; it only calls resubmitLoan.
          resubmitLoan()
        }
      }
      is AUSViewModel.Result.SummaryError -> {
        binding.run {
          dismissProgress()
          AlertDialog.Builder(this@AUSActivity).apply {
            setTitle(ResourceIds2.aus_dialog_title)
            // Uses the server message when one exists, otherwise a generic error string.
            setMessage(status.message ?: getString(ResourceIds2.aus_error))
            setPositiveButton(ResourceIds2.dialog_dismiss) { dialog, _ -> dialog.dismiss() }
            // Closing the dialog in any way, by its button or by back or an outside tap, finishes
            // this screen.
            setOnDismissListener { finish() }
            setOnCancelListener { finish() }
            create()
          }.show()
        }
      }
      else -> {
        // Any other status shows the idle card, where the button offers a fresh submission through
        // the confirm dialog.
        binding.run {
          clearStatusViews()
          dismissProgress()
          submitButton.setOnClickListener(this@AUSActivity::onRetryButtonClick)
          subtitleText.text = getString(ResourceIds2.aus_subtitle_default)
          actionLayout.hide()
          submitButton.text = getString(ResourceIds2.aus_idle_action)
          submitButton.snuiButtonStyle = ENABLED
          listLayout.show()
          headerLayout.hide()
          contentLayout.hide()
          iconImage.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this@AUSActivity,
            DrawableIds.aus_idle_icon
          ))
        }
      }
    }
  }

  private fun onRetryButtonClick(view: View) {
    showConfirmDialog()
  }

  private fun openFindingsActivity() {
    Intent(this, AUSFindingsActivity::class.java).also {
      // The type is fixed to Desktop Underwriter because the findings screen inflates a layout
      // only for that type.
      it.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
      it.putExtra("LOAN_GUID", loanGuid)
      it.putExtra("CAN_REQUEST_DU", canRequestDu)
      startActivity(it)
    }
  }

  /**
   * Resets the parts shared by every state, so the card is visible and titled again after a state
   * that changed them.
   */
  private fun HomeScreenBinding.clearStatusViews() {
    cardView.show()
    titleText.text = getString(ResourceIds2.aus_title)
  }
}
