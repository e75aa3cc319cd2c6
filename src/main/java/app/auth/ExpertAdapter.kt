/*
 * RecyclerView adapter that shows one single_button row per AuthenticationAction and republishes
 * button taps on clicks. onBindViewHolder hands each holder the subject's onNext, so a tap emits
 * that row's action to subscribers, while setItems replaces the list and picks the change
 * notification.
 */
package app.auth

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.R
import io.reactivex.subjects.PublishSubject

class ExpertAdapter(context: Context) : RecyclerView.Adapter<ExpertViewHolder>() {
  private val inflater = LayoutInflater.from(context)
  private var items: List<AuthenticationAction> = emptyList()
  private val clickSubject = PublishSubject.create<AuthenticationAction>()
  val clicks: PublishSubject<AuthenticationAction>
    get() = clickSubject

  override fun onBindViewHolder(holder: ExpertViewHolder, position: Int) {
    holder.bind(items[position], clickSubject::onNext)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpertViewHolder {
    val view = inflater.inflate(R.layout.single_button, parent, false)
    return ExpertViewHolder(view)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * Non-empty input after an empty list is reported as an insert, otherwise as a full data change;
   * null or empty input removes every old row, e.g. three rows followed by null gives
   * notifyItemRangeRemoved(0, 3).
   */
  fun setItems(newItems: List<AuthenticationAction>?) {
    if (newItems != null && newItems.isNotEmpty()) {
      val wasEmpty = items.isEmpty()
      items = newItems
      if (wasEmpty) {
        notifyItemRangeInserted(0, newItems.size)
      } else {
        notifyDataSetChanged()
      }
    } else {
      val size = items.size
      items = newItems ?: emptyList()
      notifyItemRangeRemoved(0, size)
    }
  }
}
