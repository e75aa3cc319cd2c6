/*
 * Renders a report card for the VOIEOrder list passed in the arguments under "orders". It picks
 * the most recently updated order as the primary one, totals gross monthly income over employers
 * whose confidence is at least 100, and adds one row per employer. The orders and primaryOrder
 * fields are set in onViewCreated and read later by the click handlers. PDF download and approval
 * are handed to the parent page fragment returned by requireVOIEPageFragment.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ralmetia.verification.models.VOIEEmployer
import com.ralmetia.verification.models.VOIEOrder
import app.ui.binding.DetailPanelBinding
import databinding.StatusAdapter2
import app.util.applyCardElevation
import app.util.formatCurrencyWithDefaults
import app.util.formatDottedTime
import app.util.getParcelableArrayListCompat
import app.util.hide
import app.util.show
import resources.R
import app.common.theme.DrawableIds
import app.common.theme.StringIds

class VOIEReportFragment : AbstractVOIEFragment() {
    /**
     * Bound in onViewCreated rather than onCreateView, so it can't be used before the view exists.
     */
    private lateinit var binding: DetailPanelBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_voie_report, container, false)
    }

    private lateinit var orders: List<VOIEOrder>
    private lateinit var primaryOrder: VOIEOrder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DetailPanelBinding.bind(view)

        setHasOptionsMenu(true)

        // A missing argument becomes an empty list, which then throws below, so callers must pass
        // at least one order.
        orders = arguments?.getParcelableArrayListCompat("orders", VOIEOrder::class.java) ?: emptyList()
        if (orders.isEmpty()) {
            throw Exception("no orders")
        }
        // sortedByDescending is stable, so ties keep argument order; for updatedAt values 5, 9, 9
        // the first order with 9 wins.
        primaryOrder = orders.sortedByDescending { it.updatedAt }.first()

        binding.cardView.applyCardElevation()
        when {
            // If any order is approved, the header is hidden and the subtitle shows the primary
            // order's update time. Otherwise the header is shown with its report-ready time.
            // statusView stays hidden in both cases.
            orders.any { it.reportApproved } -> {
                binding.headerRow.hide()
                binding.statusView.hide()
                binding.subtitleView.text = getString(R.string.text_voie_report_last_updated_at, formatDottedTime(primaryOrder.updatedAt))
            }
            else -> {
                binding.headerRow.show()
                binding.statusView.hide()
                binding.subtitleView.text = getString(R.string.text_voie_report_ready_at, formatDottedTime(primaryOrder.reportReadyAt))
            }
        }

        val allEmployers = ArrayList<VOIEEmployer>()
        for (each in orders) {
            // Orders with a null report add nothing, and an employer appearing in several orders
            // is kept each time.
            allEmployers.addAll(each.report?.employers ?: emptyList())
        }
        val verifiedEmployers = ArrayList<VOIEEmployer>()
        for (each in allEmployers) {
            // The threshold is inclusive, so 100 counts as verified and 99 does not.
            if (each.confidence >= 100) {
                verifiedEmployers.add(each)
            }
        }

        // Only verified incomes are summed; verified incomes of 3000 and 1500 show as 4500.
        binding.detailView.text = verifiedEmployers.sumOf { it.grossMonthlyIncome }.formatCurrencyWithDefaults()
        binding.titleView.text = resources.getQuantityString(R.plurals.verifiedEmployersCount, verifiedEmployers.size, verifiedEmployers.size)

        // Clearing first keeps rows from stacking if the view is set up again.
        binding.summaryRow.removeAllViews()
        // This count covers all employers, while titleView counts only verified ones.
        binding.priceView.text = resources.getQuantityString(R.plurals.employersCount, allEmployers.size, allEmployers.size)
        // Sorting ascending and then reversing puts the highest confidence first, with higher
        // income first among equals. For example, (100, 2000), (100, 5000), (80, 9000) become
        // 5000, 2000, 9000.
        allEmployers.sortedWith(compareBy({ it.confidence }, { it.grossMonthlyIncome })).reversed().forEach {
            binding.summaryRow.addView(buildEmployerRow(view, it))
        }

        // Only orders with a loanDocGuid have a document; without any, the caption is hidden.
        val ordersWithPdfs = orders.filter { order -> order.loanDocGuid != null }
        if (ordersWithPdfs.isNotEmpty()) {
            binding.captionView.show()
            binding.captionView.setOnClickListener {
                openPdfOrders(ordersWithPdfs, this, it)
            }
        } else {
            binding.captionView.hide()
        }

        binding.actionButton.setOnClickListener { openPrimaryOrderPdf(this, it) }
    }

    /**
     * Builds one employer row; a null name shows as "N/A". If getDrawable returns null, the row's
     * existing drawable is tinted instead. rootView only supplies the context.
     */
    private fun buildEmployerRow(rootView: View, source: VOIEEmployer): View {
        val binding = StatusAdapter2.inflate(layoutInflater)

        binding.root.apply {
            binding.nameView.text = source.employerName ?: "N/A"
            binding.amountView.text = source.grossMonthlyIncome.formatCurrencyWithDefaults()
            binding.iconView.setImageDrawable(
                if (source.confidence >= 100) {
                    (ContextCompat.getDrawable(rootView.context, DrawableIds.checkIcon) ?: binding.iconView.drawable).also {
                        it.setTint(ContextCompat.getColor(rootView.context, StringIds.colorSuccess))
                    }
                } else {
                    (ContextCompat.getDrawable(rootView.context, DrawableIds.warningIcon) ?: binding.iconView.drawable).also {
                        it.setTint(ContextCompat.getColor(rootView.context, StringIds.colorWarning))
                    }
                }
            )
        }

        return binding.root
    }

    /**
     * Precondition: the list is non-empty and every loanDocGuid is non-null, which the caller's
     * filter ensures and the !! relies on. With several orders, the first payroll and paystub
     * orders are matched case-insensitively. Both open a chooser sheet, and one alone downloads
     * directly.
     */
    private fun openPdfOrders(ordersWithPDFs: List<VOIEOrder>, reportFragment: VOIEReportFragment, view: View) {
        if (ordersWithPDFs.size > 1) {
            val payrollOrder = ordersWithPDFs.firstOrNull { it.orderType.lowercase() == "payroll" }
            val paystubOrder = ordersWithPDFs.firstOrNull { it.orderType.lowercase() == "paystub" }
            if (payrollOrder != null && paystubOrder != null) {
                VOIEViewReportBottomSheet.show(
                    reportFragment.requireVOIEPageFragment().childFragmentManager,
                    payrollDocGuid = payrollOrder.loanDocGuid!!,
                    paystubDocGuid = paystubOrder.loanDocGuid!!
                )
            } else if (payrollOrder != null) {
                reportFragment.requireVOIEPageFragment().downloadLoanDoc(payrollOrder.loanDocGuid!!)
            } else if (paystubOrder != null) {
                reportFragment.requireVOIEPageFragment().downloadLoanDoc(paystubOrder.loanDocGuid!!)
            } else {
                throw Exception("This should never happen.")
            }
        } else {
            reportFragment.requireVOIEPageFragment().downloadLoanDoc(ordersWithPDFs.first().loanDocGuid!!)
        }
    }

    private fun openPrimaryOrderPdf(reportFragment: VOIEReportFragment, view: View) {
        // Asks the page fragment to confirm approval of the primary order, so primaryOrder must
        // already be set.
        reportFragment.requireVOIEPageFragment().showConfirmApprove(reportFragment.primaryOrder.guid)
    }
}
