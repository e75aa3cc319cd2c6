package messages

import app.loan.graphql.PushMessageRecordDetails
import app.util.getStringOrNull
import org.json.JSONObject

/**
 * The sender of a push message (its "from" user, with the fields of the GraphQL from_user): the
 * message card shows displayName before the text. MessageCard names the same class
 * models.MessageSource.
 */
data class IdParser(
    val name: String?,
    val email: String?
) {
    /**
     * The name, or the email when the name is blank.
     */
    val displayName: String
        get() = name?.takeIf { it.isNotBlank() } ?: email.orEmpty()

    companion object {

        val parser: (JSONObject) -> IdParser = { json ->
            IdParser(getStringOrNull(json, "name"), getStringOrNull(json, "email"))
        }

        /**
         * A record without a from user has no source.
         */
        val nodeParser: (PushMessageRecordDetails.From_user?) -> IdParser? = { user ->
            user?.let { IdParser(it.name, it.email) }
        }
    }
}
