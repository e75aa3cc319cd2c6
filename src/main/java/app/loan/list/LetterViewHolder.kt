/*
 * Fills one letter row with the borrower's initials, the amount, the letter's name and its
 * creation date, and sends taps on the whole row to the handler the adapter supplies.
 */
package app.loan.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.ResourceIds
import app.loan2.DynamicLetter
import app.util.DateFormats
import app.util.StringHelpers
import com.ralmetia.snui.widget.SNUIAvatar

class LetterViewHolder(v: View, private val clickHandler: (DynamicLetter) -> Unit) : RecyclerView.ViewHolder(v) {

    fun bind(letter: DynamicLetter) = with(itemView) {
        // The first and last space-separated words give the initials, so "Mary Ann Lee" passes
        // "Mary" and "Lee", and a one-word name is passed as both parts.
        findViewById<SNUIAvatar>(ResourceIds.letterAvatar).setInitialsState(
                letter.borrowerName.split(" ").first(), "", letter.borrowerName.split(" ").last())
        // Set on every bind so a recycled row reports the letter it now shows.
        setOnClickListener { clickHandler.invoke(letter) }
        findViewById<TextView>(ResourceIds.letterAmount).text = StringHelpers.formatCurrency(letter.letterAmount)
        findViewById<TextView>(ResourceIds.letterNote).text = letter.letterName
        findViewById<TextView>(ResourceIds.letterDate).text = DateFormats.formatDottedMonth(letter.createdAt)
    }
}
