/*
 * Binds one notification preference row made of a title, a master toggle and email and app channel
 * buttons inside a container that is shown while any channel is on. bind stores the item and sets
 * the toggle from the enabled flags while the listener is detached. It then shows and wires only
 * the buttons whose channel exists and is editable. Toggle changes and button clicks write keys
 * such as "<slug>_email" through updateSetting. Turning the last channel button off unchecks the
 * toggle, which then runs onToggleChanged.
 */
package app.notifications

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.theme.DrawableIds
import app.graphql.ResourceIds
import app.notifications.settings.NotificationPreference
import app.notifications.settings.NotificationSettingsViewModel
import app.util.hide
import app.util.show
import com.ralmetia.snui.widget.SNUICircularButton

class NotificationViewHolder(
    private val context: Context,
    private val view: View,
    private val viewModel: NotificationSettingsViewModel
) : RecyclerView.ViewHolder(view) {

    /**
     * This is the item from the latest bind and is read by hasAnyChannel; it stays null until the
     * first bind.
     */
    private var item: NotificationPreference? = null

    private val title: TextView = view.findViewById(ResourceIds.notificationTitle)
    private val toggle: ToggleButton = view.findViewById(ResourceIds.notificationToggle)
    private val emailButton: SNUICircularButton = view.findViewById(ResourceIds.emailChannelButton)
    private val pushButton: SNUICircularButton = view.findViewById(ResourceIds.pushChannelButton)
    private val detailsContainer: LinearLayout = view.findViewById(ResourceIds.channelButtonsContainer)

    /**
     * Applies the toggle to every channel the item has. For example, checking it with hasEmail and
     * hasPush depresses both buttons and writes slug_email=true and slug_push=true. The sms
     * setting has no button but is still written.
     */
    private fun onToggleChanged(item: NotificationPreference?, toggle: CompoundButton, checked: Boolean) {
        if (checked) {
            detailsContainer.show()
        } else {
            detailsContainer.hide()
        }
        if (item?.hasEmail == true) { emailButton.depressed = checked }
        if (item?.hasPush == true) { pushButton.depressed = checked }

        if (item?.hasEmail == true) viewModel.updateSetting("${item.slug}_email", checked)
        if (item?.hasPush == true) viewModel.updateSetting("${item.slug}_push", checked)
        if (item?.hasSms == true) viewModel.updateSetting("${item.slug}_sms", checked)

    }

    /**
     * Flips the email channel and saves it. If email is now off and push is off or not visible,
     * the container collapses and the toggle is unchecked, so its listener writes false for every
     * channel the item has. For example, with email on and push hidden, a click writes
     * slug_email=false and then turns the toggle off.
     */
    private fun onEmailClicked(emailButton: SNUICircularButton, item: NotificationPreference, view: View) {
        emailButton.depressed = !emailButton.depressed
        viewModel.updateSetting("${item.slug}_email", emailButton.depressed)
        if (!emailButton.depressed && (!pushButton.depressed || pushButton.visibility != View.VISIBLE)) {
            detailsContainer.hide()
            toggle.setChecked(false)
        }
    }

    /**
     * Mirrors the email handler but checks only whether the email button is depressed, not whether
     * it is visible.
     */
    private fun onPushClicked(pushButton: SNUICircularButton, item: NotificationPreference, view: View) {
        pushButton.depressed = !pushButton.depressed
        viewModel.updateSetting("${item.slug}_push", pushButton.depressed)
        if (!pushButton.depressed && !emailButton.depressed) {
            detailsContainer.hide()
            toggle.setChecked(false)
        }
    }

    /**
     * SMS counts too, so an item with only smsEnabled still checks the toggle; with no item bound
     * this returns false.
     */
    private fun hasAnyChannel(): Boolean {
        item?.let {
            return it.emailEnabled || it.pushEnabled || it.smsEnabled
        }
        return false
    }

    fun bind(item: NotificationPreference?) {
        this.item = item
        title.setText(item?.title)
        // Detach the listener of a previously bound item so setting the state does not update its settings
        toggle.setOnCheckedChangeListener(null)
        toggle.setChecked(hasAnyChannel())
        // The listener captures the item bound here, so later toggles act on that item.
        toggle.setOnCheckedChangeListener { it, checked -> onToggleChanged(item, it, checked) }
        if (!hasAnyChannel()) { detailsContainer.hide() } else { detailsContainer.show() }
        // Hiding first keeps a recycled holder from showing a button left over from an item that
        // lacks the channel.
        emailButton.hide()
        if (item?.hasEmail == true && item.emailEditable) {
            emailButton.show()
            emailButton.label = "EMAIL"
            emailButton.setImageDrawable(ContextCompat.getDrawable(emailButton.context, DrawableIds.emailIcon))
            emailButton.depressed = item.emailEnabled
            emailButton.setOnClickListener { onEmailClicked(emailButton, item, it) }
        }
        pushButton.hide()
        if (item?.hasPush == true && item.pushEditable) {
            pushButton.show()
            pushButton.label = "APP"
            pushButton.setImageDrawable(ContextCompat.getDrawable(pushButton.context, DrawableIds.appIcon))
            pushButton.depressed = item.pushEnabled
            pushButton.setOnClickListener { onPushClicked(pushButton, item, it) }
        }
    }

}
