/*
 * Shows a bottom sheet with two choices, each of which signals the activity-scoped
 * ContactsViewModel and then closes the sheet. onCreateDialog inflates and binds the layout, and
 * onResume calls reload to attach the click listeners once the dialog exists. Sharing a picture
 * posts true to linkStatus, and syncing contacts posts true to syncState. In both cases reemit is
 * then called on the same value, and the work itself is left to whatever observes these values.
 */
package com.ralmetia.share.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import binding.ContactAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import app.R
import app.di.ScreenVisitor
import app.prospect.ContactsViewModel
import app.util.reemit

class UnifiedShareFlowPicBottomSheet : SNBottomSheet() {

    private val viewModel: ContactsViewModel by activityViewModels()
    private lateinit var binding: ContactAdapter

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.unified_share_flow_pic_bottom_sheet, null)
        dialog.setContentView(view)

        binding = ContactAdapter.bind(view)

        dialog.show()

        return dialog
    }

    override fun onResume() {
        super.onResume()

        reload(false)
    }

    override fun reload(forceReload: Boolean) {
        // Binding is assigned only in onCreateDialog, so listeners are attached only once a dialog
        // exists.
        if (dialog == null) return

        binding.sharePic.setOnClickListener {
            // The sheet does no sharing itself; it only flags the request on the shared view model
            // before dismissing.
            viewModel.linkStatus.postValue(true)
            viewModel.linkStatus.reemit()
            dismiss()
        }
        binding.syncContact.setOnClickListener {
            viewModel.syncState.postValue(true)
            viewModel.syncState.reemit()
            dismiss()
        }
    }

    companion object {
        fun newInstance(manager: FragmentManager?) =
            UnifiedShareFlowPicBottomSheet()
                .apply {
                    // With a null manager the new instance is returned without being shown.
                    manager?.let { show(it, "UnifiedShareFlowPicBottomSheet") }
                }
    }
}
