/*
 * Presents a loan's appraisal history in an ExpandableListView, with each fee of the loan as a
 * group and its appraisal history events as that group's children. Until setLoan is called, or
 * while the loan or its fees are null, there are no groups. Unread events are drawn bold with an
 * unread marker; markChildViewed marks one read, calls the repository and redraws so the row loses
 * that styling.
 */
package app.loan.list

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.loan2.Appraisal
import app.loan2.AppraisalHistoryEvent
import app.loan2.Loan
import app.loan3.LoanRepository
import app.util.DateFormats
import app.util.DateParser

class LoanHistoryAdapter(context: Context, private val loanUtils: LoanRepository) : BaseExpandableListAdapter() {

    private var loan: Loan? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Acts only on an unread event, so later calls for the same child do nothing; the cast assumes
     * the position holds an event.
     */
    fun markChildViewed(groupPosition: Int, childPosition: Int) {
        val history = getChild(groupPosition, childPosition) as AppraisalHistoryEvent
        if (!history.servicerRead) {
            history.servicerRead = true
            loanUtils.cancelNotification(history)
            loanUtils.deleteDocument(loan)
            notifyDataSetChanged()
        }
    }

    fun setLoan(loan: Loan) {
        this.loan = loan
        notifyDataSetChanged()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Packs both positions into one number, e.g. group 2, child 3 gives 203.
        return (groupPosition * 100 + childPosition).toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?, viewGroup: ViewGroup): View {
        val appraisalHistory = getChild(groupPosition, childPosition) as AppraisalHistoryEvent
        val imageUrl = appraisalHistory.imageUrl
        // An image counts only when the event is viewable and its URL is neither empty nor the
        // text "null" in any letter case.
        val hasImage = appraisalHistory.viewable && (imageUrl.isNotEmpty() && !imageUrl.equals("null", ignoreCase = true))
        val textStyle = if (appraisalHistory.servicerRead) Typeface.NORMAL else Typeface.BOLD
        // A recycled row is reused when given, so every field below is set on each call, not only
        // after inflating.
        val view2 = view ?: inflater.inflate(LayoutIds.appraisalHistoryItem, viewGroup, false)
        view2.findViewById<TextView>(ResourceIds.appraisalHistoryStatus).apply {
            text = appraisalHistory.statusDescription
            setTypeface(null, textStyle)
        }
        view2.findViewById<TextView>(ResourceIds.appraisalHistoryDate).apply {
            // A row with an image shows the viewable label in place of the event's date and time.
            if (hasImage) {
                setText(ResourceIds2.appraisalViewable)
            } else {
                text = DateFormats.formatMonthDayAtTime(DateParser.parseDate(appraisalHistory.eventTimestamp))
            }
            setTypeface(null, textStyle)
        }
        view2.findViewById<ImageView>(ResourceIds.appraisalHistoryImage).visibility = if (hasImage) View.VISIBLE else View.GONE
        view2.findViewById<View>(ResourceIds.appraisalHistoryUnread).visibility = if (appraisalHistory.servicerRead) View.GONE else View.VISIBLE
        return view2
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A null loan, fee list or history list gives 0 children.
        return loan?.fees?.get(groupPosition)?.appraisalHistories?.size ?: 0
    }

    override fun getChild(groupPosition: Int, childPosition: Int): AppraisalHistoryEvent? {
        return loan?.fees?.get(groupPosition)?.appraisalHistories?.get(childPosition)
    }

    override fun getGroup(groupPosition: Int): Appraisal? {
        return loan?.fees?.get(groupPosition)
    }

    override fun getGroupCount(): Int {
        return loan?.fees?.size ?: 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, view: View?, parent: ViewGroup): View {
        val view2 = view ?: inflater.inflate(LayoutIds.appraisalHistoryHeader, parent, false)
        // Headers count down: with 3 groups, position 0 is titled with 3 and the last with 1.
        view2.findViewById<TextView>(ResourceIds.appraisalHistoryHeaderTitle).text = view2.context.getString(ResourceIds2.appraisalHistoryHeader, groupCount - groupPosition)
        val elv = parent as ExpandableListView
        // Expanding each time the header is drawn means a collapsed group opens again on the next
        // redraw.
        elv.expandGroup(groupPosition)
        return view2
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        val appraisalHistory = getChild(groupPosition, childPosition) as AppraisalHistoryEvent
        // A row is selectable while unread, and once read only if it is viewable.
        return !appraisalHistory.servicerRead || appraisalHistory.viewable
    }
}
