/*
 * Carries upload screen parameters and can be serialized or parceled; guids has no default, so
 * callers must supply it.
 */
package app.compose.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DocUploadParameters(
    val title: String = "",
    val subtitle:String ="",
    val type:String = "",
    val guids: List<String>
): Parcelable
