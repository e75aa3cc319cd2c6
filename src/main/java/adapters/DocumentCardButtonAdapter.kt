/*
 * Keeps the last folders and document types it was given, plus the current query. Each setter,
 * resetFilter and each published filter result rerun applyQuery. applyQuery rebuilds the two shown
 * lists and notifies the list. Group 0 shows matching folder names and group 1 shows matching
 * DocFilters. A group with no matches keeps its slot but hides its header.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import app.documents.DocFilter
import app.loan2.LoanDocFolder
import app.nexus.settings.CustomStringsStore
import com.ralmetia.R

/**
 * The document type chooser's list (com.ralmetia.scanner.controllers.DocTypeChooser): the names of
 * the loan's requested folders (recent items), then every document type (all items). Typing
 * filters both groups by name; a child is the folder's name (a String) or the DocFilter.
 */
class DocumentCardButtonAdapter(
    private val context: Context,
    private val customStrings: CustomStringsStore,
) : BaseExpandableListAdapter(), Filterable {

    /** The requested folders, as the last setRecentItems gave them. */
    var folders: List<LoanDocFolder> = emptyList()
        private set

    /** The document types, as the last setAllItems gave them. */
    var filters: List<DocFilter> = emptyList()
        private set

    /**
     * These are the query-filtered lists that the group and child methods read. Only applyQuery
     * rewrites them.
     */
    private var shownFolders: List<String> = emptyList()
    private var shownFilters: List<DocFilter> = emptyList()
    /**
     * Null means no query. applyQuery then matches the empty string, which every name contains, so
     * all items show.
     */
    private var query: CharSequence? = null

    /** Items that are no LoanDocFolder are left out. */
    fun setRecentItems(items: List<*>) {
        // The folder list is replaced, then the shown lists are rebuilt with the current query.
        folders = items.filterIsInstance<LoanDocFolder>()
        applyQuery()
    }

    fun setAllItems(items: List<DocFilter>) {
        filters = items
        applyQuery()
    }

    fun resetFilter() {
        query = null
        applyQuery()
    }

    private fun applyQuery() {
        // For example, the query "inc" keeps a folder named "Income" and a DocFilter whose value
        // is "W2 Income", because the match ignores case.
        val text = query?.toString().orEmpty()
        shownFolders = folders.map { it.name }.filter { it.contains(text, ignoreCase = true) }
        // Document types are matched on DocFilter.value.
        shownFilters = filters.filter { it.value.contains(text, ignoreCase = true) }
        notifyDataSetChanged()
    }

    /**
     * Any position other than 0 reads the document types.
     */
    private fun groupItems(groupPosition: Int): List<Any> =
        if (groupPosition == 0) shownFolders else shownFilters

    /**
     * There are always two groups, even when one is empty. getGroupView hides an empty group.
     */
    override fun getGroupCount() = 2

    override fun getChildrenCount(groupPosition: Int) = groupItems(groupPosition).size

    override fun getGroup(groupPosition: Int): String =
        if (groupPosition == 0) {
            // A blank custom term falls back to the app's own string.
            customStrings.getString("requested_docs_term").ifBlank { context.getString(R.string.docs_requested_documents) }
        } else {
            context.getString(R.string.docs_all_documents)
        }

    /**
     * A childPosition past the shown list throws IndexOutOfBoundsException.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any = groupItems(groupPosition)[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids are positions within their group, so the same id occurs in both groups.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled TextView is reused. Otherwise a platform one-line row is inflated.
        val view = convertView as? TextView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        // An empty group shows no header.
        view.text = if (getChildrenCount(groupPosition) == 0) "" else getGroup(groupPosition)
        // GONE also removes the header's space.
        view.visibility = if (getChildrenCount(groupPosition) == 0) View.GONE else View.VISIBLE
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        // A folder child is already its name. A DocFilter shows whatever its toString returns.
        view.text = getChild(groupPosition, childPosition).toString()
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        // Passes the constraint through unchanged. All the matching happens later in applyQuery.
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply { values = constraint }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The Filter framework calls publishResults on the UI thread, so the shown lists and
            // the notify change there.
            query = constraint
            applyQuery()
        }
    }
}
