/*
 * Backs a RecyclerView of editable link rows with a list of LinkFormState entries that the adapter
 * and its listeners share by reference. Each view holder keeps two text watchers and one spinner
 * listener for its whole life. Bind points them at the current row and mutes them while filling
 * the views, so user edits flow into the list but programmatic fills do not. Rows can be removed
 * with a row's icon, which records non-blank titles in removedLinks. getLinkValues turns the rows
 * back into Link objects.
 */
package com.ralmetia.contacts.controllers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import app.contact.Link
import app.contact.LinkType
import app.ui.binding.InputCardBinding2 as InputCardBinding
import app.dropdown.DropdownAdapter
import app.util.inflate
import app.graphql.LayoutIds
import app.text.StringUtils

class LinksAdapter(
    val data: MutableList<PartnerFlowFragment3.LinkFormState> = mutableListOf(),
    private var buttonTypes: List<LinkType> = listOf()
) : RecyclerView.Adapter<LinksAdapter.LinkViewHolder>() {

    /**
     * Titles of rows removed through the UI, in removal order; blank titles are skipped and
     * duplicates are kept.
     */
    val removedLinks = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        val inflatedView = parent.inflate(LayoutIds.input_card)
        // Each listener gets the adapter's own data list, so what it writes is what getLinkValues
        // later reads.
        return LinkViewHolder(
            inflatedView,
            this,
            LinkTextWatcher(data, LinkTextWatcher.LinkKind.CUSTOM),
            LinkTextWatcher(data, LinkTextWatcher.LinkKind.URL),
            TypeSpinnerListener(data)
        )
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.bind(position, data[position])
    }

    override fun getItemCount() = data.size

    class LinkViewHolder(
        itemView: View,
        private val adapter: LinksAdapter,
        private val customListener: LinkTextWatcher,
        private val urlListener: LinkTextWatcher,
        private var spinnerListener: TypeSpinnerListener
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Listeners are attached once and survive recycling; each bind changes only their target
         * position and the spinner's layout.
         */
        init {
            with(InputCardBinding.bind(itemView)) {
                inputText.addTextChangedListener(customListener)
                secondaryText.addTextChangedListener(urlListener)
                typeSpinner.onItemSelectedListener = spinnerListener
            }
        }

        fun bind(index: Int, item: PartnerFlowFragment3.LinkFormState) {
            with(InputCardBinding.bind(itemView)) {
                // The spinner adapter is rebuilt on each bind because the label list belongs to
                // the row, not to the holder.
                typeSpinner.adapter =
                    DropdownAdapter(itemView.context, adapter.data[index].typeLabels, null, false)
                icon.setOnClickListener {
                    try {
                        // The index is looked up at tap time because the bound index goes stale
                        // once earlier rows are removed. If the item is gone, indexOf gives -1 and
                        // removeAt throws, which is caught, so the tap is ignored.
                        adapter.removeLink(adapter.data.indexOf(item))
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }
                // Listeners are muted while the row is filled so rebinding does not write back into the data
                customListener.setListening(false)
                inputText.setText(adapter.data[index].note)
                customListener.setListening(true)
                urlListener.setListening(false)
                secondaryText.setText(adapter.data[index].url)
                urlListener.setListening(true)
                spinnerListener.setListening(false)
                typeSpinner.setSelection(adapter.data[index].selectedIndex)
                spinnerListener.setListening(true)
                // Listeners write to data[position], so every bind must retarget them; otherwise a
                // recycled holder would edit the row it showed before.
                customListener.setPosition(index)
                urlListener.setPosition(index)
                spinnerListener.setPosition(index)
                spinnerListener.setLayout(secondaryLayout)
            }
        }
    }

    class TypeSpinnerListener(
        private val data: List<PartnerFlowFragment3.LinkFormState>
    ) : AdapterView.OnItemSelectedListener {

        private var position = 0
        private var listening = true
        private var layout: TextInputLayout? = null

        fun setListening(listen: Boolean) {
            listening = listen
        }

        fun setLayout(layout: TextInputLayout) {
            this.layout = layout
        }

        fun setPosition(position: Int) {
            this.position = position
        }

        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            pos: Int,
            p3: Long
        ) {
            // Skips callbacks whose position no longer exists, for example after removals shrank
            // the list.
            if (position >= data.size) return

            if (listening) {
                data[position].selectType(pos)
                data[position].value = parent.getItemAtPosition(pos).toString()

                // If the picked option is not default, the secondary field is hidden and value is
                // reset to an empty string, overwriting the label stored just above.
                if (data[position].typeOptions[pos].isDefault) {
                    layout?.visibility = View.VISIBLE
                } else {
                    layout?.visibility = View.GONE
                    data[position].value = ""
                }
            }
        }

        override fun onNothingSelected(p0: AdapterView<*>) {
        }
    }

    /**
     * Copies edited text into the url or the note of the row at position, chosen by kind; only
     * onTextChanged does any work.
     */
    class LinkTextWatcher(
        private val data: List<PartnerFlowFragment3.LinkFormState>,
        private val type: LinkKind
    ) : TextWatcher {

        private var position = 0
        private var listening = true

        enum class LinkKind {
            URL,
            CUSTOM
        }

        fun setListening(listen: Boolean) {
            listening = listen
        }

        fun setPosition(position: Int) {
            this.position = position
        }

        override fun beforeTextChanged(
            p0: CharSequence,
            p1: Int,
            p2: Int,
            p3: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            p1: Int,
            p2: Int,
            p3: Int
        ) {
            if (listening) {
                if (type == LinkKind.URL) {
                    data[position].url = charSequence.toString()
                } else if (type == LinkKind.CUSTOM) {
                    data[position].note = charSequence.toString()
                }
            }
        }

        override fun afterTextChanged(p0: Editable) {
        }
    }

    fun updateLinks(links: List<Link>, linkTypes: List<LinkType>) {
        // Rebuilds every row from the given links with the full type list, then refreshes the
        // whole list because every position may have changed.
        data.clear()
        links.forEach { link ->
            data.add(PartnerFlowFragment3.LinkFormState(link, linkTypes))
        }

        buttonTypes = linkTypes
        notifyDataSetChanged()
    }

    fun addLink() {
        val link = PartnerFlowFragment3.LinkFormState(buttonTypes)
        data.add(link)
        notifyItemInserted(data.size - 1)
    }

    private fun removeLink(index: Int) {
        val removed = data.removeAt(index)
        if (!StringUtils.isBlank(removed.title)) {
            removedLinks.add(removed.title)
        }
        notifyItemRemoved(index)
        // Rows after the removed one move up by one and must rebind so their listeners get the new
        // index. For example, removing index 1 from 5 rows leaves 4 rows and refreshes indices 1
        // to 3.
        notifyItemRangeChanged(index, data.size - index)
    }

    fun getLinkValues(): List<Link> {
        return data.map { it.toLink() }
    }

    fun hasTextInput(itemPos: Int) = buttonTypes[itemPos].isDefault
}
