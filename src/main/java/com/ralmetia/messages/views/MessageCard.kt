/*
 * A ConstraintLayout that shows one message. setData inflates the layout into this view, binds it,
 * and fills in the title, relative date, optional context title, source-prefixed text and read
 * styling. setData must run before onClick or any write to read, because binding and message are
 * lateinit. onClick marks the card read, which changes the title font through the setter, and then
 * reports the message to the hosting MessagesActivity.
 */
package com.ralmetia.messages.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.ui.binding.LoanDocFolder
import app.util.DateFormats
import app.util.StringHelpers
import app.util.StringHelpers.resolveResourceStringFromView
import app.util.ViewExtensions
import app.util.hide
import app.util.show
import app.common.theme.AnimatorIds
import app.graphql.ResourceIds2
import app.graphql.LayoutIds
import com.ralmetia.messages.controllers.MessagesActivity
import messages.Message
import messages.IdParser as MessageSource

/** A custom view that displays a single message item. */
class MessageCard : ConstraintLayout {
  /**
   * The setter only swaps the title font; it leaves the unread indicator and message.isRead
   * unchanged.
   */
  var read: Boolean = false
    set(value) {
      field = value
      binding.title.typeface =
          if (value) ResourcesCompat.getFont(context, AnimatorIds.readTitle)
          else ResourcesCompat.getFont(context, AnimatorIds.markedUnreadTitle)
    }

  lateinit var message: Message

  private lateinit var binding: LoanDocFolder

  /** [View] constructors */
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context, attrs, defStyleAttr)

  fun setData(cardData: Message) {
    /* setup inflater and view */
    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    // Replaces any params from the parent with full width and content height.
    layoutParams =
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    inflater.inflate(LayoutIds.messageCard, this, true)
    binding = LoanDocFolder.bind(this)

    /* setup ripple background */
    with(ViewExtensions) { binding.messageCard.applyRippleBackground() }

    /* setup message data */
    message = cardData
    /* set title resource */
    binding.title.text = cardData.title.resolveResourceStringFromView(this)

    binding.date.text =
        DateFormats.formatRelativeDay(cardData.createdAt).resolveResourceStringFromView(this)

    // A null, empty or whitespace-only context title hides that row.
    if (!cardData.contextTitle.isNullOrBlank()) {
      binding.contextTitle.text = cardData.contextTitle
      binding.contextTitle.isVisible = true
    } else {
      binding.contextTitle.isVisible = false
    }

    binding.contextTitle.text = cardData.contextTitle

    // message text with source name prepended if available
    val source: MessageSource? = cardData.source
    // With a source, the text becomes the formatted prefix resource plus one space, then the
    // message text; without one, the text is shown as is.
    val sourcePrefix = source?.let { context.getString(ResourceIds2.messageSourcePrefix, source.displayName) + " " } ?: ""
    binding.messageText.text = sourcePrefix + cardData.messageText

    // bind the unread indicator
    if (!cardData.isRead) {
      // Shown while the message is unread, as the title's font shows.
      binding.unreadIndicator.show()
    } else {
      binding.unreadIndicator.hide()
    }

    // The font is set directly rather than through read, so the read field stays false after
    // setData whatever isRead is.
    if (cardData.isRead) {
      binding.title.typeface = ResourcesCompat.getFont(context, AnimatorIds.readTitle)
    } else {
      binding.title.typeface = ResourcesCompat.getFont(context, AnimatorIds.unreadTitle)
    }
  }

  fun onClick() {
    // The font changes before the activity handles the click. The cast throws ClassCastException
    // if the card's context is anything other than MessagesActivity.
    read = true
    (context as MessagesActivity).handleMessageClick(message)
  }
}
