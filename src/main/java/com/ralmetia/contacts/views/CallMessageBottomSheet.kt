/*
 * Shows a bottom sheet for one cell number, with a call button that dials it and a message button
 * that opens phone options, both handled by the hosting ProfileActivity. The number travels
 * through the fragment arguments set in newInstance, which also shows the sheet. refresh fills in
 * the label and handlers on every resume once onCreateDialog has set the binding.
 */
package com.ralmetia.contacts.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.context.SNBottomSheet
import databinding.CallMessageBottomSheetBinding
import app.di.ScreenVisitor
import app.graphql.LayoutIds
import app.graphql.ResourceIds2

class CallMessageBottomSheet : SNBottomSheet() {

    companion object Factory {
        fun newInstance(
            fm: FragmentManager,
            cellPhone: String,
        ): CallMessageBottomSheet {
            val callBottomSheet = CallMessageBottomSheet()
            callBottomSheet.arguments = Bundle().apply {
                putString("cell", cellPhone)
            }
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
        // An absent argument yields an empty number.
        arguments?.getString("cell") ?: ""
    }

    override fun refresh(forceReload: Boolean) {
        // Without a dialog, the lateinit binding is not yet assigned, so there is nothing to fill.
        if (dialog == null) return

        binding.cellText.text = getString(ResourceIds2.cell_phone_label, cellPhone)
        // Casting the host throws ClassCastException outside ProfileActivity; the same applies to
        // the message handler.
        binding.callButton.setOnClickListener {
            (activity as ProfileActivity).dialPhone(cellPhone)
        }
        binding.messageButton.setOnClickListener {
            (activity as ProfileActivity).showPhoneOptions(cellPhone)
        }
    }

    private lateinit var binding: CallMessageBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext())
            .inflate(LayoutIds.call_message_bottom_sheet, null)

        binding = CallMessageBottomSheetBinding.bind(view)

        dialog.setContentView(view)
        dialog.show()

        return dialog
    }
}
