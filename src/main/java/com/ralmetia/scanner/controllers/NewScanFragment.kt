/*
 * Shows a single-choice dialog for picking a scan filter type, then opens the camera or the
 * scanner tips screen. The companion's create packs the document name, contact, default filter,
 * assignment and folder into the arguments and shows the fragment. onCreateDialog unpacks those
 * arguments into scanState and docController before it builds the list. Row taps flow from
 * FilterAdapter through selectionSubject into onFilterTypeSelected, which writes the new type into
 * scanState. Pressing OK logs the choice, hands scanState and docController to the next activity
 * in one intent, and dismisses the dialog.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import app.config.keys.BooleanPreference
import app.config.keys.StringPreference
import app.contacts.model.ContactId
import app.di.ScreenVisitor
import app.documents.DocFilter
import app.documents.Document
import app.documents.Page
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import resources.StyleIds
import app.loan2.LoanDocFolder
import app.nexus.settings.AppPrefs
import app.util.getParcelableCompat

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.scanner.utils.ScannerUtils

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class NewScanFragment : SNDialogFragment() {

    /**
     * Both are filled by injectComponent at the start of onCreateDialog, so neither may be read
     * before that call.
     */
    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var scannerUtils: ScannerUtils

    /**
     * Carries the chosen filter type and the file directory to the next activity through the
     * launch intent.
     */
    private val scanState = Page()
    /**
     * The lazy initializer reads selectedFolder and docName, so both must be assigned before the
     * first access; onCreateDialog sets them just before it first touches docController.
     */
    private val docController: Document by lazy { createDocController() }
    private lateinit var adapter: FilterAdapter
    /**
     * Holds the FILTER_ID argument and stays null when the caller passed no default type. The OK
     * handler logs that null as "no recommendation".
     */
    private var filterId: Int? = null

    private var selectedFolder: LoanDocFolder? = null
    private lateinit var docName: String

    private fun createDocController(): Document = Document.create(selectedFolder, docName)

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        injectComponent(GlobalApplication.component())

        // Only DOC_NAME is always written by create. The Int and String keys below are guarded
        // with containsKey, because getInt returns 0 for a missing key and would be mistaken for a
        // real filter type.
        arguments?.let {
            selectedFolder = it.getParcelableCompat("SELECTED_FOLDER", LoanDocFolder::class.java)
            docName = it.getString("DOC_NAME") ?: ""

            // get file directory
            scanState.fileDir = scannerUtils.getDocsDir()

            docController.contact = it.getParcelableCompat<ContactId>("CONTACT_ID", ContactId::class.java)
            // Only the guid of each id is copied, and only when both the folder and that id are
            // present.
            selectedFolder?.loanID?.let { loanId ->
                docController.loanId = loanId.guid
            }
            selectedFolder?.loanAppID?.let { loanAppId ->
                docController.loanAppGuid = loanAppId.guid
            }
            if (it.containsKey("FILTER_ID")) {
                filterId = it.getInt("FILTER_ID")
                scanState.setFilterType(it.getInt("FILTER_ID"))
            }
            if (it.containsKey("ASSIGNMENT_ID")) {
                docController.assignmentId = it.getString("ASSIGNMENT_ID")
            }
        }
        // The result is always the same three rows in a fixed order: filter types 1, 3 and 2.
        val detailItems = DetailItem.createItems(scanState.getFilterType())

        // The adapter maps the current type to its row index. A type that matches no row selects
        // row 0.
        adapter = FilterAdapter(requireContext(), detailItems, scanState.getFilterType())
        // Each row tap that changes the selection emits its filter type here, which keeps
        // scanState in step with the radio buttons.
        adapter.selectionSubject.subscribe { onFilterTypeSelected(it) }

        val theme = StyleIds.alertDialogTheme
        val dialogBuilder = AlertDialog.Builder(activity, theme)
                .setTitle(ResourceIds2.new_scan_title)
                .setSingleChoiceItems(adapter, adapter.selectedPosition, null) // row clicks are handled by the adapter
                .setPositiveButton(ResourceIds2.ok) { _, _ -> onTakePictureClicked() }
                .setNegativeButton(ResourceIds2.cancel) { _, _ -> onCancelClicked() }
        return dialogBuilder.create()
    }

    private fun onFilterTypeSelected(filterType: Int) {
        scanState.setFilterType(filterType)
    }

    private fun onTakePictureClicked() {
        val bundle = Bundle()
        bundle.putInt("value", scanState.getFilterType())
        bundle.putString("filter_type_doc_name", docController.name)
        bundle.putBoolean("filter_type_no_recommendation", filterId == null)
        // Because the elvis binds tighter than ==, the current type is compared with filterId, or
        // with the adapter's selected type when filterId is null. Example: filterId 3 and the user
        // picks row 0 (type 1) gives 1 == 3, so false.
        bundle.putBoolean("filter_type_used_recommendation", scanState.getFilterType() == filterId ?: adapter.getFilterTypeAt(adapter.selectedPosition))

        // The event name is written only when none is stored, so an earlier upload event is kept.
        if (prefs.getString(StringPreference.CURRENT_DOC_UPLOAD_EVENT) == null) {
            prefs.putString(StringPreference.CURRENT_DOC_UPLOAD_EVENT, "SCAN_chose_take_picture")
        }

        logUtils.logEventWithBundle("SCAN_chose_take_picture", bundle)
        // Users who have not yet seen the scanner tips go to the tips screen instead of straight
        // to the camera.
        val clazz = if (prefs.getBoolean(BooleanPreference.HAS_SEEN_SCANNER_TIPS)) {
            AbstractScannerActivity.getCameraActivityClass()
        } else {
            ScannerTipsActivity::class.java
        }
        val intent = Intent(activity, clazz)
        // Both objects write into the same intent, so the next activity receives the filter choice
        // and the document details together.
        scanState.writeToIntent(intent)
        docController.putIntoIntent(intent)
        startActivity(intent)
        dismiss()
    }

    private fun onCancelClicked() {
        dismiss()
    }

    /**
     * Draws the rows itself and tracks the single selected position, because the dialog's own
     * choice listener is null.
     */
    private class FilterAdapter constructor(context: Context, private val items: Array<DetailItem>, selectedFilterType: Int?) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        val selectionSubject: PublishSubject<Int> = PublishSubject.create()

        /**
         * Example: with rows of types 1, 3, 2, a selected type of 2 starts at position 2, and a
         * type of 5 falls back to 0.
         */
        var selectedPosition = if (selectedFilterType == null) {
            0
        } else {
            indexOfFilterType(selectedFilterType)
        }
            private set

        /**
         * Re-tapping the selected row returns null and neither redraws nor emits. Any other row
         * updates the position, redraws so the radios move, emits the row's type and returns it;
         * for example, moving from 0 to 1 emits 3.
         */
        fun selectPosition(position: Int): Int? {
            return when (selectedPosition == position) {
                true -> null
                else -> {
                    selectedPosition = position
                    notifyDataSetChanged()
                    val filterType = getFilterTypeAt(position)
                    selectionSubject.onNext(filterType)
                    filterType
                }
            }
        }

        fun getFilterTypeAt(position: Int): Int {
            return items[position].filterType
        }

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled views keep their old state, so every field below, including visibility and
            // the click listener, is set again for each row.
            val view = convertView ?: inflater.inflate(LayoutIds.modaldialogpagescandocchooseritem, parent, false)

            val rowData = items[position]
            val titleView = view.findViewById<TextView>(ResourceIds.choose_item_title)
            titleView.text = titleView.context.getString(rowData.titleResId)

            val detailView = view.findViewById<TextView>(ResourceIds.choose_item_description)
            val descriptionResId = rowData.descriptionResId
            // A row without a description hides that view, so the row collapses to its title.
            if (descriptionResId == null) {
                detailView.visibility = View.GONE
            } else {
                detailView.text = detailView.context.getString(descriptionResId)
                detailView.visibility = View.VISIBLE
            }

            val radioView = view.findViewById<RadioButton>(ResourceIds.underlying_radio)
            radioView.isChecked = position == selectedPosition
            // The radio ignores touches so that taps reach the row's click listener, which alone
            // changes the selection.
            radioView.isClickable = false

            view.setOnClickListener { onItemClick(position, it) }

            return view
        }

        private fun onItemClick(position: Int, view: View) {
            selectPosition(position)
        }

        /**
         * indexOfFirst gives -1 when no row matches, and this maps it to row 0 so the index is
         * always valid.
         */
        fun indexOfFilterType(filterType: Int): Int = items.indexOfFirst { it.filterType == filterType }.let { if (it == -1) 0 else it }
    }

    private class DetailItem(val titleResId: Int, val descriptionResId: Int?, val filterType: Int) {

        companion object {

            val firstResIdValue: Int
                get() = ResourceIds2.recommended_detail_landscape_title

            val secondResIdValue: Int
                get() = ResourceIds2.recommended_detail_landscape_description

            val thirdResIdValue: Int
                get() = ResourceIds2.recommended_detail_receipts_title

            val fourthResIdValue: Int
                get() = ResourceIds2.recommended_detail_receipts_description

            val fifthResIdValue: Int
                get() = ResourceIds2.recommended_detail_simple_document_title

            val sixthResIdValue: Int
                get() = ResourceIds2.recommended_detail_simple_document_description

            /**
             * The selectedFilterType parameter does not affect the result; the row order and the
             * types 1, 3 and 2 are fixed.
             */
            fun createItems(selectedFilterType: Int): Array<DetailItem> {
                return arrayOf(
                    DetailItem(thirdResIdValue, fourthResIdValue, 1),
                    DetailItem(firstResIdValue, secondResIdValue, 3),
                    DetailItem(fifthResIdValue, sixthResIdValue, 2)
                )
            }
        }
    }

    companion object {

        /**
         * Null arguments are left out of the bundle, so the containsKey checks in onCreateDialog
         * can tell "not given" from a value. The fragment is shown at once under the tag "NewScan"
         * and is returned.
         */
        fun create(fm: FragmentManager, docName: String = "", contactId: ContactId? = null, defaultDocType: DocFilter? = null, assignmentId: String? = null, folder: LoanDocFolder? = null) =
            NewScanFragment().apply {
                val bundle = Bundle()
                bundle.putString("DOC_NAME", docName)
                run { contactId?.let { bundle.putParcelable("CONTACT_ID", it) } }
                // The dialog stores the filter's filterMode, not the DocFilter itself, and later
                // compares it with row filter types.
                run { defaultDocType?.let { bundle.putInt("FILTER_ID", it.filterMode) } }
                run { assignmentId?.let { bundle.putString("ASSIGNMENT_ID", it) } }
                run { folder?.let { bundle.putParcelable("SELECTED_FOLDER", it) } }
                arguments = bundle

                show(fm, "NewScan")
            }

        /** Shows the dialog for a new scan, as create does, without an assignment. */
        fun show(fm: FragmentManager, docName: String = "", contactId: ContactId? = null, defaultDocType: DocFilter? = null, folder: LoanDocFolder? = null) =
            create(fm, docName, contactId, defaultDocType, null, folder)
    }
}
