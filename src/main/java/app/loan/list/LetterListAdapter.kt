/*
 * Shows a list of letters in a RecyclerView and turns taps into a stream: each holder gets
 * clicks::onNext as its click handler, so tapping a row emits that row's DynamicLetter to every
 * subscriber of clicks. setLetters replaces the whole list and redraws all rows.
 */
package app.loan.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutIds
import app.loan2.DynamicLetter
import io.reactivex.subjects.PublishSubject

class LetterListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val clicks: PublishSubject<DynamicLetter> = PublishSubject.create()

    private var letters: List<DynamicLetter> = emptyList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun bindLetter(holder: LetterViewHolder, i: Int) {
        holder.bind(letters[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LetterViewHolder {
        // Every holder created here is a LetterViewHolder, which is why onBindViewHolder can cast
        // without checking the view type.
        return LetterViewHolder(inflater.inflate(LayoutIds.letterItem, parent, false), clicks::onNext)
    }

    fun setLetters(letters: List<DynamicLetter>?) {
        // A null list is stored as empty, so the adapter then reports 0 items.
        this.letters = letters ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return letters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindLetter(holder as LetterViewHolder, position)
    }
}
