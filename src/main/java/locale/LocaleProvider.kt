/*
 * Supplies the app's locales from the system LocaleList, caching the converted AppLocaleList under
 * a lock. Also parses language tags into a Locale, logging an error when a tag resolves to
 * undetermined.
 */
package locale

import android.os.LocaleList
import android.util.Log
import sync.Agent2
import java.util.ArrayList
import java.util.Locale

class LocaleProvider : ApiService {
    private val lock = Agent2.createLock()

    /**
     * Both fields are read and written only inside synchronized(lock), so the cache stays paired
     * with the list it was built from.
     */
    private var cachedLocales: AppLocaleList? = null
    private var lastLocaleList: LocaleList? = null

    override fun getLocales(): AppLocaleList {
        val list = LocaleList.getDefault()
        synchronized(lock) {
            // Rebuild only when the system locale list instance has changed
            if (cachedLocales == null || list !== lastLocaleList) {
                val size = list.size()
                val appLocales = ArrayList<AppLocale>(size)
                for (i in 0 until size) {
                    appLocales.add(AppLocale(list.get(i)))
                }
                val appLocaleList = AppLocaleList(appLocales)
                lastLocaleList = list
                cachedLocales = appLocaleList
                return appLocaleList
            } else {
                return cachedLocales!!
            }
        }
    }

    override fun parseLanguageTag(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        val strippedTag = locale.toLanguageTag()
        // Locale.forLanguageTag does not throw on ill-formed input but yields the undetermined
        // locale, e.g. "en_US" gives "und"; this is logged, and the locale is still returned.
        if (strippedTag == "und") {
            Log.e(
                LocaleLog.tag(),
                "The language tag $languageTag is not well-formed. " +
                        "Locale is resolved to Undetermined. Note that underscore '_' is not " +
                        "a valid subtag delimiter and must be replaced with '-'."
            )
        }
        return locale
    }
}
