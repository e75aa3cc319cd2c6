/*
 * Custom form screen for compliance questions inside OBActivity. Incomplete forms are handed to
 * the activity for submission, and open dialogs are dismissed whenever the view or fragment is
 * destroyed.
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
import com.ralmetia.forms.controllers.AbstractCustomFormFragment

class OBComplianceQuestionsFragment : AbstractCustomFormFragment() {
    /**
     * Throws IllegalArgumentException when the host is not an OBActivity.
     */
    private fun requireOBActivity(): OBActivity {
        return requireActivity() as? OBActivity ?: throw IllegalArgumentException("Fragment created on wrong activity")
    }

    override fun onPageValidated(form: LoanForm) {
        // no op
    }

    /**
     * The activity submits the incomplete form.
     */
    override fun onFormIncomplete(form: LoanForm) {
        requireOBActivity().submitCustomForm(form)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.complianceMenu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onDestroy() {
        super.onDestroy()
        requireOBActivity().dismissAllDialogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireOBActivity().dismissAllDialogs()
    }

    /**
     * The close action finishes the activity and then defers to the superclass. Any other item
     * returns false and is not consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ResourceIds.closeAction -> {
                requireOBActivity().finish()
                return super.onOptionsItemSelected(item)
            }
            else -> return false
        }
    }


    /**
     * Each emission of the rate lock state dismisses open dialogs and reloads the form. A null
     * emission throws NullPointerException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hide(binding.loadingLayout.root)
        val rateLockState = requireOBActivity().getRateLockStateFlow()
        rateLockState.observe(viewLifecycleOwner) {
            requireOBActivity().dismissAllDialogs()
            onFormLoaded(it!!)
        }
    }
}
