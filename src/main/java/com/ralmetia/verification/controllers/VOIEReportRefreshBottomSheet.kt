/*
 * Shows a bottom sheet of borrower actions: call, text, open chat and request a report refresh.
 * The companion show packs orders, name and phone into arguments. onCreateDialog inflates and
 * binds the layout, and each onResume calls reload, which reads the arguments and shows, hides and
 * wires each row. Every action goes through the parent VOIEPageFragment or starts an activity,
 * then dismisses the dialog.
 */
package com.ralmetia.verification.controllers

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.verification.models.VOIEOrder
import app.ui.binding.ToolbarRowBinding
import app.di.ScreenVisitor
import app.util.formatDottedTime
import app.util.getParcelableArrayListCompat
import app.util.hide
import app.util.show
import javax.inject.Inject
import resources.R
import app.nexus.settings.UserPermissions

class VOIEReportRefreshBottomSheet : SNBottomSheet() {
    private lateinit var binding: ToolbarRowBinding

    /**
     * Throws IllegalStateException if there is no parent fragment or the parent is another type.
     */
    fun requireVOIEPageFragment(): VOIEPageFragment {
        return requireParentFragment() as? VOIEPageFragment
            ?: throw IllegalStateException("Fragment created on wrong fragment")
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun dialPhone(phone: String, sheet: VOIEReportRefreshBottomSheet, dialog: Dialog, view: View) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent(Intent.ACTION_DIAL).also {
            it.data = Uri.parse("tel:$phone")
            sheet.requireVOIEPageFragment().startActivity(it)
        }
        dialog.dismiss()
    }

    private fun smsBorrower(phone: String, sheet: VOIEReportRefreshBottomSheet, dialog: Dialog, view: View) {
        Intent(Intent.ACTION_SENDTO).also {
            // Uri.encode keeps characters such as "+" or spaces intact inside the smsto URI.
            it.data = Uri.parse("smsto:${Uri.encode(phone)}")
            sheet.requireVOIEPageFragment().startActivity(it)
        }
        dialog.dismiss()
    }

    private fun openChat(sheet: VOIEReportRefreshBottomSheet, dialog: Dialog, view: View) {
        // The host activity supplies the context for the ChatActivity intent.
        sheet.startActivity(Intent(sheet.requireVOIEPageFragment().hostActivity, ChatActivity::class.java))
        dialog.dismiss()
    }

    private fun refreshReport(sheet: VOIEReportRefreshBottomSheet, order: VOIEOrder, dialog: Dialog, view: View) {
        // The confirm step receives the order's formatted update time and its guid.
        sheet.requireVOIEPageFragment().showConfirmRefresh(formatDottedTime(order.updatedAt), order.guid)
        dialog.dismiss()
    }

    @Inject
    lateinit var userPermissions: UserPermissions

    override fun reload(forceReload: Boolean) {
        // Returns early until the dialog exists; binding is set in onCreateDialog, so this guard
        // keeps reload from running unbound. Because onResume calls this every time, listeners are
        // rebuilt from the arguments on each resume.
        val dialog = dialog ?: return
        val borrowerName = arguments?.getString("VOIE_BORROWER_NAME")
        val phone = arguments?.getString("VOIE_BORROWER_PHONE")
        val orders = arguments?.getParcelableArrayListCompat("VOIE_ORDERS", VOIEOrder::class.java) ?: emptyList()
        val lastOrder = orders.sortedByDescending { it.updatedAt }.firstOrNull()

        binding.backButton.setOnClickListener { dismissDialog(dialog, it) }

        // Without a phone, the call and SMS rows and their dividers are hidden. A null name falls
        // back to "borrower" in the SMS label.
        if (phone == null) {
            binding.leadingRow.hide()
            binding.row3.hide()
            binding.divider3.hide()
            binding.divider1.hide()
        } else {
            binding.leadingRow.show()
            binding.secondaryText.text = getString(R.string.sms_string, borrowerName ?: "borrower")
            binding.primaryText.text = phone
            binding.leadingRow.setOnClickListener { dialPhone(phone, this, dialog, it) }
            binding.divider3.show()
            binding.divider1.show()
            binding.row3.show()
            binding.trailingText.text = phone
            binding.row3.setOnClickListener {
                smsBorrower(phone, this, dialog, it)
            }
        }

        if (userPermissions.hasPermission("chatEnabled")) {
            binding.row1.show()
            binding.divider2.show()
            binding.row1.setOnClickListener {
                openChat(this, dialog, it)
            }
        } else {
            binding.row1.hide()
            binding.divider2.hide()
        }

        // Refresh needs an order, the "voa_refresh_enabled" permission and at least one approved
        // order; an empty list hides the row.
        if (lastOrder != null && userPermissions.hasPermission("voa_refresh_enabled") && orders.any { it.reportApproved }) {
            binding.row2.show()
            binding.row2.setOnClickListener {
                refreshReport(this, lastOrder, dialog, it)
            }
        } else {
            binding.row2.hide()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated with no parent and bound here, before onResume calls reload.
        return (BottomSheetDialog(requireVOIEPageFragment().hostActivity)).also { dialog ->
            LayoutInflater.from(requireVOIEPageFragment().hostActivity).inflate(R.layout.bottom_sheet_voie_report_refresh, null).also { view ->
                dialog.setContentView(view)

                binding = ToolbarRowBinding.bind(view)
            }
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        reload(false)
    }

    companion object {
        /**
         * Orders are copied into an ArrayList for the bundle; a null name or phone is stored and
         * read back as null.
         */
        fun show(fragmentManager: FragmentManager, orders: List<VOIEOrder>, borrowerName: String?, borrowerPhone: String?) {
            VOIEReportRefreshBottomSheet().apply {
                arguments = bundleOf(
                    "VOIE_ORDERS" to ArrayList<VOIEOrder>().also {
                        it.addAll(orders)
                    },
                    "VOIE_BORROWER_NAME" to borrowerName,
                    "VOIE_BORROWER_PHONE" to borrowerPhone
                )
            }.show(fragmentManager, "VOIE_REFRESH_REPORT_BOTTOM_SHEET")
        }
    }

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
