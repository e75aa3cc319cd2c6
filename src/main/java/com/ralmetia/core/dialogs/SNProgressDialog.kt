/*
 * Shows a spinner as a dialog fragment: onCreateDialog inflates the progress layout into an
 * AlertDialog and shrinks the window to fit its content. newInstance adds no arguments, so callers
 * show and dismiss it with the usual DialogFragment calls.
 */
package com.ralmetia.core.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.R.layout as LayoutIds

/**
 * Generic Progress Spinner
 */
class SNProgressDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(requireContext())
        val layout = inflater.inflate(LayoutIds.progressDialog, null) as LinearLayout
        val builder = AlertDialog.Builder(activity)
        val dialog = builder.setView(layout).create()
        val window = dialog.window
        // Set after create() so the window exists; the window is then only as large as the
        // inflated layout, not the alert's default size.
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    companion object {

        fun newInstance() : SNProgressDialog {
            return SNProgressDialog()
        }
    }
}
