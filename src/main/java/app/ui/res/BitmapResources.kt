package app.ui.res

import E0.J0_2
import E0.O_2
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable

/**
 * Get the image resource from the bitmap drawable.
 *
 * @param resources [Resources] to use for retrieving the drawable
 *
 * @param id the resource being loaded
 *
 * @return image bitmap representing the drawable being loaded
 */
fun J0_2.a_2.loadImageBitmap(resources: Resources, id: Int): J0_2 {
    // Throws ClassCastException for any drawable that is not a BitmapDrawable, such as a vector
    // XML.
    val drawable = resources.getDrawable(id, null) as BitmapDrawable
    return O_2.c(drawable.bitmap)
}
