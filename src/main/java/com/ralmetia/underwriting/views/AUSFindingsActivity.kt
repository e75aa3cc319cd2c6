/*
 * Shows the Desktop Underwriter findings for a loan as a vertical list, or a dialog that closes
 * the screen. onCreate inflates the layout only when ausType is Desktop Underwriter.
 * onAttachedToWindow then either reports that no findings can be requested or registers the
 * observers and calls submitLoan. bindFinding builds the list adapter from the finding, and
 * handleStatusChanges turns the empty and error statuses into closing dialogs. Both callbacks
 * dismiss the labelled progress dialog first.
 */
package com.ralmetia.underwriting.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import loan.model.AutomatedUnderwritingSystemType.DESKTOP_UNDERWRITER
import app.ui.binding.DuFindingsLayoutBinding
import app.quaterex.AusViewModel as AUSViewModel
import app.summary.Finding as AUSFinding
import app.di.ScreenVisitor
import app.ui4.LabeledProgressDialog
import app.graphql.ResourceIds2
import app.util.hide
import app.util.show

class AUSFindingsActivity : AbstractAUSActivity() {

  /**
   * Stays null unless ausType is Desktop Underwriter; requireBinding turns that case into an
   * exception.
   */
  private var binding: DuFindingsLayoutBinding? = null
  private var progressDialog2: LabeledProgressDialog? = null
  private lateinit var adapter: SummaryAdapter
  private var canRequestDu = false

  override fun injectDependencies(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  /**
   * Both exceptions are thrown only by requireBinding, for a wrong type or a missing layout.
   */
  class AUSTypeNotFoundException : Exception()
  class AUSLayoutFailure : Exception()

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    /**
     * The flag comes from the intent in onCreate, which runs before the view is attached.
     */
    if (canRequestDu) {
      showProgress2()
      observeLoan(this::bindFinding)
      observeStatus(this::handleStatusChanges)
      // The observers are registered before the submission starts.
      submitLoan()
    } else {
      logUtils.logEvent("AUS_no_casefile_id_available_on_loan")
      AlertDialog.Builder(this)
        .setTitle(getString(ResourceIds2.aus_no_casefile_title))
        .setMessage(getString(ResourceIds2.aus_no_casefile_message))
        .setOnDismissListener { finish() }
        .setNegativeButton(android.R.string.ok) { dialog, _ ->
          dialog.dismiss()
        }
        .create()
        .show()
    }
  }

  private fun showProgress2() {
    // Dismisses any earlier dialog before showing a new one, because only the latest one stays
    // referenced.
    dismissProgress2()
    progressDialog2 = LabeledProgressDialog.show(this, ResourceIds2.aus_findings_loading)
  }


  private fun bindFinding(finding: AUSFinding) {
    dismissProgress2()
    // Only a DuFinding fills the list; any other finding is ignored once the progress is gone.
    when (finding) {
      is AUSFinding.DuFinding -> {
        (requireBinding() as DuFindingsLayoutBinding).run {
          logUtils.logEvent("AUS_view_du_findings_report")
          listView.show()

          // The adapter is given four views of the same finding: the recommendation, all fields, a
          // field list and a field map.
          adapter = SummaryAdapter(
            this@AUSFindingsActivity,
            SummaryAdapter.SummaryData(
              finding.recommendation,
              finding.toAllFields(),
              finding.toFieldList(),
              finding.toFieldMap()
            )
          )

          listView.layoutManager = LinearLayoutManager(this@AUSFindingsActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
          }

          listView.adapter = adapter
        }
      }
      else -> {
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    canRequestDu = intent.getBooleanExtra("CAN_REQUEST_DU", canRequestDu)

    if (ausType == DESKTOP_UNDERWRITER) {
      with(DuFindingsLayoutBinding.inflate(LayoutInflater.from(this))) {

        binding = this
        setContentView(root)
        includedRow.toolbar.show()

        createSideNavigation()
          .withTitle(ResourceIds2.aus_findings_title)
          .withUpButton()
          .build()
      }
    }
  }

  // Only the Desktop Underwriter layout exists for this screen
  private fun requireBinding(): ViewBinding {
    // Checked before the null test, so a wrong type reports AUSTypeNotFoundException even when no
    // binding exists.
    if (ausType != DESKTOP_UNDERWRITER) {
      throw AUSTypeNotFoundException()
    }
    return binding ?: throw AUSLayoutFailure()
  }

  private fun handleStatusChanges(status: AUSViewModel.Result) {
    dismissProgress2()
    // Only the empty and findings-error statuses act here; any other status just removes the
    // progress dialog.
    when {
      status == AUSViewModel.Result.Empty -> {
        val binding = requireBinding() as? DuFindingsLayoutBinding
        binding?.listView?.hide()
        AlertDialog.Builder(this)
          .setTitle(ResourceIds2.aus_dialog_title)
          .setMessage(getString(ResourceIds2.aus_findings_empty))
          .setOnDismissListener { finish() }
          .setNegativeButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
          }
          .create()
          .show()
      }
      status is AUSViewModel.Result.FindingsError -> {
        // Appends any error detail after a blank line; for example, an error of "timeout" ends the
        // message with "\n\ntimeout".
        val errorText = status.error?.let { "\n\n$it" } ?: ""
        AlertDialog.Builder(this)
          .setTitle(ResourceIds2.aus_error)
          .setMessage(getString(ResourceIds2.aus_findings_error) + errorText)
          .setOnDismissListener { finish() }
          .setNegativeButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
          .create()
          .show()
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        // The up button acts like back, and the item still goes to the superclass, whose result is
        // returned.
        onBackPressedDispatcher.onBackPressed()
      }
    }
    return super.onOptionsItemSelected(item)
  }

  private fun dismissProgress2() {
    LabeledProgressDialog.dismiss(progressDialog2)
  }

}
