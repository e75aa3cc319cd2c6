/*
 * Builds one clickable row view. Each createView call inflates a fresh binding, loads the drawable
 * named by the icon key, fills the text views and sets the stored listener over a ripple
 * background.
 */
package app.contact

import app.ui.binding.StatusItemBinding
import app.util.ViewExtensions.applyRippleBackground
import android.content.Context
import android.view.LayoutInflater
import android.view.View

class ActionRowItem(
    var action: View.OnClickListener,
    var title: String,
    private var icon: String,
    private var infoDetail: String
) : ViewFactory() {

    override fun createView(context: Context): View {
        val binding = StatusItemBinding.inflate(LayoutInflater.from(context))
        // Drawable resource names use '_' where the icon key uses '-'
        val drawableId = context.resources.getIdentifier(
            icon.replace('-', '_'),
            "drawable",
            context.packageName
        )
        binding.iconView.setImageDrawable(context.resources.getDrawable(drawableId, null))
        // The title fills valueView and infoDetail fills titleView, which is the reverse of what
        // the view names suggest.
        binding.valueView.text = title
        binding.titleView.text = infoDetail
        binding.root.apply {
            applyRippleBackground()

            setOnClickListener(action)
        }
        return binding.root
    }
}
