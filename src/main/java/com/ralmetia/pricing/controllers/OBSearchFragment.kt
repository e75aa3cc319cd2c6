/*
 * Runs the loan search form inside OBActivity and throws if the fragment is hosted by any other
 * activity. When the view is created it reads the CAN_EDIT_FROM_SEARCH argument and, if the
 * network check passes, loads each form the activity publishes as quote state. When the base form
 * reports the form incomplete, it stops that observation and submits the form either as a
 * rate-lock form or with products, depending on the flag. Errors and the end of the view or
 * fragment close the activity's loading state and dialogs.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.form.LoanForm
import app.graphql.MenuIds
import app.graphql.ResourceIds
import app.util.hide
import app.util.isTruthy
import com.ralmetia.forms.controllers.AbstractCustomFormFragment

internal class OBSearchFragment : AbstractCustomFormFragment() {

  private var canEditFromSearch = false

  private fun getOBActivity(): OBActivity {
    val activity = requireActivity()
    if (activity is OBActivity) {
      return activity
    }
    throw IllegalArgumentException("Fragment created on wrong activity")
  }

  override fun reportError(error: Throwable?) {
    // Loading is dismissed before the base class reports the error.
    getOBActivity().dismissLoading()
    super.reportError(error)
  }

  override fun onPageValidated(form: LoanForm) {}

  override fun onFormIncomplete(form: LoanForm) {
    val obActivity = getOBActivity()
    // When the network check fails, nothing is submitted.
    if (obActivity.checkNetwork()) {
      // Observation stops before submitting, so later quote-state values no longer reach
      // onFormLoaded.
      obActivity.getQuoteState().removeObservers(viewLifecycleOwner)
      if (canEditFromSearch) {
        obActivity.submitRateLockForm(form)
      } else {
        obActivity.submitFormWithProducts(form)
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(MenuIds.searchMenu, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onDestroy() {
    super.onDestroy()
    getOBActivity().dismissAllDialogs()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    getOBActivity().dismissAllDialogs()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean =
    when (item.itemId) {
      ResourceIds.closeSearch -> {
        getOBActivity().finish()
        super.onOptionsItemSelected(item)
      }
      else -> false
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A missing bundle or key yields null, which isTruthy turns into the flag.
    canEditFromSearch = arguments?.getBoolean("CAN_EDIT_FROM_SEARCH").isTruthy()
    binding.loadingLayout.root.hide()
    setHasOptionsMenu(true)
    val activity = getOBActivity()
    if (activity.checkNetwork()) {
      activity.getQuoteState().observe(viewLifecycleOwner) { form ->
        activity.dismissAllDialogs()
        // The !! throws if the quote state ever emits null.
        this.onFormLoaded(form!!)
      }
    }
    activity.logUtils.logScreen("ob_search_screen_displayed")
    activity.logUtils.logEvent("OB_new_pricing_form")
  }

  companion object
}
