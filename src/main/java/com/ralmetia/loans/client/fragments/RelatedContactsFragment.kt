/*
 * Shows a loan's related contacts: a buyer agent row at the top, a seller agent row at the bottom
 * and a list of other partners, all fed by a LoanViewModel shared with the host activity. A layout
 * is built only for the PARTNERS source, and every binding step goes through the nullable binding,
 * so other sources do nothing. bindViewModel reads the loan GUID, asks the view model to refresh,
 * and observes the agent, list and loading LiveData. Tapping an empty agent row opens agent
 * selection, tapping a filled one opens the unrelate sheet, and tapping a partner opens
 * other-partner selection. Any result returning with AGENT_SELECT_REQUEST reloads the loan.
 */
package com.ralmetia.loans.client.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.theme.DrawableIds
import app.common.theme.StringIds
import app.contacts.model.ContactSource
import app.di.ScreenVisitor
import app.graphql.ResourceIds2
import app.loans2.LoanViewModel
import app.loans.ui.LoanListAdapter as RelatedContactsPartnerListAdapter
import app.ui.binding.LottieListBinding
import app.util.hide
import app.util.show
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity
import com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet
import app.loan2.RelatedContactPartner

class RelatedContactsFragment : SNFragment() {

    companion object {
        /**
         * Saves the source by enum name and the GUID in the arguments Bundle so they survive
         * recreation; onCreateView parses SOURCE_TYPE back with valueOf, and bindViewModel reads
         * LOAN_GUID, which may be null.
         */
        fun newInstance(contactsSource: ContactSource, loanGuid: String?): RelatedContactsFragment {
            val fragment = RelatedContactsFragment()
            val args = Bundle()
            args.putString("SOURCE_TYPE", contactsSource.name)
            args.putString("LOAN_GUID", loanGuid )
            fragment.arguments = args
            return fragment
        }

        /**
         * One request code is used by all three selection launches (buyer agent, seller agent,
         * other partner), so onActivityResult cannot tell them apart and reloads for each.
         */
        const val AGENT_SELECT_REQUEST = 1221
    }



    /**
     * Scoped to the activity, so the loan state is shared with whatever else in the activity uses
     * LoanViewModel.
     */
    private val viewModel: LoanViewModel by activityViewModels()

    /**
     * Stays null unless the source is PARTNERS, which is why every bind and state method starts
     * with binding?.
     */
    private var binding: LottieListBinding? = null

    private lateinit var source: ContactSource

    /**
     * Filled in bindViewModel rather than at creation; it is read later by the selection intents
     * and the unrelate sheet.
     */
    private var loanGuid: String? = null

    override fun onCreateView(inf: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // SOURCE_TYPE must be present and match a ContactSource constant name, since valueOf
        // throws for any other string.
        val sourceType = arguments?.getString("SOURCE_TYPE") ?: ""
        source = ContactSource.valueOf(sourceType)

        // Returning null here means no view exists, and the framework dispatches onViewCreated
        // only when a view was returned.
        binding = when (source) {
            ContactSource.PARTNERS -> {
                LottieListBinding.inflate(inf, container, false)
            }
            else -> null
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            listView.layoutManager = layoutManager

            // The adapter is created once here; showPartners later gets it back by casting
            // listView.adapter, so the list must keep this adapter type.
            val adapter = RelatedContactsPartnerListAdapter(context)
            listView.adapter = adapter
            // Each partner click emits the RelatedContactPartner, which is passed on to the
            // other-partner selection screen.
            track( adapter.itemClicks.subscribe {
                selectOtherPartner(it)
            })
            // Pull-to-refresh reruns the whole bind, which asks the view model to refresh the loan
            // again.
            refreshLayout.setOnRefreshListener { bindViewModel() }
        }
        bindViewModel()
    }

    private fun selectOtherPartner(contact: RelatedContactPartner) {
        val intent = Intent(context, RelatedContactsOtherPartnerSelectActivity::class.java)
        intent.putExtra("RELATED_CONTACT", contact)
        // Seller is read from primary and buyer from secondary; either may be null if the loan has
        // not loaded yet.
        intent.putExtra("SELLER_AGENT", viewModel.primary.value)
        intent.putExtra("BUYER_AGENT", viewModel.secondary.value)
        intent.putExtra("LOAN_GUID", loanGuid)
        startActivityForResult(intent, AGENT_SELECT_REQUEST)
    }

    private fun unlinkPartner(loanGuid: String, contactGuid: String, isBuyer: Boolean){
        // isBuyer is true when the sheet was opened from the buyer row and false from the seller
        // row.
        viewModel.loadLoanWithPartner(loanGuid, contactGuid, isBuyer)
    }

    override fun reportError(throwable: Throwable?) {
        // A null throwable is ignored; otherwise it is printed and logged.
        throwable?.let {
            it.printStackTrace()
            logUtils.logError(it)
        }
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so a cancelled selection also triggers a reload.
        if (requestCode == AGENT_SELECT_REQUEST) {
            bindViewModel()
        }
    }

    private fun bindViewModel() {
        // The GUID is reread from the arguments on every bind, and a null GUID is sent to
        // refreshLoan as an empty string.
        loanGuid = arguments?.getString("LOAN_GUID")
        viewModel.refreshLoan(loanGuid ?: "")
        // secondary feeds the buyer (top) row and primary the seller (bottom) row.
        viewModel.secondary.observe(viewLifecycleOwner) { bindBuyerAgent(it) }
        viewModel.primary.observe(viewLifecycleOwner) { bindSellerAgent(it) }
        viewModel.list.observe(viewLifecycleOwner) { showPartners(it) }
        viewModel.loading.observe(viewLifecycleOwner) { setLoading(it) }
    }

    private fun showPartners(list: List<RelatedContactPartner>?) {
        binding?.apply {
            // The title is hidden when the list is null or empty, yet the list is still submitted
            // so the adapter reflects the same state.
            if (list.isNullOrEmpty()) {
                hide(titleView)
            } else {
                show(titleView)
            }

            val adapter = listView.adapter as RelatedContactsPartnerListAdapter
            adapter.submitList(list)
        }
    }

    private fun setLoading(loading: Boolean) {
        binding?.apply {
            // While loading, the spinner and the animation replace the list; when loading ends the
            // list comes back and the animation is hidden.
            if (loading) {
                refreshLayout.isRefreshing = true
                hide(listView)
                show(animationView)
            } else {
                refreshLayout.isRefreshing = false
                hide(animationView)
                show(listView)
            }
        }
    }

    private fun bindBuyerAgent(agent: RelatedContactPartner?) {
        binding?.apply {
            includedTop?.apply {
                // A null agent or an agent without an id counts as unassigned and gets the empty
                // title, add icon and placeholder avatar, and its click opens selection.
                if (agent?.id != null) {
                    relatedContactLineTitle.text = agent.fullName
                    // The subtitle is shown first and then hidden if blank, so a row reused across
                    // emissions never keeps a stale visibility.
                    show(relatedContactLineSubtitle)
                    val desc = agent.subtitle
                    if (desc.isNullOrBlank()) {
                        hide(relatedContactLineSubtitle)
                    } else {
                        relatedContactLineSubtitle.text = agent.subtitle
                    }
                    // The linked flag picks both the background colour and the icon together.
                    if (agent.isLinked) {
                        relatedContactLine.setBackgroundColor(ResourcesCompat.getColor(resources, StringIds.linkedBackground, null))
                        relatedContactLineIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.icLinked, null))
                    } else {
                        relatedContactLine.setBackgroundColor(ResourcesCompat.getColor(resources, StringIds.defaultBackground, null))
                        relatedContactLineIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.icUnlinked, null))
                    }
                    // A missing image URL is passed as an empty string; the first and last names
                    // go to the avatar as a pair.
                    relatedContactLineAvatar.setUserInfoState(agent.profileImgUrl ?: "", agent.firstName to agent.lastName)
                    // The click listener is replaced on every emission, so a filled row opens the
                    // unrelate sheet instead of selection.
                    root.setOnClickListener{unlinkBuyerAgent(agent, it)}
                } else {
                    relatedContactLineTitle.text = getString(ResourceIds2.buyer_agent_empty_title)
                    hide(relatedContactLineSubtitle)
                    relatedContactLine.setBackgroundColor(ResourcesCompat.getColor(resources, StringIds.defaultBackground, null))
                    relatedContactLineIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_add_agent, null))
                    relatedContactLineAvatar.setIconState(DrawableIds.ic_agent_placeholder)
                    root.setOnClickListener{selectBuyerAgent(it)}
                }
            }
        }
    }

    private fun unlinkBuyerAgent(ra: RelatedContactPartner, view: View?) {
        // Opens the unrelate sheet for the buyer side (true) and hands it unlinkPartner as the
        // callback.
        UnrelateContactBottomSheet.newInstance(parentFragmentManager, loanGuid, ra.guid, ra, true, ::unlinkPartner)
    }

    private fun selectBuyerAgent(view: View?) {
        val intent = Intent(context, RelatedContactsAgentSelectActivity::class.java)
        intent.putExtra("AGENT_SELECT_TITLE", getString(ResourceIds2.buyer_agent_select_title))
        // Type 0 marks a buyer agent selection; selectSellerAgent sends 1.
        intent.putExtra("AGENT_SELECT_TYPE", 0)
        intent.putExtra("LOAN_GUID", loanGuid)
        startActivityForResult(intent, AGENT_SELECT_REQUEST)
    }

    /**
     * Mirrors bindBuyerAgent on the bottom row, using the seller empty title and the seller unlink
     * and select actions.
     */
    private fun bindSellerAgent(agent: RelatedContactPartner?) {
        binding?.apply {
            includedBottom?.apply {
                if (agent?.id != null) {
                    relatedContactLineTitle.text = agent.fullName
                    show(relatedContactLineSubtitle)
                    val desc = agent.subtitle
                    if (desc.isNullOrBlank()) {
                        hide(relatedContactLineSubtitle)
                    } else {
                        relatedContactLineSubtitle.text = agent.subtitle
                    }
                    if (agent.isLinked) {
                        relatedContactLine.setBackgroundColor(ResourcesCompat.getColor(resources, StringIds.linkedBackground, null))
                        relatedContactLineIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.icLinked, null))
                    } else {
                        relatedContactLine.setBackgroundColor(ResourcesCompat.getColor(resources, StringIds.defaultBackground, null))
                        relatedContactLineIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.icUnlinked, null))
                    }
                    relatedContactLineAvatar.setUserInfoState(agent.profileImgUrl ?: "", agent.firstName to agent.lastName)
                    root.setOnClickListener{unlinkSellerAgent(agent, it)}
                } else {
                    relatedContactLineTitle.text = getString(ResourceIds2.seller_agent_empty_title)
                    hide(relatedContactLineSubtitle)
                    relatedContactLine.setBackgroundColor(ResourcesCompat.getColor(resources, StringIds.defaultBackground, null))
                    relatedContactLineIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.ic_add_agent, null))
                    relatedContactLineAvatar.setIconState(DrawableIds.ic_agent_placeholder)
                    root.setOnClickListener{selectSellerAgent(it)}
                }
            }
        }
    }

    private fun unlinkSellerAgent(ra: RelatedContactPartner, view: View?) {
        // false marks the seller side for unlinkPartner.
        UnrelateContactBottomSheet.newInstance(parentFragmentManager, loanGuid, ra.guid, ra, false, ::unlinkPartner)
    }

    private fun selectSellerAgent(view: View?) {
        val intent = Intent(context, RelatedContactsAgentSelectActivity::class.java)
        intent.putExtra("AGENT_SELECT_TITLE", getString(ResourceIds2.seller_agent_select_title))
        // Type 1 marks a seller agent selection, as opposed to 0 for the buyer.
        intent.putExtra("AGENT_SELECT_TYPE", 1)
        intent.putExtra("LOAN_GUID", loanGuid)
        startActivityForResult(intent, AGENT_SELECT_REQUEST)
    }
}
