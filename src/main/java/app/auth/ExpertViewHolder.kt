/*
 * Shows an AuthenticationAction's label on a button and passes the action to the handler on tap.
 */
package app.auth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleButtonBinding

class ExpertViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

  fun bind(action: AuthenticationAction, clickHandler: Function1<AuthenticationAction, Unit>) {
    val binding = SingleButtonBinding.bind(rootView)
    binding.actionButton.text = action.label
    // Replaces any listener left from an earlier bind, so recycled rows report their current
    // action.
    binding.actionButton.setOnClickListener { clickHandler(action) }
  }
}
