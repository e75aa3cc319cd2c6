/*
 * Loads a contact's links into an editable list, lets the user append rows, checks the visible
 * rows and then saves deletions and current links before finishing the flow. onViewCreated builds
 * the adapter and click handlers, then calls onMockupsReady, whose coroutine fetches links and
 * types from linkUtils and passes them to the adapter. On submit, validateInputs must pass; the
 * links are then stored on viewModel, sent through saveLinks and syncLinks, re-resolved, and only
 * then is viewModel.finish called. Load and save failures are logged and shown as a toast, and
 * LinkFormState holds the editable fields of one row.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.cards.LinksRepository
import com.google.android.material.textfield.TextInputEditText
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.contact.GetLinksRequest
import app.contact.Link
import app.contact.LinkType
import databinding.LinkFormBinding
import app.di.ScreenVisitor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import res.R
import app.util.launchCatchingWithDefaults
import app.util.showLongToast

class PartnerFlowFragment3 :
    PartnerFlowFragment() {

    private lateinit var binding: LinkFormBinding
    /**
     * Created in setupRecyclerView; the load callback and every click handler use it, so it must
     * exist before onMockupsReady runs.
     */
    private lateinit var customButtonAdapter: LinksAdapter

    @Inject
    lateinit var linkUtils: LinksRepository

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onMockupsReady() {
        lifecycleScope.launchCatchingWithDefaults(
            Dispatchers.Main,
            {
                // The trailing flag is true here, while the submit path passes false to the same
                // call.
                val result = linkUtils.resolveLinks(GetLinksRequest(viewModel.state.contactId, false), true)
                customButtonAdapter.updateLinks(result.links, result.linkTypes)
            },
            { handleLoadError(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LinkFormBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()

        // Called after setup so the adapter already exists when the fetched links arrive.
        onMockupsReady()
    }

    private fun setupRecyclerView() {
        customButtonAdapter = LinksAdapter()
        binding.linksRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.linksRecyclerView.adapter = customButtonAdapter
    }
    private fun handleLoadError(it: Exception) {
        showLoadError(it)
    }
    private fun setupClickListeners() {
        binding.addButton.setOnClickListener { v -> onAddRowClicked(v) }
        binding.submitButton.setOnClickListener { v -> onSubmitClicked(v) }
    }

    private fun onAddRowClicked(view: View) {
        (activity as SNAppCompatActivity).hideKeyboardIfShown()
        customButtonAdapter.addLink()
        // Scrolls to the last adapter position, itemCount - 1; with four rows after the add, that
        // is position 3.
        binding.linksRecyclerView.smoothScrollToPosition(customButtonAdapter.itemCount - 1)
    }

    private fun onSubmitClicked(view: View) {
        if (validateInputs()) {
            val links = customButtonAdapter.getLinkValues()
            val removedLinks = customButtonAdapter.removedLinks
            // Links are stored on the view model before the early exit, so finish sees them on both
            // paths.
            viewModel.setLinks(links)
            // When there is nothing to sync and nothing to remove, the flow finishes at once with
            // no repository calls.
            if (links.isEmpty() && removedLinks.isEmpty()) {
                viewModel.finish()
                return
            }
            lifecycleScope.launchCatchingWithDefaults(
                Dispatchers.Main,
                {
                    // The steps run in order (removals, then sync, then re-resolve); finish runs
                    // only if none of them throws, otherwise handleSaveError shows a toast and the
                    // screen stays open.
                    if (removedLinks.isNotEmpty()) {
                        linkUtils.saveLinks(
                            viewModel.state.contactId,
                            removedLinks
                        )
                    }
                    if (links.isNotEmpty()) {
                        linkUtils.syncLinks(links, viewModel.state.contactId)
                    }
                    linkUtils.resolveLinks(GetLinksRequest(viewModel.state.contactId, false), false)
                    viewModel.finish()
                },
                { handleSaveError(it) })
        }
    }

    private fun handleSaveError(it: Exception) {
        showSaveError(it)
    }

    private fun validateInputs(): Boolean {
        var isValid = true
        // Only row views currently attached to the RecyclerView are children, so the loop checks
        // those rows; it never stops early, so every blank field in them gets its error shown at
        // once.
        for (i in 0 until binding.linksRecyclerView.childCount) {
            val linkInput = binding.linksRecyclerView.getChildAt(i).findViewById<TextInputEditText>(R.id.input_text)
            if (linkInput.text.toString().isBlank()) {
                linkInput.error = getString(R.string.partner_link_error)
                isValid = false
            }
            val spinner = binding.linksRecyclerView.getChildAt(i).findViewById<AppCompatSpinner>(R.id.type_spinner)
            // The label field is required only when the adapter says the selected spinner position
            // needs text input.
            if (customButtonAdapter.hasTextInput(spinner.selectedItemPosition)) {
                val labelInput = binding.linksRecyclerView.getChildAt(i).findViewById<TextInputEditText>(R.id.input_card_secondary_text)
                if (labelInput.text.toString().isBlank()) {
                    labelInput.error = getString(R.string.partner_link_label_error)
                    isValid = false
                }
            }
        }
        return isValid
    }

    private fun showLoadError(ex: Throwable) {
        ex.printStackTrace()
        logUtils.logException(ex)
        activity?.let { it.showLongToast(resources.getString(R.string.partner_link_load_error)) }
    }

    private fun showSaveError(ex: Throwable) {
        ex.printStackTrace()
        logUtils.logException(ex)
        activity?.let { it.showLongToast(resources.getString(R.string.partner_link_save_error)) }
    }


    /**
     * Editable state of one link row: the type options, the selected type index and the text
     * fields that toLink turns back into a Link.
     */
    class LinkFormState {
        val typeOptions: List<LinkType>
        val typeLabels: List<String>
        var selectedIndex: Int = 0
            private set
        var title: String = ""
            private set
        var value: String = ""
        var url: String = ""
        var note: String = ""

        constructor(link: Link, linkTypes: List<LinkType>) {
            this.typeOptions = linkTypes
            this.typeLabels = linkTypes.map { it.name }
            // Fields map as id to title, label to both value and url, and linkUrl to note; toLink
            // reverses this.
            this.title = link.id
            this.value = link.label
            this.url = link.label
            this.note = link.linkUrl
            // Find the index of the linkTypeId in linkTypes
            val typeIndex = linkTypes.indexOfFirst { it.id == link.linkTypeId }
            selectType(typeIndex)
        }

        /**
         * Used for a new row: selectedIndex stays 0 and every text field is empty, so the first
         * type is selected.
         */
        constructor(titleOptions: List<LinkType>) {
            this.typeOptions = titleOptions
            this.typeLabels = titleOptions.map { it.name }
        }



        fun selectType(index: Int) {
            selectedIndex = index
            // An out-of-range index is still stored but leaves value unchanged; with a match at
            // index 2 named "Web", value becomes "Web".
            if(index >=0 && index < typeOptions.size)
                value = typeOptions[index].name
        }

        fun toLink(): Link {
            return Link(
                id = title,
                linkTypeId = selectedTypeKey,
                linkUrl = note,
                label = resolveUrl()
            )
        }

        /**
         * A blank url falls back to value; with url "" and value "Web", the label saved is "Web".
         */
        fun resolveUrl(): String {
            if(url.isBlank())
                return value
            return url
        }
        /**
         * Requires selectedIndex to be within typeOptions; otherwise the list lookup throws.
         */
        val selectedTypeKey: String
            get() = typeOptions[selectedIndex].id
    }

}
