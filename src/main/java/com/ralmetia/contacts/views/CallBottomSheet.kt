/*
 * Shows a bottom sheet with two buttons that dial a cell number or an office number through the
 * hosting ProfileActivity. newInstance stores both numbers in the fragment arguments and shows the
 * sheet. onCreateDialog inflates the layout and sets the binding. refresh runs on every resume and
 * fills in the button labels and click handlers.
 */
package com.ralmetia.contacts.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.context.SNBottomSheet
import databinding.CallBottomSheetBinding
import app.di.ScreenVisitor
import app.graphql.LayoutIds
import app.graphql.ResourceIds2

class CallBottomSheet : SNBottomSheet() {

    companion object Factory {
        fun newInstance(
            fm: FragmentManager,
            cellPhone: String,
            officePhone: String
        ): CallBottomSheet {
            val callBottomSheet = CallBottomSheet()
            callBottomSheet.arguments = Bundle().apply {
                putString("cell", cellPhone)
                putString("office", officePhone)
            }
            // The factory shows the sheet itself, so callers only pass the fragment manager and
            // the numbers.
            callBottomSheet.show(fm, "CallBottomSheet")
            return callBottomSheet
        }
    }

    override fun onResume() {
        super.onResume()
        refresh(false)
    }

    override fun inject(appComponent: ScreenVisitor) = appComponent.visit(this)

    private val cellPhone by lazy {
        // A missing argument becomes an empty string, and the label shows it as it is.
        arguments?.getString("cell") ?: ""
    }

    private val officePhone by lazy {
        arguments?.getString("office") ?: ""
    }

    override fun refresh(forceReload: Boolean) {
        // binding is only assigned in onCreateDialog, so refresh does nothing until a dialog
        // exists.
        if (dialog == null) return

        binding.cellButton.text = getString(ResourceIds2.cell_phone_label, cellPhone)
        binding.cellButton.setOnClickListener {
            (activity as ProfileActivity).dialPhone(cellPhone)
        }
        binding.officeButton.text = getString(ResourceIds2.office_phone_label, officePhone)
        binding.officeButton.setOnClickListener {
            (activity as ProfileActivity).dialPhone(officePhone)
        }
    }

    private lateinit var binding: CallBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext())
            .inflate(LayoutIds.call_bottom_sheet, null)

        binding = CallBottomSheetBinding.bind(view)

        dialog.setContentView(view)
        dialog.show()

        return dialog
    }
}
