package app.design

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The icon set's composition local, and the names that the icons and illustrations are looked up
 * and labelled by.
 */
object Identifier {
    val iconsProvider: ProvidableCompositionLocal<Icons> = staticCompositionLocalOf { Icons() }

    /** "AddNote" -> "Add Note": the readable label of an IconType or Illustration name. */
    fun labelFor(name: String): String = name.replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), " ")

    /** The IconType of a "\$sn" key, an "sn-icon-" key or a constant's name; Info when none matches. */
    fun iconFor(key: String): IconType {
        val name = when {
            key.contains("\$sn") -> key.removePrefix("\$sn")
            key.startsWith("sn-icon-") -> key.removePrefix("sn-icon-").split('-')
                .joinToString("") { chunk -> chunk.replaceFirstChar { it.uppercaseChar() } }
            else -> key
        }
        return IconType.entries.firstOrNull { it.name == name } ?: IconType.Info
    }
}
