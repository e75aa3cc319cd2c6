/*
 * Turns a resource id into a painter, using the resolved value's string to choose between a vector
 * and a bitmap. Paths ending in .xml are parsed into an image vector, cached in the composition's
 * ImageVectorCache by theme and id, and wrapped by u_2.h. Anything else is loaded as a bitmap,
 * stored by the composer, and wrapped in I0.a_2.
 */
package app.ui.res

import E0.J0_2
import J0.u_2
import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.ResourceResolutionException
import k0.l_2

private fun loadFontOrBitmap(
    fontString: CharSequence?,
    resources: Resources,
    id: Int
): J0_2 {
    try {
        return J0_2.a.loadImageBitmap(
            resources,
            id
        )
    } catch (throwable: Exception) {
        // Any failure, including the BitmapDrawable cast inside loadImageBitmap for a non-bitmap
        // drawable, is rethrown with the resource's path in the message.
        throw ResourceResolutionException(
            "Error attempting to load resource: $fontString",
            throwable
        )
    }
}

/**
 * Loads the vector resource, reusing the cached image vector for the theme and id if present.
 */
private fun loadVectorResource(
    theme: Resources.Theme,
    resources: Resources,
    id: Int,
    changingConfigurations: Int,
    composer: l_2,
    changed: Int
): J0.d_2 {
    val imageVectorCache = composer.z(AndroidCompositionLocals_androidKt.h()) as ImageVectorCache
    val key = ImageVectorCache.CacheKey(theme, id)
    // Entries are held weakly, so a collected entry reads as null and the XML is parsed again.
    var imageVectorEntry = imageVectorCache.get(key)
    if (imageVectorEntry == null) {
        val parser = resources.getXml(id)
        // A root tag other than vector throws before anything is cached.
        if (K0.c_2.j(parser).name != "vector") {
            throw IllegalArgumentException(
                "Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP"
            )
        }
        imageVectorEntry = loadImageVectorEntry(theme, resources, parser, changingConfigurations)
        imageVectorCache.put(key, imageVectorEntry)
    }
    return imageVectorEntry.imageVector
}

fun painterResource(id: Int, composer: l_2, changed: Int): I0.c_2 {
    val context = composer.z(AndroidCompositionLocals_androidKt.g()) as Context
    composer.z(AndroidCompositionLocals_androidKt.f()) // Make sure we recreate this composable on configuration change
    val res = context.resources
    val value = (composer.z(AndroidCompositionLocals_androidKt.i()) as ResourceValueProvider).resolveValue(res, id)
    val path = value.string

    /**
     * Load XML resources into a vector painter and everything else into a bitmap painter
     */
    val painter: I0.c_2
    // A null path, or any path not ending in .xml, takes the bitmap branch.
    if (path != null && path.endsWith(".xml")) {
        composer.S(-803040357)
        painter = u_2.h(
            loadVectorResource(context.theme, res, id, value.changingConfigurations, composer, changed shl 6 and 0x380),
            composer,
            0
        )
        composer.H()
    } else {
        composer.S(-802884675)
        val theme = context.theme
        val invalid = composer.R(path) or
            (((((changed and 0xe) xor 6) > 4) && composer.h(id)) || (changed and 6) == 4) or
            composer.R(theme)
        var cached = composer.f()
        // The bitmap is reloaded when path, theme or the id check reports a change, or when the
        // stored value is identical to l_2.a.a(); otherwise the stored bitmap is reused.
        if (invalid || cached === l_2.a.a()) {
            cached = loadFontOrBitmap(path, res, id)
            composer.I(cached)
        }
        val bitmap = cached as J0_2
        painter = I0.a_2(bitmap, 0L, 0L, 6, null)
        composer.H()
    }
    return painter
}
