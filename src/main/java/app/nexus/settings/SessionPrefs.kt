package app.nexus.settings

import android.app.Application
import app.contacts.model.ContactId
import app.contacts.model.ContactParser
import app.session.Session
import com.ralmetia.sessiondata.models.SessionFields

class SessionPrefs
constructor(
    app: Application
) : BasePrefs(app, SessionFields::class.java) {

    // Only checks that a token is stored, not whether it is still valid.
    fun hasToken() = getSessionString("token") != null

    /** The stored session token, empty when signed out. */
    val token: String get() = getSessionString("token").orEmpty()

    public override fun getSessionInt(key: String) = super.getSessionInt(key)

    public override fun hasKeys(vararg keys: String) = super.hasKeys(*keys)

    fun getSessionString(key: String) = super.getRawString(key)

    // A missing guid or id becomes "", so the result is never null.
    fun getContactRef() =
        ContactId(
            ContactParser.fromKeyOrDefault(getSessionString("contact_type")),
            getSessionString("contact_guid") ?: "",
            getSessionString("contact_id") ?: ""
        )

    /** The signed-in user's own contact, as its callers read it. */
    val contactRef: ContactId
        @JvmName("contactRefValue") get() = getContactRef()

    /** The signed-in user's own contact, under the names that the screens ask for it by. */
    fun currentContactId(): ContactId = getContactRef()

    fun currentUser(): ContactId = getContactRef()

    /** Whether a user is signed in (a session token is stored). */
    fun isLoggedIn(): Boolean = hasToken()

    fun getString(key: String): String? = getSessionString(key)

    /** Stores each entry of [values] in the session, as saveSession does. */
    fun putAll(values: Map<String, Any?>) = putRawMap(values)

    // Writes every field of the session map in a single call.
    fun saveSession(session: Session) = putRawMap(session.toMap())

    fun putSessionString(key: String, value: String) = putRawString(key, value)

    fun putSessionBoolean(key: String, value: Boolean) = putRawBoolean(key, value)
}
