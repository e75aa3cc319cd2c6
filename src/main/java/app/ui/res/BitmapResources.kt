package app.ui.res

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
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
fun ImageBitmap.Companion.loadImageBitmap(resources: Resources, id: Int): ImageBitmap {
    // Throws ClassCastException for any drawable that is not a BitmapDrawable, such as a vector
    // XML.
    val drawable = resources.getDrawable(id, null) as BitmapDrawable
    return drawable.bitmap.asImageBitmap()
}
