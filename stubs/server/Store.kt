// Stand-in for the app's servers (see StandInServer.kt): the in-memory store that every answer is
// computed from, filled from data.json at start. Collections are lists of JSON objects; an object
// belongs to another when one of its "*_guid" keys holds the other's guid.
package server

import com.squareup.moshi.Moshi
import java.io.File
import java.time.Instant
import java.util.UUID

class Store(file: File) {
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    @Suppress("UNCHECKED_CAST")
    val data: MutableMap<String, Any?> = json.fromJson(file.readText()) as MutableMap<String, Any?>

    /** The activation code that the device of each app (group_id) holds, as it last asked its settings or looked a code up: the lender it signs in to. */
    val deviceCodes = mutableMapOf<String?, String?>()

    /** The signed-in users by session token. */
    val sessions = mutableMapOf<String, Map<String, Any?>>()

    fun toJson(value: Any?): String = json.toJson(value)

    fun parse(text: String): Any? = json.fromJson(text)

    @Suppress("UNCHECKED_CAST")
    fun collection(name: String): MutableList<MutableMap<String, Any?>>? =
        data[name] as MutableList<MutableMap<String, Any?>>?

    /** The collection that a field names: itself, or its plural. */
    fun collectionFor(field: String): MutableList<MutableMap<String, Any?>>? =
        collection(field) ?: collection(field + "s") ?: collection(field.removeSuffix("y") + "ies")

    fun find(name: String, guid: Any?): MutableMap<String, Any?>? =
        collection(name)?.firstOrNull { it["guid"] == guid || it["id"] == guid }

    /** The object of any collection that has this guid. */
    fun anyByGuid(guid: Any?): MutableMap<String, Any?>? =
        data.values.filterIsInstance<List<*>>().firstNotNullOfOrNull { items -> items.firstOrNull { (it as? Map<*, *>)?.get("guid") == guid } }
            ?.let { @Suppress("UNCHECKED_CAST") (it as MutableMap<String, Any?>) }

    /** The objects of a collection that belong to [parent] (one of their "*_guid" keys holds its guid, or a "*_guids" list does). */
    fun childrenOf(items: List<MutableMap<String, Any?>>, parent: Map<String, Any?>): List<MutableMap<String, Any?>> {
        val guid = parent["guid"] ?: return emptyList()
        return items.filter { item ->
            item.any { (key, value) -> (key.endsWith("_guid") && value == guid) || (key.endsWith("_guids") && value is List<*> && guid in value) }
        }
    }

    fun user(email: String?, password: String?): Map<String, Any?>? =
        collection("users")?.firstOrNull { it["email"] == email && it["password"] == password }

    fun signIn(user: Map<String, Any?>): String = UUID.randomUUID().toString().also { sessions[it] = user }

    /** The user of an "Authorization: Token token=..." header, or of a bare token. */
    fun userOf(authorization: String?): Map<String, Any?>? =
        authorization?.substringAfter("token=")?.trim()?.let { sessions[it] }

    /** Now, to the millisecond, as the servers write their times (the app's dates read three digits of fraction). */
    fun now(): String = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString()

    fun newGuid(): String = UUID.randomUUID().toString()
}
