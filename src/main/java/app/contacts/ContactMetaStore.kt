/*
 * Stores one GraphqlMeta per ContactType as a JSON string in AppPrefs, under the CONTACTS_META
 * group and keyed by the type's key. load decodes an entry, save writes one, and clear removes one
 * entry or all of them.
 */
package app.contacts

import app.api2.GraphqlMeta
import app.config.keys.PreferenceGroup
import app.contacts.model.ContactType
import app.network2.JsonBodyUtils
import app.nexus.settings.AppPrefs
import org.json.JSONObject

class ContactMetaStore(private val prefs: AppPrefs) {
    fun load(contactType: ContactType): GraphqlMeta? {
        // A missing entry and JSON that fails to decode both return null, so a caller cannot tell
        // them apart.
        val value = prefs.getPrefixed(PreferenceGroup.CONTACTS_META, contactType.key) ?: return null
        return try {
            GraphqlMeta.decoder(JSONObject(value))
        } catch (_: Exception) {
            null
        }
    }

    fun save(contactType: ContactType, meta: GraphqlMeta?) {
        // A null meta serializes to null, which removes the entry just as clear does.
        val serialized = meta?.toMap()?.let { JsonBodyUtils.mapToJsonString(it) }
        prefs.putPrefixed(PreferenceGroup.CONTACTS_META, contactType.key, serialized)
    }

    fun clear(contactType: ContactType?) {
        if (contactType != null) {
            prefs.putPrefixed(PreferenceGroup.CONTACTS_META, contactType.key, null)
            return
        }
        // A null type clears the entry of every ContactType.
        ContactType.values().forEach { prefs.putPrefixed(PreferenceGroup.CONTACTS_META, it.key, null) }
    }
}
