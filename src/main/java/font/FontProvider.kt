/*
 * Resolves a provider's font resource to a Typeface through the application context. It falls back
 * to Typeface.DEFAULT when loading throws or returns null.
 */
package font

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

interface FontProvider {
    val mappingPrefix: String
    val fontRes: Int

    abstract class TypefaceLoader {
        companion object {
            fun loadTypeface(fontProvider: FontProvider): Typeface {
                return runCatching {
                    ResourcesCompat.getFont(ApplicationContext.get(), fontProvider.fontRes)
                }.getOrNull() ?: Typeface.DEFAULT
            }
        }
    }
}
