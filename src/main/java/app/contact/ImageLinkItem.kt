/*
 * Builds a clickable row with an icon and two lines of text. createView inflates the avatar row
 * layout, loads iconRes as the image, and then applies a ripple background and the click listener.
 */
package app.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.AvatarRowBinding
import app.util.ViewExtensions.applyRippleBackground

class ImageLinkItem(
    var action: View.OnClickListener,
    var title: String,
    private var iconRes: Int,
    private var link: String
    ): ViewFactory() {

    override fun createView(context: Context): View {
        val binding = AvatarRowBinding.inflate(LayoutInflater.from(context))
        val imgDrawable = context.resources.getDrawable(iconRes , null)
        binding.imageView.setImageDrawable(imgDrawable)
        // Note the slots: title goes into subtitleText and link into titleText, so the link text
        // appears in the title position.
        binding.subtitleText.text = title
        binding.titleText.text = link
        binding.root.applyRippleBackground()
        binding.root.setOnClickListener(action)
        return binding.root
    }
}
