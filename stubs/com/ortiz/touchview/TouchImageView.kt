// Stand-in for TouchImageView (com.ortiz.touchview, Mike Ortiz's zoomable ImageView), which the
// registry does not serve: an AppCompatImageView with the members the app calls. It shows its image
// as a plain ImageView does; pinch and double-tap zoom are not done here.
package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /** The smallest zoom factor the user may reach; 1 is the image fitted to the view. */
    var minZoom: Float = 1f
}
