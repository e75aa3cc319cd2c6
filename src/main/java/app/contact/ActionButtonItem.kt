/*
 * Builds a clickable row view from a title and a click listener. createView inflates the button
 * layout, puts a black forward arrow at the row's right end, sets the title text and attaches the
 * listener to the root.
 */
package app.contact

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.common.theme.R
import app.ui.binding.ButtonBinding

class ActionButtonItem(
    var action: View.OnClickListener,
    var title: String,
    var type: ActionType
    ): ViewFactory() {

    override fun createView(context: Context): View {
        val binding = ButtonBinding.inflate(LayoutInflater.from(context))
        // mutate() gives this view its own drawable state, so tinting it black does not also
        // change the shared cached arrow drawable.
        val imgDrawable = context.resources.getDrawable(R.drawable.res_ic_arrow_forward_ios, null).mutate().apply { setTint(Color.BLACK) }
        binding.root.setCompoundDrawablesWithIntrinsicBounds(null, null, imgDrawable, null)
        binding.button.text = title
        binding.root.setOnClickListener(action)
        return binding.root
    }

    enum class ActionType {
        SHARE,PRICING,LINK,LICENSES,EXPORT
    }
}
