/*
 * Describes one snackbar's content and converts it to and from the JSON string that travels as the
 * Compose snackbar message. toJson and fromJson both use the default Json instance, so unknown
 * keys make decoding throw and both sides must agree on this exact shape.
 */
package app.animation

import androidx.compose.material.SnackbarDuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.example.snui.composables.SNUISnackbarDisplayData")
data class SnackbarDisplayData (
    val icon: String? = null,
    val header: String? = null,
    val message: String = "",
    val callToAction: String? = null,
    val showLevelIcon: Boolean = true,
    val showCloseIcon: Boolean = false,
    val snackbarLevel: SnackbarLevel = SnackbarLevel.INFO,
    val duration: SnackbarDuration = SnackbarDuration.Short
){
    @Serializable
    @SerialName("com.example.snui.composables.SNUISnackbarDisplayData.SnackbarLevel")
    enum class SnackbarLevel(val level: String) {
        SUCCESS("success"),
        WARNING("warning"),
        ERROR("error"),
        INFO("info"),
        OLD("old")
    }

    override fun toString(): String {
        return "SNUISnackbarDisplayData(icon=$icon, header=$header, message=$message, callToAction=$callToAction" +
            ", showLevelIcon=$showLevelIcon, showCloseIcon=$showCloseIcon, snackbarLevel=$snackbarLevel" +
            ", duration=$duration)"
    }

    companion object {
        /**
         * Under default settings, fields equal to their defaults are omitted and enums are written
         * by name rather than by level, so message "Saved" at level SUCCESS encodes as
         * {"message":"Saved","snackbarLevel":"SUCCESS"}.
         */
        fun toJson(data: SnackbarDisplayData): String {
            return Json.encodeToString(serializer(), data)
        }

        fun fromJson(data: String): SnackbarDisplayData {
            return Json.decodeFromString(serializer(), data)
        }
    }
}
