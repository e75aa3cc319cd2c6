/*
 * Lets the user build a list of custom links as removable cards, each holding a URL field, a title
 * field and a link-type spinner, and checks every card when Continue is pressed. Link types are
 * fetched once in onCreate on the lifecycle scope, and createLinkCard reads them when each card is
 * built, so a card added before that fetch completes gets no spinner items. Each Add press appends
 * a new card to shareFlowLinkContainer. validateLinks walks that container in order, rebinds each
 * child, and stores the links that passed on the activity-scoped view model's selectedIds before
 * the bottom sheet opens.
 */
package com.ralmetia.share.controllers

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.common.theme.DrawableIds
import app.contact.Link
import app.contact.LinkType
import app.contacts.cards.LinksRepository
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.prospect.ContactsViewModel
import app.ui.binding.CircularButtonBinding
import app.ui.binding.InputCardBinding
import app.ui.binding.LinearLabelBinding
import app.ui.binding.SingleTextBinding
import app.util.applyElevation
import app.util.dpToPx
import app.util.getAppKey
import app.util.hide
import app.util.isFeatureEnabled
import app.util.isValidUrl
import app.util.setMarginBottom
import app.util.setMarginLeft
import app.util.setMarginRight
import app.util.show
import app.bridge2.ApplicationNotifier
import app.di.ScreenVisitor
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.snui.widget.SNUISpinner
import javax.inject.Inject
import kotlinx.coroutines.launch

class UnifiedShareFlowCustomLinksFragment : SNFragment() {
    /**
     * Activity-scoped, so selectedIds written here is seen by any other fragment sharing this
     * activity's ContactsViewModel.
     */
    private val viewModel: ContactsViewModel by activityViewModels()
    /**
     * Rebound on every createLinkCard call, so it always refers to the most recently added card;
     * per-card listeners capture their own local copy instead.
     */
    private lateinit var cardBinding: InputCardBinding
    private lateinit var binding: CircularButtonBinding
    /**
     * Empty until the coroutine in onCreate assigns it; createLinkCard reads it each time a card
     * is built.
     */
    private var linkTypes: List<LinkType> = emptyList()
    @Inject
    lateinit var linkUtils: LinksRepository

    @Inject
    lateinit var toaster: ApplicationNotifier

    /**
     * Set in onViewCreated and used to inflate cards and spinner rows without a parent; reading it
     * earlier throws because it is lateinit.
     */
    lateinit var inflater: LayoutInflater

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on lifecycleScope, so the fetch is cancelled if the fragment is destroyed first;
        // the servicer reference is null when partnerProfiles has no value.
        lifecycleScope.launch {
            linkTypes = linkUtils.refreshLinks(
                viewModel.isPartnerMode(),
                viewModel.partnerProfiles.value?.toServicerRef()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            LayoutIds.fragment_unified_share_flow_custom_links,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CircularButtonBinding.bind(view)

        binding.labelView.text =
            getString(ResourceIds2.custom_links_title, viewModel.partnerContact.guid)

        binding.circularButton.apply {
            setLabel(context.getString(ResourceIds2.add_link))
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.ic_add
                )
            )
            // The Add button only appends a card; nothing caps how many cards the container can
            // hold.
            setOnClickListener { onAddLinkClicked(it) }
        }

        binding.primaryButton.setOnClickListener {
            onContinueClicked(it)
        }
    }

    private fun onAddLinkClicked(view: View) {
        binding.shareFlowLinkContainer.addView(createLinkCard())
    }

    /**
     * The feature check comes first: with no activity or a disabled feature, a toast shows the app
     * key (an empty string without an activity) and nothing is validated.
     */
    private fun onContinueClicked(view: View) {
        if (activity?.let { isFeatureEnabled(it) } != true) {
            toaster.showToast(activity?.let { getAppKey(it) } ?: "")
            return
        }

        // With zero cards validateLinks returns true and sets selectedIds to an empty list, so the
        // sheet still opens.
        if (validateLinks()) {
            UnifiedShareFlowBottomSheet.newInstance(activity?.supportFragmentManager)
        }
    }

    /**
     * The loop never stops early, so every card's error views are updated even after one fails;
     * the result is false if any card failed.
     */
    private fun validateLinks(): Boolean {
        var isValid = true
        val links = mutableListOf<Link>()
        for (child in binding.shareFlowLinkContainer.children) {
            // This local binding shadows the fragment's binding field for the rest of the loop
            // body.
            val binding = InputCardBinding.bind(child)

            var linkUrl = binding.firstInput.text
            // Links entered without a scheme default to https
            if (!linkUrl.startsWith("http", true)) {
                linkUrl = "https://$linkUrl"
            }

            // Only cards whose URL passes are collected, using the spinner's selected id and the
            // second input as title.
            if (linkUrl.isValidUrl()) {
                binding.subtitleView.hide()
                links.add(
                    Link(
                        linkTypeId = binding.spinner.selected,
                        url = linkUrl,
                        title = binding.secondInput.text
                    )
                )
            } else {
                binding.subtitleView.show()
                isValid = false
            }

            // Link type 0 needs a title entered by the user
            if (binding.spinner.selected.toInt() == 0) {
                // The && keeps earlier failures. Example: a valid URL with type 0 and a title of "
                // " makes isValid false and shows titleErrorMessage, yet that link was already
                // added to links above.
                isValid = isValid && binding.secondInput.text.isNotBlank()
                binding.titleErrorMessage.visibility = if (binding.secondInput.text.isNotBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

        // This runs even when isValid is false, so selectedIds holds only the cards whose URLs
        // passed, in container order.
        viewModel.selectedIds = links
        return isValid
    }

    /**
     * Side margins are 16 dp and the bottom margin 12 dp, converted to pixels; the card's image
     * view removes this card from the container.
     */
    private fun createLinkCard(): View {
        val view = inflater.inflate(LayoutIds.item_custom_link_card, null, false)
        view.applyElevation()
        view.setMarginLeft(dpToPx(16f, view.resources))
        view.setMarginRight(dpToPx(16f, view.resources))
        view.setMarginBottom(dpToPx(12f, view.resources))
        cardBinding = InputCardBinding.bind(view)
        // Captured by the spinner row listeners so a selection updates this card even after
        // cardBinding is rebound by a later card.
        val card = cardBinding
        cardBinding.imageView.setOnClickListener {
            binding.shareFlowLinkContainer.removeView(view)
        }

        cardBinding.firstInput.hint = getString(ResourceIds2.link_url_hint)
        cardBinding.secondInput.hint = getString(ResourceIds2.link_title_hint)

        val spinner = cardBinding.spinner
        // With no link types loaded, the spinner gets no header view and no items.
        if (linkTypes.isNotEmpty()) {
            val selectedBinding =
                SingleTextBinding.bind(inflater.inflate(LayoutIds.item_link_type_selected, null, false))

            selectedBinding.titleText.text = linkTypes.first().name
            // Preselects the first link type so a new card always has a selected id.
            spinner.select(selectedBinding.root, linkTypes.first().id)

            spinner.setItems(linkTypes.map { linkType ->
                val view = inflater.inflate(LayoutIds.item_link_type, null, false)
                val linearLabelBinding = LinearLabelBinding.bind(view)
                // Lets a long link type name scroll inside its row.
                linearLabelBinding.labelView.movementMethod = ScrollingMovementMethod()
                linearLabelBinding.labelView.text = linkType.name
                linearLabelBinding.labelView.setOnClickListener { _ ->
                    handleLinkTypeSelected(
                        spinner,
                        selectedBinding.root,
                        linkType,
                        selectedBinding,
                        card
                    )
                }
                view
            })
        }

        return view
    }

    /**
     * Closes the popup, shows the chosen name in the header view and records the type id. For a
     * default type the title is cleared and shown for entry. For any other type the title is set
     * to the type's name and hidden, so validateLinks still reads a non-blank title for it.
     */
    private fun handleLinkTypeSelected(
        spinner: SNUISpinner,
        selectedView: View,
        linkType: LinkType,
        selectedBinding: SingleTextBinding,
        card: InputCardBinding
    ) {
        spinner.hidePopup()
        selectedBinding.titleText.text = linkType.name
        spinner.select(selectedView, linkType.id)
        if (linkType.isDefault) {
            card.secondInput.text = ""
            card.secondInput.show()
        } else {
            card.secondInput.text = linkType.name
            card.secondInput.hide()
        }
    }
}
