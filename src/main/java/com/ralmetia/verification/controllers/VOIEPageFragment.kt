/*
 * Runs one borrower's verification flow inside a single child container, swapping child screens as
 * the activity-shared view model emits states for that borrower index. onViewCreated reads the
 * index, shows a loading child, starts observing and then requests the orders. Each state goes
 * through handleState, which picks a child screen, stops the pull-to-refresh spinner and closes
 * any progress dialog. Child screens call the public methods to approve, refresh, cancel, download
 * or submit; these start view model work and usually change the child at once. Every child swap
 * goes through replaceContent, which either stacks a screen so back can undo it or replaces the
 * current one.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.RefreshFrameBinding
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEOrder
import com.ralmetia.verification.models.VOIEOrderFormData
import com.ralmetia.verification.models.VOIEStateData
import app.di.ScreenVisitor
import app.loan2.LoanDoc
import loan.model.OrderVOIEInput
import app.graphql.ColorResources
import app.graphql.LayoutIds
import app.graphql.MenuIds
import app.graphql.ResourceIds
import app.common.theme.StringIds
import app.common.theme.ColorIds
import app.util.isDarkTheme
import app.verification.VoieViewModel
import app.ui4.LabeledProgressDialog
import app.ui4.SnackbarFactory

class VOIEPageFragment : SNFragment() {
    /**
     * Set only by the summary and PDF states. The refresh menu action that reads it is inflated
     * only while one of those children is showing, so it is assigned before it is used.
     */
    private lateinit var orders: List<VOIEOrder>
    private var snackbar: LabeledProgressDialog? = null
    private lateinit var binding: RefreshFrameBinding
    /**
     * Read from the arguments, with 0 as the default, and passed to every view model call that is
     * scoped to a borrower.
     */
    private var borrowerPosition = 0
    /**
     * Null when the index is outside the activity's borrower list; the name and phone handed to
     * children are then null as well.
     */
    private var borrower: VOIEBorrower? = null

    private val viewModel: VoieViewModel by activityViewModels()

    /**
     * Throws instead of returning null, so any method that touches it fails at once if the
     * fragment sits on a different activity.
     */
    val hostActivity: VOIEActivity
        get() = (requireActivity() as? VOIEActivity)
            ?: throw IllegalStateException("Fragment created on wrong activity")
    private fun initState() {
        // Registered against the view lifecycle, so states stop arriving once the view is
        // destroyed.
        viewModel.observeOrderState(borrowerPosition, viewLifecycleOwner) {
            handleState(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu depends on which child fills the container; showPdf invalidates the menu after
        // swapping children so this check sees the current child.
        val fragment = childFragmentManager.findFragmentById(ResourceIds.tq)
        if (fragment is VOIEReportFragment || fragment is PdfViewerFragmentNew) {
            inflater.inflate(MenuIds.i, menu)

            // The refresh icon is tinted only in dark theme; otherwise its drawable keeps its own
            // color.
            if (hostActivity.isDarkTheme()) {
                menu.findItem(ResourceIds.uq).icon?.setTint(
                    ContextCompat.getColor(
                        hostActivity,
                        ColorIds.P
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.V4, container, false)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> popBackOrFinish()
            ResourceIds.uq -> VOIEReportRefreshBottomSheet.show(childFragmentManager, orders, borrower?.fullName, borrower?.phone)
        }
        // The superclass result is returned even when an item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RefreshFrameBinding.bind(view)

        borrowerPosition = arguments?.getInt("VOIE_BORROWER_POSITION") ?: 0
        borrower = hostActivity.borrowerList.getOrNull(borrowerPosition)

        setHasOptionsMenu(true)
        // Tied to the view lifecycle, so the callback is removed together with the view.
        hostActivity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popBackOrFinish()
                }
            }
        )

        // The loading screen is added without a back stack entry, so it is the only child and back
        // finishes the activity.
        childFragmentManager.beginTransaction()
            .add(ResourceIds.tq, VOIELoadingFragment())
            .commit()

        // Observing starts before the first request, so the request's result already has a
        // handler.
        initState()
        viewModel.refreshOrders(borrowerPosition)

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshOrders(borrowerPosition)
        }
    }

    private fun popBackOrFinish() {
        val fragments = childFragmentManager.fragments
        // With one child or none there is nothing stacked to return to, so back leaves the
        // activity. For example, after startLoading stacks a loading screen over the summary there
        // are two children, and back pops to the summary.
        if (fragments.size <= 1) {
            hostActivity.finish()
        } else {
            childFragmentManager.popBackStack()
        }
    }

    private fun handleState(state: VOIEStateData) {
        // Every state, including ones not handled below, ends the spinner here and closes the
        // progress dialog at the end.
        binding.refreshLayout.isRefreshing = false
        when (state) {
            is VOIEStateData.VOIEOrderFormStateData -> showOrderForm(state.formData)
            is VOIEStateData.VOIEOrderSummary -> {
                orders = state.orders
                showOrderSummary(state.orders)
            }
            is VOIEStateData.VOIEOrdered -> {
                showOrdered(false, state.orderGuid, state.borrowerName, state.orderDate)
            }
            is VOIEStateData.VOIEOrderSuccess -> {
                showOrdered(true, borrowerName = state.borrowerName)
            }
            is VOIEStateData.VOIEApproved -> {
                view?.let {
                    // Shown for 5000 ms, and only while the view exists.
                    val snackback = SnackbarFactory.factory.makeSnackbar(
                        it,
                        getString(StringIds.Pn),
                        null,
                        5000
                    )
                    snackback.show()
                }
                // Approval is not shown as a screen of its own; the snackbar confirms it, and a
                // fresh order fetch produces the state that picks the next child.
                viewModel.refreshOrders(borrowerPosition)
            }
            is VOIEStateData.VOIEOrderPDF -> { orders = state.orders; showPdf(state.loanDoc) }
            else -> Unit
        }
        hideProgress()
    }

    private fun showOrderForm(formData: VOIEOrderFormData) {
        // State-driven screens replace the current child instead of stacking it.
        replaceContent(VOIEFormFragment(),
            bundleOf(
                "formData" to formData
            ), false
        )
    }

    private fun showOrdered(
        fromForm: Boolean, orderGuid: String? = null, borrowerName: String?, orderDate: String? = null
    ) {
        replaceContent(VOIEOrderedFragment(),
            bundleOf(
                "fromForm" to fromForm,
                "orderGuid" to orderGuid,
                "borrowerName" to borrowerName,
                "orderDate" to orderDate,
            ), false
        )
    }

    private fun showOrderSummary(orders: List<VOIEOrder>) {
        replaceContent(VOIEReportFragment(), bundleOf(
            "orders" to ArrayList<VOIEOrder>().also { it.addAll(orders) }
        ), false)
    }

    private fun replaceContent(
        fragment: Fragment,
        args: Bundle = bundleOf(),
        addToBackStack: Boolean = true
    ) {
        // The arguments are set before the transaction so the child can read them when it is
        // created.
        fragment.arguments = args
        childFragmentManager.beginTransaction().apply {
            // The same animation pair serves both entering and exiting and popping back.
            setCustomAnimations(
                ColorResources.g,
                ColorResources.h,
                ColorResources.g,
                ColorResources.h
            )
            // A stacked child is added over the current one, which stays in the container
            // underneath, and its class name tags the back stack entry. Otherwise the current
            // child is removed and back cannot restore it.
            if (addToBackStack) {
                add(ResourceIds.tq, fragment)
                addToBackStack(fragment::class.java.name)
            } else {
                replace(ResourceIds.tq, fragment)
            }
        }.commit()
    }

    private fun showPdf(loanDoc: LoanDoc) {
        replaceContent(PdfViewerFragmentNew(),
            bundleOf("loan_doc" to loanDoc), false
        )
        // the menu's refresh action is offered for the report's PDF, which comes after the menu was made
        childFragmentManager.executePendingTransactions() // the PDF fills the container before the menu looks
        hostActivity.invalidateOptionsMenu()
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * The approval request runs while a loading screen is stacked, so back returns to the previous
     * child.
     */
    fun startLoading(orderGuid: String) {
        viewModel.approveOrder(borrowerPosition, orderGuid)
        replaceContent(VOIELoadingFragment())
    }

    /**
     * Unlike startLoading, this replaces the current screen, so there is nothing to go back to.
     */
    fun showRefreshing(orderGuid: String) {
        viewModel.refreshOrderApproval(borrowerPosition, orderGuid)
        replaceContent(VOIERefreshingFragment(), addToBackStack = false)
    }

    /**
     * Cancels the order, then stacks a confirmation screen that names the borrower.
     */
    fun showEmailSent(orderGuid: String) {
        viewModel.cancelOrder(orderGuid)
        replaceContent(
            VOIEEmailSentFragment(),
            bundleOf(
                "borrowerName" to borrower?.fullName,
            )
        )
    }

    fun downloadLoanDoc(loanDocGuid: String) {
        // The dialog stays open until the next state arrives, because handleState closes it.
        showProgress(getString(StringIds.Kn))
        viewModel.downloadPdf(borrowerPosition, loanDocGuid)
    }

    fun placeOrder(orderData: OrderVOIEInput) {
        showProgress(getString(StringIds.Nn))
        viewModel.submitOrder(borrowerPosition, orderData)
    }

    fun showProgress(msg: String?) {
        // Any previous dialog is closed first, so at most one is held in snackbar.
        hideProgress()

        // A null or empty message shows the dialog without a label.
        snackbar = if (msg.isNullOrEmpty()) {
            LabeledProgressDialog.factory.show(hostActivity)
        } else {
            LabeledProgressDialog.factory.show(hostActivity, msg)
        }
    }

    fun hideProgress() {
        LabeledProgressDialog.factory.dismiss(snackbar)
    }

    fun showConfirmApprove(orderGuid: String) {
        replaceContent(
            VOIEConfirmApproveFragment(),
            bundleOf(
                "orderGuid" to orderGuid,
            )
        )
    }

    fun showConfirmRefresh(updatedAt: String, orderGuid: String) {
        replaceContent(
            VOIEConfirmRefreshFragment(),
            bundleOf(
                "updatedAt" to updatedAt,
                "orderGuid" to orderGuid,
            )
        )
    }
}
