/*
 * Backs a searchable, letter-indexed list of glossary entries. setItems stores the full list and
 * either shows it directly or runs the filter. The filter ranks matches on a worker thread and
 * records the lower-cased query, then publishResults swaps in the visible rows and rebuilds the
 * letter index. getView paints each row, highlighting the query's first match, and any row touch
 * hides the soft keyboard.
 */
package app.glossary

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.SectionIndexer
import android.widget.TextView
import app.R.layout as LayoutIds
import app.R.id as ResourceIds
import data.glossary.GlossaryItem
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale

class GlossaryAdapter(private val context: Activity) : BaseAdapter(), SectionIndexer, Filterable {

    /**
     * First position in the visible list for each upper-cased initial, rebuilt whenever the
     * visible list changes.
     */
    private val letterPositions = HashMap<Char, Int>()
    /**
     * Initials in ascending order; a section index is a position in this list.
     */
    private val sectionLetters = ArrayList<Char>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Full unfiltered data, locked because setItems writes it while performFiltering copies it on
     * the filter's worker thread.
     */
    private val allItems = ArrayList<GlossaryItem>()
    private val filter = GlossaryFilter()
    /**
     * Rows currently shown; every list-facing method reads this, not allItems.
     */
    private var visibleItems: List<GlossaryItem> = ArrayList<GlossaryItem>()
    /**
     * Lower-cased text of the latest filter run, or null before any run; getView highlights it.
     */
    private var query: String? = null

    private val touchListener = View.OnTouchListener { _: View?, _: MotionEvent? -> onListTouched() }

    override fun getCount(): Int {
        return visibleItems.size
    }

    override fun getItem(position: Int): Any {
        return visibleItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val rowView = if (convertView == null) {
            inflater.inflate(LayoutIds.glossary_list_item, viewGroup, false)
        } else {
            convertView
        }

        val item = visibleItems[position]
        val title = item.title
        val description = item.description
        val queryText = query
        // Title and query are both lower-cased, so the match ignores case while the span indexes
        // the original title: for "Apple" and query "pp", indexOf gives 1 and the yellow span
        // covers 1 to 3.
        val titlePos = if (queryText == null) {
            -1
        } else {
            title.lowercase(Locale.ROOT).indexOf(queryText)
        }
        if (titlePos != -1) {
            val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(title)
            val bg = BackgroundColorSpan(Color.YELLOW)
            spannable.setSpan(bg, titlePos, titlePos + (queryText?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            rowView.findViewById<TextView>(ResourceIds.glossary_title).text = spannable
        } else {
            rowView.findViewById<TextView>(ResourceIds.glossary_title).text = title
        }
        rowView.findViewById<TextView>(ResourceIds.glossary_description).text = description
        // The same first-match highlight, applied to the description.
        val descPos = if (queryText == null) {
            -1
        } else {
            description.lowercase(Locale.ROOT).indexOf(queryText)
        }
        if (descPos != -1) {
            val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(description)
            val bg = BackgroundColorSpan(Color.YELLOW)
            spannable.setSpan(bg, descPos, descPos + (queryText?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            rowView.findViewById<TextView>(ResourceIds.glossary_description).text = spannable
        } else {
            rowView.findViewById<TextView>(ResourceIds.glossary_description).text = description
        }

        rowView.setOnTouchListener(touchListener)
        return rowView
    }

    override fun getSections(): Array<Any> = sectionLetters.toTypedArray<Any>()

    /**
     * sectionIndex must lie within getSections or the list lookup throws; a letter absent from the
     * map gives -1.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        val letter = sectionLetters[sectionIndex]
        return letterPositions[letter] ?: -1
    }

    override fun getSectionForPosition(position: Int): Int {
        // A visible row takes the section of its own first letter, since the rows need not be in
        // letter order. Otherwise walks the sections from last to first and returns the first one
        // that starts at or before the position. With A at 0 and B at 5, position 7 gives 1.
        if (position in visibleItems.indices) {
            val own = sectionLetters.indexOf(visibleItems[position].title[0].uppercaseChar())
            if (own >= 0) return own
        }
        for (i in sectionLetters.indices.reversed()) {
            if (position >= (letterPositions[sectionLetters[i]] ?: 0)) return i
        }
        return 0
    }

    override fun getFilter(): Filter = filter

    /**
     * Every title must be non-empty, since buildSectionIndex reads its first character. With an
     * empty activityFilter the rows change at once; otherwise they change only when the
     * asynchronous filter publishes.
     */
    fun setItems(newData: List<GlossaryItem>, activityFilter: CharSequence) {
        synchronized(allItems) {
            allItems.clear()
            allItems.addAll(newData)
        }
        if (activityFilter.isEmpty()) {
            visibleItems = newData
            buildSectionIndex(newData)
            notifyDataSetChanged()
        } else {
            filter.filter(activityFilter)
        }
    }

    private inner class GlossaryFilter : Filter() {

        // Items whose heading starts with the query come first, followed by
        // items containing it anywhere in heading or detail.
        override fun performFiltering(cs: CharSequence): FilterResults {
            val filterText = cs.toString().lowercase(Locale.ROOT)
            query = filterText

            // Works on a snapshot so setItems can replace the data while this loop runs.
            val items = synchronized(allItems) { ArrayList(allItems) }
            val startsWithList = ArrayList<GlossaryItem>(items.size)
            val alsoContains = ArrayList<GlossaryItem>(items.size)

            // Each bucket keeps the order of allItems. An empty query matches every title by
            // startsWith, so all items return in their original order.
            for (item in items) {
                val title = item.title.lowercase(Locale.ROOT)
                if (title.startsWith(filterText)) {
                    startsWithList.add(item)
                } else {
                    val description = item.description.lowercase(Locale.ROOT)
                    if (title.contains(filterText) || description.contains(filterText)) {
                        alsoContains.add(item)
                    }
                }
            }

            val finalList = ArrayList<GlossaryItem>(items.size)
            finalList.addAll(startsWithList)
            finalList.addAll(alsoContains)

            return FilterResults().apply {
                values = finalList
                count = finalList.size
            }
        }

        /**
         * Runs on the UI thread after performFiltering; rows, index and notification change
         * together so section lookups match the rows shown.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            visibleItems = filterResults.values as List<GlossaryItem>
            buildSectionIndex(visibleItems)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns false so the touch is not consumed and the row still handles it.
     */
    private fun onListTouched(): Boolean {
        hideKeyboard()
        return false
    }

    // Maps each upper-cased first letter to the position of its first item.
    private fun buildSectionIndex(items: List<GlossaryItem>) {
        letterPositions.clear()
        sectionLetters.clear()
        // Only the first item per letter is kept. For titles beta, Alpha, bravo this maps B to 0
        // and A to 1, while sections sort to A, B.
        for (i in items.indices) {
            val c = items[i].title[0].uppercaseChar()
            if (!letterPositions.containsKey(c)) {
                letterPositions[c] = i
            }
        }
        val keys = ArrayList(letterPositions.keys)
        Collections.sort(keys)
        keys.forEach { sectionLetters.add(it) }
    }

    fun hideKeyboard() {
        // Does nothing when no view has focus, as there is no window token to use.
        val view = context.currentFocus
        if (view != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
