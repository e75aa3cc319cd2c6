/*
 * Shows a bottom sheet offering two ways to share a card, both handled by the activity-scoped
 * ContactsViewModel through createAndShareApp. onCreateDialog inflates and binds the layout.
 * onResume then calls reload, which sets the subtitle from the "reshare" argument and wires both
 * buttons. Each button calls the view model and then dismisses the sheet.
 */
package com.ralmetia.share.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import binding.UnifiedShareFlowBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import app.R
import app.di.ScreenVisitor
import app.prospect.ContactsViewModel
import app.common.theme.DrawableIds

class UnifiedShareFlowBottomSheet : SNBottomSheet() {

    /**
     * Scoped to the host activity, so share requests reach the same view model instance the
     * activity and its other fragments use.
     */
    private val viewModel: ContactsViewModel by activityViewModels()
    /**
     * Assigned only in onCreateDialog, so it must not be read before a dialog has been created.
     */
    private lateinit var binding: UnifiedShareFlowBinding

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.unified_share_flow_bottom_sheet, null)
        dialog.setContentView(view)

        binding = UnifiedShareFlowBinding.bind(view)

        dialog.show()

        return dialog
    }

    override fun onResume() {
        super.onResume()

        reload(false)
    }

    override fun reload(forceReload: Boolean) {
        // Skips all wiring while the fragment holds no dialog, because binding is assigned only in
        // onCreateDialog and would still be uninitialised.
        if (dialog == null) return

        // A missing arguments bundle or a missing key both count as a first share, not a reshare.
        val reshare = arguments?.getBoolean("reshare") ?: false

        binding.subTitle.setText(getString(if (reshare) R.string.reshare_share_card_description else R.string.share_your_card))

        binding.button1.apply {
            label = context.getString(R.string.invitation_link)
            setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_invitation_link))

            setOnClickListener {
                viewModel.createAndShareApp()
                dismiss()
            }
        }
        binding.button2.apply {
            label = context.getString(R.string.quick_share)
            setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_quick_share))

            setOnClickListener {
                // Passes false where button1 relies on the default argument; that is the only
                // difference between the two share actions.
                viewModel.createAndShareApp(false)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Shows the sheet only when a manager is given; with null it returns an unshown instance
         * that still carries the reshare flag.
         */
        fun newInstance(manager: FragmentManager?, reshare: Boolean = false) =
            UnifiedShareFlowBottomSheet()
                .apply {
                    manager?.let { show(it, "UnifiedShareFlowBottomSheet") }
                    arguments = Bundle()
                        .apply {
                            putBoolean("reshare", reshare)
                        }
                }
    }
}
