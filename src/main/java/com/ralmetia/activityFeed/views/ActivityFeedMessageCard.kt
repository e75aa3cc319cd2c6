/*
 * Renders the messages card in the activity feed. setData accepts only an EditableTask and uses
 * its offset to choose between an empty-state image and a subtitle. It then draws a Compose row
 * with a number badge and a pluralized caption for that same offset. Once data is bound, a tap
 * sends the hosting ActivityFeedActivity's nav controller to nav_messages. Every constructor
 * inflates the same binding into this view and forces full width with wrap-content height, so
 * setData can always reach the binding.
 */
package com.ralmetia.activityFeed.views

import activityfeed.EditableTask
import activityfeed.FeedItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import app.R
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import app.ui2.NumberBadge as Badge
import app.ui.binding.RalmeTiaCardBinding
import app.design.Content as ContentScreen
import app.design.ThemeAccessors
import app.util.hide as gone
import app.util.show

class ActivityFeedMessageCard : BasicActivityCard {
    /**
     * The three constructors repeat the same inflate and layout-param steps. Change all of them
     * together so that views built from code and views built from XML end up alike.
     */
    constructor(context: Context) : super(context) {
        binding = RalmeTiaCardBinding.inflate(LayoutInflater.from(context), this, true)
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = RalmeTiaCardBinding.inflate(LayoutInflater.from(context), this, true)
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = RalmeTiaCardBinding.inflate(LayoutInflater.from(context), this, true)
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The caption's plural form follows count. In English, count 1 picks the singular quantity
     * string and count 3 picks the plural one, and the badge shows the same number.
     */
    @Composable
    private fun Content(count: Int, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Badge(count)
            Text(
                text = pluralStringResource(
                    R.plurals.messageFormat,
                    count
                ),
                modifier = Modifier.padding(start = 4.dp),
                style = ThemeAccessors.localExtras.caption
            )
        }
    }

    /**
     * This has no initializer because each constructor assigns it right after super, before
     * anything else reads it.
     */
    private val binding: RalmeTiaCardBinding

    /**
     * The cast assumes the card sits in an ActivityFeedActivity. With any other context, the tap
     * throws ClassCastException.
     */
    private fun onCardClicked(v: View) {
        (context as ActivityFeedActivity).navController.navigate(R.id.nav_messages)
    }

    /**
     * A null item returns quietly and leaves the card as it was. A non-null item of any other type
     * throws.
     */
    override fun setData(cardData: FeedItem?) {
        if (cardData == null) {
            return
        }
        val data: EditableTask
        if (cardData !is EditableTask) {
            throw Exception("MessageCardData data incorrect")
        }
        data = cardData
        // Offset 0 with position 0 or more shows the empty-state image, and offset 1 or more shows
        // the subtitle. A negative offset, or offset 0 with a negative position, skips both
        // branches, so the card keeps whatever visibility it already had.
        if (data.offset == 0 && data.position >= 0) {
            binding.messageCardLayout.visibility = View.VISIBLE
            binding.progressBar.gone()
            binding.imageView.show()
            binding.imageView.background =
                ResourcesCompat.getDrawable(resources, R.drawable.empty_state, null)
            binding.subtitleText.gone()
        } else if (data.offset > 0) {
            binding.messageCardLayout.visibility = View.VISIBLE
            binding.progressBar.gone()
            binding.imageView.gone()
            binding.subtitleText.show()
            binding.subtitleText.text = data.subtitle
        }
        // The Compose row is set on every non-null bind, even when neither branch matched. For
        // example, offset 3 shows a badge of 3 with the plural caption.
        binding.composeView.show()
        binding.composeView.setContent {
            ContentScreen {
                Content(data.offset)
            }
        }
        // The listener is set on each bind and replaces any earlier one.
        setOnClickListener(this::onCardClicked)
    }
}
