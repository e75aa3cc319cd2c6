/*
 * Shows a list of NotificationPreference rows in a RecyclerView. Submitted lists are diffed by
 * slug for identity and by equality for contents. Each row is inflated from one layout and handed
 * to a NotificationViewHolder that shares the adapter's context and settings view model, so edits
 * made in a row go straight to that view model.
 */
package app.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.graphql.LayoutIds
import app.notifications.settings.NotificationPreference
import app.notifications.settings.NotificationSettingsViewModel

class NotificationAdapter(
    private val context: Context,
    private val viewModel: NotificationSettingsViewModel
) : ListAdapter<NotificationPreference, NotificationViewHolder>(diffCallback) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    companion object {
        // Rows with the same slug count as the same item, so a changed preference is rebound in
        // place rather than removed and reinserted; the contents check relies on
        // NotificationPreference's equals.
        private val diffCallback = object : DiffUtil.ItemCallback<NotificationPreference>() {
            override fun areItemsTheSame(oldItem: NotificationPreference, newItem: NotificationPreference): Boolean {
                return oldItem.slug == newItem.slug
            }

            override fun areContentsTheSame(oldItem: NotificationPreference, newItem: NotificationPreference): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = inflater.inflate(LayoutIds.notificationSettingItem, parent, false)
        return NotificationViewHolder(context, view, viewModel)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // getItem reads from the list most recently passed to submitList.
        holder.bind(getItem(position))
    }

}
