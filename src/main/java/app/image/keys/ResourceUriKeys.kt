/*
 * Turns a Uri into a string key: its text, plus configuration-derived text for android.resource
 * URIs only.
 */
package app.image.keys

import android.content.ContentResolver
import android.net.Uri
import coil.request.l_2
import g3.j_2

class ResourceUriKeys : ResourceKeys<Uri> {
    override fun keyOf(data: Uri, options: l_2): String=
        uriKey(data, options)

    fun uriKey(data: Uri, options: l_2): String {
        // The suffix is j_2.k applied to the resources configuration reached through options.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${j_2.k(options.g().resources.configuration)}"
        } else {
            data.toString()
        }
    }

}
