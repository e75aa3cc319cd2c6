/*
 * Keeps paging meta for each LoanGroup in preferences under the LOANS_META prefix, keyed by the
 * group's key. Clearing an entry writes null for that key.
 */
package app.loans2

import app.config.keys.PreferenceGroup
import app.contacts.model.ContactType
import app.loans3.LoanGroup
import app.nexus.settings.AppPrefs
import app.api2.Meta
import app.network2.JsonBodyUtils

class LoansMetaStore(private val prefs: AppPrefs)  {
    /**
     * A null source clears the entries of every LoanGroup.
     */
    fun clearMeta(source: LoanGroup?) {
        if (source != null) prefs.putPrefixed(PreferenceGroup.LOANS_META, source.key, null)
        else {
            for (group in LoanGroup.values()) {
                prefs.putPrefixed(
                    PreferenceGroup.LOANS_META,
                    group.key,
                    null
                )
            }
        }
    }

    /**
     * A null meta stores null and so clears the group's entry.
     */
    fun saveMeta(source: LoanGroup, meta: Meta?) {
        // The meta is stored as a JSON string built from its map form.
        prefs.putPrefixed(
            PreferenceGroup.LOANS_META,
            source.key,
            meta?.toMap()?.let { JsonBodyUtils.mapToJsonString(it) }
        )
    }
}
