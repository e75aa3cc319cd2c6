/*
 * Keeps a loan's seller-agent slot, buyer-agent slot and remaining linked partners as LiveData for
 * a screen, and reloads them through GraphQL calls on the IO dispatcher. The three public loaders
 * follow the same path: set loading, run a mutation or query, fill the two slots, build a list
 * from the seller agent plus the loan's partners, drop entries equal to either slot, publish the
 * list and clear loading. Failures clear loading and go to handleError. The injected fields are
 * filled in init, so they are set before any loader runs.
 */
package app.loans2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts.ContactsRepository
import app.graphql.GetPartnersForLoanQuery
import app.graphql.GetPartnersForLoanQuery as GetPartnersThroughLoanQuery
import app.graphql.RemoveLoanPartnerMutation
import app.graphql.ResourceIds2
import app.graphql.UpdateLoanPartnerMutation
import app.loan2.RelatedContactPartner
import app.util.getString3 as getString
import app.util.launchCatching
import app.util.setValueSafe
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import loan.model.LoanPartnerUpdate

/**
 * Holds the primary slot, the secondary slot and the list of other linked contacts for one loan,
 * and rebuilds all three after each request. The primary slot is the seller agent and the
 * secondary the buyer agent: unlinking the buyer agent (isPrimary sent as isBuyerAgent) empties
 * the secondary slot.
 */
class LoanViewModel (app: Application) : SNBaseViewModel(app) {

    /**
     * Field-injected from the application component in init; because it is lateinit, reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: ContactsRepository

    init {
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * Backing field for the seller-agent slot; the public getter exposes it read-only, so only
     * this class writes it.
     */
    private val _primaryLiveData = MutableLiveData<RelatedContactPartner>()
    val primary: LiveData<RelatedContactPartner>
        get() = _primaryLiveData
    private val _seconaryLiveData = MutableLiveData<RelatedContactPartner>()
    val secondary: LiveData<RelatedContactPartner>
        get() = _seconaryLiveData
    private val _listLiveData = MutableLiveData<List<RelatedContactPartner>>()
    val list: LiveData<List<RelatedContactPartner>>
        get() = _listLiveData
    private val _tertiaryLiveData = MutableLiveData<RelatedContactPartner>()
    private val tertiary: LiveData<RelatedContactPartner>
        get() = _tertiaryLiveData
    /**
     * True while a request chain runs; the success and failure branches of every loader set it
     * back to false, and the early return in loadLoanWithPartnerCallback never sets it.
     */
    val loading = MutableLiveData<Boolean>()

    /** The failure branches hand their error to [handleError] in this form. */
    @JvmName("handleThrowable")
    private fun Throwable.handleError() = handleError(this)

    fun loadLoanWithPartner(loanGuid: String, partnerGuid: String, isPrimary: Boolean) {
        loading.setValueSafe(true)

        launchCatching(Dispatchers.IO, {
            // Both guids are non-null here, so presentIfNotNull always sends them as present
            // values.
            val apiResponse = serviceProvider.apiService()
                    .mutation(RemoveLoanPartnerMutation(
                            LoanPartnerUpdate(loanGuid = Optional.presentIfNotNull(loanGuid), isBuyerAgent = isPrimary, partnerGuid = Optional.presentIfNotNull(partnerGuid))))
                    .execute()

            // A null data, removeLoanPartner or loan leaves loan null, and the factory calls below
            // then receive null agents instead of the block throwing.
            val loan = apiResponse.data?.removeLoanPartner?.loan

            // Example: isPrimary = true fills this slot from the returned seller agent with the
            // partner subtitle while the secondary slot gets an empty RelatedContactPartner;
            // isPrimary = false does the reverse with the buyer-agent subtitle.
            _primaryLiveData.setValueSafe(
                    if (!isPrimary) {
                        RelatedContactPartner()
                    }
                    else {
                        RelatedContactPartner.fromRemovePartnerSellerAgent(loan?.sellerAgent)
                                .setSubtitle(getString(ResourceIds2.partner))
                    })

            _seconaryLiveData.setValueSafe(
                    if (isPrimary) {
                        RelatedContactPartner()
                    }
                    else {
                        RelatedContactPartner.fromRemovePartnerBuyerAgent(loan?.buyerAgent)
                                .setSubtitle(getString(ResourceIds2.buyer_agent))
                    })
            // Starts the list with the seller agent as its only entry, or empty when there is
            // none; toMutableList lets partners be appended and slot entries removed below.
            val linkedContacts: MutableList<RelatedContactPartner> = (loan?.sellerAgent?.let { listOf(it) }?.map { sellerAgent ->
                RelatedContactPartner.fromRemovePartnerSellerAgent(sellerAgent)
            } ?: emptyList()).toMutableList()

            // Runs only after the mutation's execute has returned, so the two requests are
            // strictly sequential inside the coroutine.
            val partnerAPIResponse = serviceProvider.apiService()
                    .query(GetPartnersThroughLoanQuery(loanGuid))
                    .execute()

            // Every partner gets the loan participant subtitle; a missing data, loan or partners
            // value yields an empty list rather than an exception.
            val partners = partnerAPIResponse.data?.loan?.partners?.map { partner ->
                RelatedContactPartner.fromPartnersThroughLoanPartner(partner).setSubtitle(getString(ResourceIds2.loan_participant_partner))
            } ?: emptyList()

            //Don't display Primary/Secondary there
            linkedContacts.addAll(partners)
            // Uses RelatedContactPartner equality and removes the first matching entry. Example:
            // seller agent A and partners [B, C] give [A, B, C]; if the primary slot equals A, the
            // list becomes [B, C].
            _primaryLiveData.value?.let {
                if (linkedContacts.contains(it)) {
                    linkedContacts.remove(it)
                }
            }
            // Same filtering for the secondary slot; an empty placeholder is removed only if some
            // entry equals it.
            _seconaryLiveData.value?.let {
                if (linkedContacts.contains(it)) {
                    linkedContacts.remove(it)
                }
            }
            _listLiveData.setValueSafe(linkedContacts)
            loading.setValueSafe(false)
        }, {
            // If the partner query fails after the slots were set, the slots keep their new values
            // while the list keeps its previous one.
            loading.setValueSafe(false)
            it.handleError()
        })
    }

    /**
     * Links a partner with UpdateLoanPartnerMutation and rebuilds the slots and list the same way
     * as loadLoanWithPartner, but with the primary and secondary subtitles and a callback after a
     * successful rebuild.
     */
    fun loadLoanWithPartnerCallback(
            loanGuid: String?,
            partnerGuid: String?,
            isPrimary: Boolean,
            callback: () -> Unit) {


        // A null or blank guid returns without any request, without touching loading and without
        // calling callback.
        if (loanGuid.isNullOrBlank() || partnerGuid.isNullOrBlank()) {
            return
        }

        loading.setValueSafe(true)

        launchCatching(Dispatchers.IO, {
            val apiResponse = serviceProvider.apiService()
                    .mutation(UpdateLoanPartnerMutation(
                            LoanPartnerUpdate(loanGuid = Optional.presentIfNotNull(loanGuid), isBuyerAgent = isPrimary, partnerGuid = Optional.presentIfNotNull(partnerGuid))))
                    .execute()

            // The update response exposes snake_case fields, so the update-specific factory
            // methods map its agents.
            val loan = apiResponse.data?.update_loan_partners?.loan

            _primaryLiveData.setValueSafe(
                    if (!isPrimary) {
                        RelatedContactPartner()
                    }
                    else {
                        RelatedContactPartner.fromUpdatePartnerSellerAgent(loan?.seller_agent)
                                .setSubtitle(getString(ResourceIds2.primary))
                    })

            _seconaryLiveData.setValueSafe(
                    if (isPrimary) {
                        RelatedContactPartner()
                    }
                    else {
                        RelatedContactPartner.fromUpdatePartnerBuyerAgent(loan?.buyer_agent)
                                .setSubtitle(getString(ResourceIds2.secondary))
                    })
            val linkedContacts: MutableList<RelatedContactPartner> = (loan?.seller_agent?.let { listOf(it) }?.map { sellerAgent ->
                RelatedContactPartner.fromUpdatePartnerSellerAgent(sellerAgent)
            } ?: emptyList()).toMutableList()

            val partnerAPIResponse = serviceProvider.apiService()
                    .query(GetPartnersThroughLoanQuery(loanGuid))
                    .execute()

            val partners = partnerAPIResponse.data?.loan?.partners?.map { partner ->
                RelatedContactPartner.fromPartnersThroughLoanPartner(partner).setSubtitle(getString(ResourceIds2.loan_participant_partner))
            } ?: emptyList()

            //Don't display Primary/Secondary there
            linkedContacts.addAll(partners)
            _primaryLiveData.value?.let {
                if (linkedContacts.contains(it)) {
                    linkedContacts.remove(it)
                }
            }
            _seconaryLiveData.value?.let {
                if (linkedContacts.contains(it)) {
                    linkedContacts.remove(it)
                }
            }
            _listLiveData.setValueSafe(linkedContacts)
            loading.setValueSafe(false)
            // Runs only on success, after the list and loading are set; the failure branch does
            // not call it.
            callback.invoke()

        }, {
            loading.setValueSafe(false)
            it.handleError()
        })
    }

    /**
     * Reloads without changing any link: both slots are always filled from the loan's seller and
     * buyer agents, even when either is null, whereas the mutation paths empty one slot.
     */
    fun refreshLoan(loanGuid: String) {
        loading.setValueSafe(true)

        launchCatching(Dispatchers.IO, {
            // GetPartnersThroughLoanQuery is an import alias of this same query class, so the
            // request below repeats this call with the same guid.
            val apiResponse = serviceProvider.apiService()
                    .query(GetPartnersForLoanQuery(loanGuid))
                    .execute()

            val loan = apiResponse.data?.loan
            _primaryLiveData.setValueSafe(RelatedContactPartner.fromPartnersForLoanSellerAgent(loan?.seller_agent)
                    .setSubtitle(getString(ResourceIds2.partner)))
            _seconaryLiveData.setValueSafe(RelatedContactPartner.fromPartnersForLoanBuyerAgent(loan?.buyer_agent)
                    .setSubtitle(getString(ResourceIds2.buyer_agent)))
            val linkedContacts: MutableList<RelatedContactPartner> = (loan?.seller_agent?.let { listOf(it) }?.map { sellerAgent ->
                RelatedContactPartner.fromPartnersForLoanSellerAgent(sellerAgent)
            } ?: emptyList()).toMutableList()

            val partnerAPIResponse = serviceProvider.apiService()
                    .query(GetPartnersThroughLoanQuery(loanGuid))
                    .execute()

            val partners = partnerAPIResponse.data?.loan?.partners?.map { partner ->
                RelatedContactPartner.fromPartnersThroughLoanPartner(partner).setSubtitle(getString(ResourceIds2.loan_participant_partner))
            } ?: emptyList()

            //Don't display Primary/Secondary there
            linkedContacts.addAll(partners)
            _primaryLiveData.value?.let {
                if (linkedContacts.contains(it)) {
                    linkedContacts.remove(it)
                }
            }
            _seconaryLiveData.value?.let {
                if (linkedContacts.contains(it)) {
                    linkedContacts.remove(it)
                }
            }
            _listLiveData.setValueSafe(linkedContacts)
            loading.setValueSafe(false)
        }, {
            // Resets loading and routes the error through handleError, as the other two loaders
            // do.
            loading.setValueSafe(false)
            it.handleError()
        })
    }
}
