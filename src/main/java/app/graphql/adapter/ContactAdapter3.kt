/*
 * Maps one contact node of GetContactsByContextQuery between JSON and
 * GetContactsByContextQuery.Node, field by field. fromJson fills one local per field in whatever
 * order the reader yields them, then builds the node. toJson writes the fields back in
 * RESPONSE_NAMES order. Four fields use non-null adapters and are required, and the other four
 * accept null.
 */
package app.graphql.adapter

import app.graphql.GetContactsByContextQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactAdapter3 : Adapter<GetContactsByContextQuery.Node> {
    /**
     * Each index in this list is a case number in fromJson, so reordering or inserting a name must
     * be matched there.
     */
    private val RESPONSE_NAMES = listOf<String>(
      "guid",
      "firstName",
      "lastName",
      "contactTypeFormatted",
      "contactType",
      "isMe",
      "email",
      "profileImageUrl",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactsByContextQuery.Node {
      var guid: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var contactTypeFormatted: String? = null
      var contactType: String? = null
      var isMe: Boolean? = null
      var email: String? = null
      var profileImageUrl: String? = null
      // Each known name stores its value in its local, and a name that appears twice keeps the
      // later value. Any other selectName result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> contactTypeFormatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> contactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> profileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // guid, firstName, lastName and isMe must have been read, or !! throws NullPointerException.
      // The nullable fields stay null when absent, so a node without email gets email = null.
      return GetContactsByContextQuery.Node(
          guid = guid!!,
          firstName = firstName!!,
          lastName = lastName!!,
          contactTypeFormatted = contactTypeFormatted,
          contactType = contactType,
          isMe = isMe!!,
          email = email,
          profileImageUrl = profileImageUrl
      )
    }

    /**
     * Every field is written, including nulls, so a round trip keeps explicit nulls for the
     * optional fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContactsByContextQuery.Node) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("contactTypeFormatted")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactTypeFormatted)
        writer.name("contactType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactType)
        writer.name("isMe")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isMe)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("profileImageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageUrl)
    }
}
