/*
 * Loads the borrower and co-borrower of a loan or loan application through GraphQL and keeps one
 * observable state per borrower that describes that borrower's VOIE orders. setOwnerId must be
 * called first. It stores the key that every other public method branches on, and it
 * asynchronously fills both the borrowers list and the per-borrower state holders. refreshOrders
 * then derives a state from the newest order. When no orders exist it falls back to the order
 * form, and when a report is ready it runs a document query. The order, refresh and approve
 * mutations write their outcome into the same indexed holder, and handleError writes into the last
 * holder.
 */
package app.verification

import A3.D_2
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.graphql.ApproveVOIEMutation
import app.graphql.GetVOIELoanAppDetailsQuery
import app.graphql.GetVOIELoanDetailsQuery
import app.graphql.LoanDocQuery
import app.graphql.OrderVOIEMutation
import app.graphql.RefreshVOIEMutation
import app.graphql.SendReminderEmailVOIEMutation as SendReminderEmailVoieMutation
import app.graphql.GetVOIEOrderFormDataQuery as VoieOrderFormDataQuery
import app.graphql.GetVOIEOrdersQuery as VoieOrdersQuery
import app.loan2.LoanDoc
import app.loan2.LoanKey
import app.loans3.LoanType
import app.util.DateFormats
import app.util.isTrue
import app.util.launchCatchingWithDefaults
import app.util.setValueSafe
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEOrder
import com.ralmetia.verification.models.VOIEOrderFormData
import com.ralmetia.verification.models.VOIEStateData
import kotlinx.coroutines.Dispatchers
import loan.model.BorrowerType
import loan.model.OrderVOIEInput

class VoieViewModel(app: Application) : SNBaseViewModel(app) {

    companion object {}

    init {
        GlobalApplication.appComponent.inject(this)
    }

    // One state holder per borrower, indexed like the borrowers list.
    private val orderStates = mutableListOf<MutableLiveData<VOIEStateData>>()
    /**
     * Always holds exactly two entries once loaded, borrower then co-borrower. Either entry may be
     * null when the query returns no such person.
     */
    private val borrowersState = MutableLiveData<List<VOIEBorrower?>>()
    /**
     * The cast only narrows the exposed type. Observers of borrowers watch this same
     * MutableLiveData instance.
     */
    private val borrowersStateView = borrowersState as LiveData<List<VOIEBorrower?>>

    val borrowers: LiveData<List<VOIEBorrower?>> get() = borrowersStateView

    /**
     * Every public entry point except downloadPdf, cancelOrder and approveOrder reads this field.
     * Calling them before setOwnerId throws UninitializedPropertyAccessException.
     */
    private lateinit var ownerID: LoanKey

    /**
     * The index i must already exist in orderStates. Holders are appended only after the borrower
     * query has finished, so an early call with i = 0 throws IndexOutOfBoundsException.
     */
    fun refreshOrders(i: Int) {
        when(ownerID.loanType) {
            // The single guid goes into whichever argument matches the loan type. The other
            // argument is sent as Optional.Present(null) rather than being left absent.
            LoanType.LOAN, LoanType.REMOTE_LOAN -> loadOrders(i, ownerID.guid, null)
            LoanType.LOAN_APP -> loadOrders(i, null, ownerID.guid)
        }
    }

    private fun loadOrders(i: Int, loanGuid: String?, loanAppGuid: String?) {
        launchCatching {
            val executeQuery = serviceProvider.apiService().query(
                VoieOrdersQuery(Optional.Present(loanGuid), Optional.Present(loanAppGuid), roleForIndex(i))
            ).execute()

            // A null response, a null list or null elements all reduce to an empty list. The
            // remaining orders are sorted newest first by updatedAt.
            val voieOrders = executeQuery.data?.voieOrders
                ?.filterNotNull()
                ?.map { VOIEOrder.orderConverter(it.vOIEOrderFragment) }
                ?.sortedByDescending { it.updatedAt }
                ?: emptyList()
            // This yields the same order as the head of the sorted list. It is null only when the
            // list is empty.
            val latestOrder = voieOrders.maxByOrNull { it.updatedAt }
            if (latestOrder == null) {
                orderStates[i].setValueSafe(VOIEStateData.VOIENoOrder)
                loadOrderForm(i)
            } else {
                // A refresh in progress on any order takes precedence over the latest order's
                // readiness. For example, if the newest order has reportReady but an older one
                // isRefreshing, the state is VOIERefreshOrdered.
                if (voieOrders.any { it.isRefreshing }) {
                    orderStates[i].setValueSafe(VOIEStateData.VOIERefreshOrdered(
                        latestOrder.guid,
                        borrowersState.value?.get(i)?.fullName,
                        DateFormats.formatDottedDate(latestOrder.reportRefreshedAt))
                    )
                } else if (latestOrder.reportReady) {
                    if (latestOrder.loanDocGuid != null) {
                        // The whole order list is forwarded so that the PDF state also carries the
                        // order history.
                        downloadPdf(i, latestOrder.loanDocGuid, voieOrders)
                    } else {
                        orderStates[i].setValueSafe(VOIEStateData.VOIEOrderWithErrors)
                    }
                } else {
                    orderStates[i].setValueSafe(VOIEStateData.VOIEOrdered(
                        latestOrder.guid,
                        borrowersState.value?.get(i)?.fullName,
                        DateFormats.formatDottedDate(latestOrder.updatedAt))
                    )
                }
            }
        }
    }

    private fun loadOrderForm(i: Int) {
        when(ownerID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> fetchOrderForm(i, ownerID.guid, null)
            LoanType.LOAN_APP -> fetchOrderForm(i, null, ownerID.guid)
        }
    }

    private fun fetchOrderForm(i: Int, loanGuid: String?, loanAppGuid: String?) {
        // This runs on Dispatchers.IO. A missing fragment and a thrown failure both end in the
        // same breaking error, so the form screen sees one message either way.
        launchCatchingWithDefaults(
            Dispatchers.IO, {
                val executeQuery = serviceProvider.apiService().query(
                    VoieOrderFormDataQuery(Optional.Present(loanGuid), Optional.Present(loanAppGuid), roleForIndex(i))
                ).execute()

                val voieOrderFormDataFragment = executeQuery.data?.verificationBorrower?.vOIEOrderFormDataFragment
                if (voieOrderFormDataFragment != null) {
                    val mapper = VOIEOrderFormData.mapper(voieOrderFormDataFragment)
                    orderStates[i].setValueSafe(VOIEStateData.VOIEOrderFormStateData(mapper))
                } else {
                    orderStates[i].setValueSafe(VOIEStateData.VOIEBreakingError("Unable to load form"))
                }
            }, {
                orderStates[i].setValueSafe(VOIEStateData.VOIEBreakingError("Unable to load form"))
            })
    }

    private fun postOrder(i: Int, orderData: OrderVOIEInput, loanGuid: String?, loanAppGuid: String?) {
        // The session token is read before the request is launched.
        val token = userPermissions.userSession().token
        launchCatchingWithDefaults(
            Dispatchers.IO, {
                // Each missing guid is replaced by an empty string, because these two arguments
                // take non-null strings here.
                val executeQuery = serviceProvider.apiService().mutation(
                    OrderVOIEMutation(token, loanGuid ?: "", loanAppGuid ?: "", roleForIndex(i), Optional.Present(orderData))
                ).execute()

                val verificationVoieOrderReport = executeQuery.data?.verificationVoieOrderReport
                // Only an explicit true counts as success. A null report or a null or false
                // success flag posts "Order Failed".
                if (verificationVoieOrderReport != null &&
                    verificationVoieOrderReport.success == true) {
                    orderStates[i].setValueSafe(VOIEStateData.VOIEOrderSuccess(borrowersState.value?.get(i)?.fullName))
                } else {
                    orderStates[i].setValueSafe(VOIEStateData.VOIEBreakingError("Order Failed"))
                }
            }, {
                orderStates[i].setValueSafe(VOIEStateData.VOIEBreakingError("Order Failed"))
            })
    }

    // Index 0 is the primary borrower, any other index the co-borrower.
    private fun roleForIndex(i: Int): BorrowerType {
        // For example, i = 1 gives CO_BORROWER, and any other non-zero value such as 2 or -1 does
        // too.
        return if (i == 0) {
            BorrowerType.BORROWER
        } else {
            BorrowerType.CO_BORROWER
        }
    }

    fun setOwnerId(ownerID: LoanKey) {
        this.ownerID = ownerID
        // Loading is asynchronous, so the per-borrower holders do not exist yet when this returns.
        loadBorrowersFor(ownerID)
    }

    private fun loadBorrowersFor(ownerId: LoanKey) {
        when(ownerId.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> loadLoanBorrowers(ownerId.guid)
            LoanType.LOAN_APP -> loadLoanAppBorrowers(ownerId.guid)
        }
    }

    private fun loadLoanBorrowers(loanGuid: String) {
        launchCatching {
            val executeQuery = serviceProvider.apiService().query(GetVOIELoanDetailsQuery(loanGuid)).execute()

            val searchResult = executeQuery.data?.loan
            val borrower = searchResult?.borrower?.vOIELoanBorrowerFragment?.let {
                VOIEBorrower.personConverter(it)
            }
            val coBorrower = searchResult?.coBorrower?.vOIELoanBorrowerFragment?.let {
                VOIEBorrower.personConverter(it)
            }

            // The nulls are kept so that index 1 always means the co-borrower, even when the
            // primary borrower is missing.
            val result = listOf(borrower, coBorrower)
            borrowersState.setValueSafe(result)
            // One holder is appended per list entry, so each successful load adds two. Holders
            // exist only after the query succeeds.
            for (ignored in result) {
                orderStates += MutableLiveData()
            }
        }
    }

    private fun loadLoanAppBorrowers(loanAppGuid: String) {
        launchCatching {
            val executeQuery = serviceProvider.apiService().query(GetVOIELoanAppDetailsQuery(loanAppGuid)).execute()

            val searchResult = executeQuery.data?.user_loan_app
            val borrower = searchResult?.borrower?.vOIELoanAppBorrowerFragment?.let {
                VOIEBorrower.applicantConverter(it)
            }
            val coBorrower = searchResult?.co_borrower?.vOIELoanAppBorrowerFragment?.let {
                VOIEBorrower.applicantConverter(it)
            }

            val result = listOf(borrower, coBorrower)
            borrowersState.setValueSafe(result)
            for (ignored in result) {
                orderStates += MutableLiveData()
            }
        }
    }

    fun downloadPdf(i: Int, loanDocGuid: String, orders: List<VOIEOrder> = emptyList()) {
        launchCatching {
            val executeQuery = serviceProvider.apiService().query(LoanDocQuery(D_2.a(loanDocGuid))).execute()

            // A null document or fragment posts VOIEError instead of a PDF state.
            val loanDocRecord = executeQuery.data?.document?.loanDocFragment
            if (loanDocRecord != null) {
                // The mapped document record and the passed orders travel together. Direct callers
                // that omit orders get an empty list.
                orderStates[i].setValueSafe(VOIEStateData.VOIEOrderPDF(LoanDoc.recordMapper(loanDocRecord), orders))
            } else {
                orderStates[i].setValueSafe(VOIEStateData.VOIEError("Couldn't download PDF"))
            }
        }
    }

    /**
     * An order of 0 or 1 attaches block to that holder only. Any other value, such as -1 or 2,
     * attaches the same block to every holder that currently exists, and holders appended later
     * are not covered.
     */
    fun observeOrderState(order: Int, lifecycleOwner: LifecycleOwner, block: (VOIEStateData) -> Unit) {
        when (order) {
            0 -> orderStates[0].observe(lifecycleOwner, Observer(block))
            1 -> orderStates[1].observe(lifecycleOwner, Observer(block))
            else -> orderStates.forEach { state -> state.observe(lifecycleOwner, Observer(block)) }
        }
    }

    /**
     * The index selects both the holder that receives the result and the borrower role sent with
     * the mutation.
     */
    fun submitOrder(i: Int, orderData: OrderVOIEInput) {
        when(ownerID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                postOrder(i, orderData, ownerID.guid, null)
            }
            LoanType.LOAN_APP -> postOrder(i, orderData, null, ownerID.guid)
        }
    }

    /**
     * The index i only chooses which holder receives the result; the mutation itself is keyed by
     * orderGuid alone.
     */
    fun refreshOrderApproval(i: Int, orderGuid: String) {
        launchCatching {
            val executeQuery = serviceProvider.apiService().mutation(
                RefreshVOIEMutation(orderGuid)
            ).execute()

            val verificationVoieRefreshReport = executeQuery.data?.verificationVoieRefreshReport
            if (verificationVoieRefreshReport != null) {
                // If isTrue() is false, nothing is posted and observers keep their previous state.
                // Only a missing report produces an error.
                if (verificationVoieRefreshReport.success.isTrue()) {
                    orderStates[i].setValueSafe(VOIEStateData.VOIERefreshed)
                }
            } else {
                // A refresh failure posts the same "Approval failed" message that approveOrder
                // uses.
                orderStates[i].setValueSafe(VOIEStateData.VOIEError("Approval failed"))
            }
        }
    }

    /**
     * Despite the method name, this runs the reminder-email mutation and discards the response. No
     * state holder is updated, so observers get no confirmation.
     */
    fun cancelOrder(orderGuid: String) {
        launchCatching {
            serviceProvider.apiService().mutation(
                SendReminderEmailVoieMutation(orderGuid)
            ).execute()
        }
    }

    fun approveOrder(i: Int, orderGuid: String) {
        launchCatching {
            val executeQuery = serviceProvider.apiService().mutation(
                ApproveVOIEMutation(orderGuid)
            ).execute()

            val verificationVoieApproveReport = executeQuery.data?.verificationVoieApproveReport
            if (verificationVoieApproveReport != null) {
                // If isTrue() is false, no state is posted. Only a null report posts VOIEError.
                if (verificationVoieApproveReport.success.isTrue()) {
                    orderStates[i].setValueSafe(VOIEStateData.VOIEApproved)
                }
            } else {
                orderStates[i].setValueSafe(VOIEStateData.VOIEError("Approval failed"))
            }
        }
    }

    override fun handleError(t: Throwable) {
        // The error goes to the last holder whichever borrower's request failed, which with two
        // borrowers is the co-borrower's. When the throwable has no message, the text "Some error"
        // is used instead.
        orderStates.last().setValueSafe(VOIEStateData.VOIEError(t.message ?: "Some error"))
    }
}
