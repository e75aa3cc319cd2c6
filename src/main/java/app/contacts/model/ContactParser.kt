/*
 * Builds ContactIds from JSON objects and resolves ContactType values from their int ids or string
 * keys. fromJson is the base: fromJsonOrEmpty turns its null result into an id with a blank guid,
 * and fromJsonWithType first reads the type from another key in the same object.
 */
package app.contacts.model

import app.util.getStringOrEmpty
import app.util.getStringOrNull
import org.json.JSONObject

object ContactParser {
    fun isValid(contactId: ContactId?): Boolean {
        return contactId != null && !contactId.guid.isBlank()
    }

    fun fromJson(jsonObject: JSONObject?, type: ContactType, key: String, keyForId: String = key): ContactId? {
        val guid = jsonObject?.getStringOrNull(key)
        // When both keys are the same, the guid doubles as the id without a second lookup.
        val id = if (keyForId == key) guid else jsonObject?.getStringOrNull(keyForId)

        // A null object, an absent key or a blank guid all give null.
        return if (!guid.isNullOrBlank()) {
            ContactId(
                contactType = type,
                guid = guid,
                id = id
            )
        } else {
            null
        }
    }

    fun fromJsonOrEmpty(jsonObject: JSONObject?, type: ContactType, key: String, keyForId: String = key): ContactId {
        return fromJson(jsonObject, type, key, keyForId) ?: ContactId(
            contactType = type,
            guid = "",
            id = ""
        )
    }

    fun fromJsonWithType(jsonObject: JSONObject?, typeKey: String, key: String): ContactId {
        val type = jsonObject?.getStringOrEmpty(typeKey) ?: ""
        // A missing or unrecognized type string falls back to APP_USER.
        return fromJsonOrEmpty(jsonObject, fromKeyOrDefault(type, ContactType.APP_USER), key, key)
    }

    fun fromId(id: Int, defaultType: ContactType): ContactType {
        // This is a linear search over the entries; an int that no entry has returns defaultType.
        return ContactType.entries.firstOrNull { it.id == id } ?: defaultType
    }

    fun fromKeyOrDefault(key: String?, default: ContactType = ContactType.APP_USER): ContactType {
        return fromKey(key) ?: default
    }

    fun fromKey(key: String?): ContactType? {
        return ContactType.entries.firstOrNull { it.key == key }
    }
}

/** [ContactParser.fromJson] in the receiver form: null when the guid under key is missing or blank. */
fun JSONObject?.optContactId(type: ContactType, key: String): ContactId? = ContactParser.fromJson(this, type, key)
