/*
 * Feeds a RecyclerView with an underwriting findings summary. SummaryData.buildRows rebuilds its
 * rows as one flat list on every count, type and bind query. Each row's runtime class picks a view
 * type, onCreateViewHolder maps that type to a holder, and bindItem passes the row to the holder.
 * Clicking a header row after the first flips that section's flag in SummaryData.headerExpanded
 * and calls notifyDataSetChanged. The next buildRows then adds or drops that header's rows, so the
 * item count, types and bindings all agree.
 */
package com.ralmetia.underwriting.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.snui.widget.SNUIInput
import app.summary.ReportItem
import app.summary.ReportItem2
import app.graphql.LayoutIds
import app.viewholder.BaseViewHolder
import app.viewholder.DUItemViewHolder
import app.viewholder.HeaderViewHolder
import app.viewholder.PlaceholderViewHolder

class SummaryAdapter(private val context: Context, private var data:  SummaryData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The flag is read with a false default. Position 0 gets no icon and no click handler. Any
     * String row is typed as a header, so a string inside a section's rows also becomes clickable
     * and adds its own key to the map.
     */
    fun bindItem(viewHolder: BaseViewHolder, position: Int) {
        val dataRows = data.buildRows()
        val currentRow = dataRows[position]
        var collapsed = data.headerExpanded[currentRow] ?: false
        if (currentRow != null) viewHolder.bindItem(currentRow)
        if (viewHolder is HeaderViewHolder && position > 0) {
            viewHolder.showIcon(collapsed)
            if (currentRow is String) {
                viewHolder.itemView.setOnClickListener {
                    // The listener flips this captured local copy of the flag.
                    // notifyDataSetChanged then rebinds every row, which rereads the stored flag.
                    collapsed = !collapsed
                    data.headerExpanded[currentRow] = collapsed
                    viewHolder.showIcon(collapsed)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER_TOP -> HeaderViewHolder(View.inflate(context, LayoutIds.summary_header_top, null))
            TYPE_HEADER_ITEM -> HeaderViewHolder(View.inflate(context, LayoutIds.summary_header_item, null))
            // Text and key-value rows use the same SNUIInput holder construction but keep separate
            // view types.
            TYPE_TEXT -> DUItemViewHolder(SNUIInput(context))
            TYPE_TABLE -> DUItemViewHolder(View.inflate(context, LayoutIds.summary_table, null))
            TYPE_RECOMMENDATION -> DUItemViewHolder(View.inflate(context, LayoutIds.summary_recommendation, null))
            TYPE_KEYVALUE -> DUItemViewHolder(SNUIInput(context))
            TYPE_NOTES -> DUItemViewHolder(View.inflate(context, LayoutIds.summary_notes, null))
            TYPE_LIST -> DUItemViewHolder(View.inflate(context, LayoutIds.summary_list, null))
            TYPE_FACTORS -> DUItemViewHolder(LinearLayout(context))
            TYPE_TREND -> DUItemViewHolder(View.inflate(context, LayoutIds.summary_trend, null))
            TYPE_SCORE -> DUItemViewHolder(View.inflate(context, LayoutIds.summary_score, null))
            TYPE_TABLE_ITEM -> DUItemViewHolder(View.inflate(context, LayoutIds.summary_table_item, null))
            else -> PlaceholderViewHolder(View(context))
        }
    }

    override fun getItemCount() = data.buildRows().size

    /**
     * Branches are tested top to bottom and the first match wins. A null or unlisted row falls
     * through to the default type 0, which onCreateViewHolder turns into a placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        val currentRow = data.buildRows()[position]
        return when {
            currentRow is String -> {
                if (position == 0)
                    TYPE_HEADER_TOP
                else
                    TYPE_HEADER_ITEM
            }
            currentRow is ReportItem.Item.TextEntry -> {
                TYPE_TEXT
            }
            currentRow is ReportItem.Recommendation -> {
                TYPE_RECOMMENDATION
            }
            currentRow is ReportItem2 -> {
                TYPE_TABLE
            }
            currentRow is ReportItem.Item.KeyValueEntry -> {
                TYPE_KEYVALUE
            }
            currentRow is ReportItem.Item.NumericEntry -> {
                TYPE_NOTES
            }
            currentRow is ReportItem.ListSection -> {
                TYPE_LIST
            }
            currentRow is ReportItem.FactorSection -> {
                TYPE_FACTORS
            }
            currentRow is ReportItem.NamedTable -> {
                TYPE_TREND
            }
            currentRow is ReportItem.ScoreSection -> {
                TYPE_SCORE
            }
            currentRow is ReportItem.TableItem -> {
                TYPE_TABLE_ITEM
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder

        bindItem(viewHolder, position)
    }

    /**
     * Holds the section data. The flag map is its only mutable state, and it persists across every
     * buildRows call.
     */
    class SummaryData(private val recommendation: ReportItem.Recommendation, private val summaryList: List<ReportItem>, private val headerList: List<String>, private val dataMap:Map<String, List<Any?>>) {
        // A header's rows are listed only while its flag is false; every header starts with true.
        val headerExpanded : MutableMap<Any?, Boolean> = mutableMapOf<Any?, Boolean>(*headerList.map { it to true }.toTypedArray())

        /**
         * Example: two summary items and headers A and B, where A's flag is false and dataMap[A]
         * has three rows. The list is the title, the recommendation, the two summary items, A, its
         * three rows, then B: nine rows. A header missing from dataMap adds only itself. Duplicate
         * headers share one flag key.
         */
        fun buildRows() : List<Any?> {
            val dataRows = mutableListOf<Any?>()
            dataRows.add("res:du.summary_of_findings")
            dataRows.add(recommendation)
            dataRows.addAll(summaryList)
            headerList.forEach {
                dataRows.add(it)
                if (headerExpanded[it] == false) {
                    dataMap[it]?.let { dataRows.addAll(it) }
                }
            }
            return dataRows
        }
    }
    /**
     * Values start at 1, so none collides with the 0 that super.getItemViewType returns for
     * unmatched rows.
     */
    companion object {
        private const val TYPE_HEADER_TOP = 1
        private const val TYPE_HEADER_ITEM = 2
        private const val TYPE_TEXT = 3
        private const val TYPE_TABLE = 4
        private const val TYPE_RECOMMENDATION = 5
        private const val TYPE_KEYVALUE = 6
        private const val TYPE_NOTES = 7
        private const val TYPE_LIST = 8
        private const val TYPE_FACTORS = 9
        private const val TYPE_TREND = 10
        private const val TYPE_SCORE = 11
        private const val TYPE_TABLE_ITEM = 12
    }
}
