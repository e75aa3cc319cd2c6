/*
 * Reads and writes one contact node of the external contacts query between JSON and
 * ExternalContactsQuery.Node. fromJson collects six plain fields in one pass. Then, if __typename
 * matches the Contact type condition, it rewinds the reader and lets ContactAdapter2 parse the
 * same object again into onContact. toJson writes the same fields flat into an object that the
 * caller has already opened, since no beginObject is called here.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object ContactAdapter : Adapter<ExternalContactsQuery.Node> {
  /**
   * selectName returns the index of a name in this list, so the order must match the when branches
   * in fromJson: __typename is 0 and contactType is 5.
   */
  private val responseNames: List<String> = listOf("__typename", "id", "guid", "name", "lastName",
      "contactType")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactsQuery.Node {
    var __typename: String? = null
    var id: String? = null
    var guid: String? = null
    var name: String? = null
    var lastName: String? = null
    var contactType: String? = null
    var onContact: ExternalContactsQuery.OnContact? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> contactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename stops parsing with IllegalStateException, because the type check below
    // cannot run without it.
    checkNotNull(__typename) {
      "__typename was not found"
    }
    // A __typename of Contact passes the check and fills onContact. A typename outside the
    // condition's possible types leaves onContact null.
    if (possibleTypes("Contact").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Goes back to the start of the current object so that the second adapter sees every field,
      // including those already consumed. The reader must support rewinding at this point.
      reader.rewind()
      onContact = ContactAdapter2.fromJson(reader, customScalarAdapters)
    }
    // id and guid were read with the non-null StringAdapter but stay null if absent, so !! throws
    // NullPointerException when either is missing.
    return ExternalContactsQuery.Node(
      typename = __typename,
      guid = guid!!,
      id = id!!,
      contactType = contactType,
      lastName = lastName,
      name = name,
      onContact = onContact
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ExternalContactsQuery.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.getTypename())
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.getId())
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.getGuid())
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.getName())
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.getLastName())
    writer.name("contactType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.getContactType())
    // The fragment's fields go into the same object after contactType.
    if (value.getOnContact() != null) {
      ContactAdapter2.toJson(writer, customScalarAdapters, value.getOnContact()!!)
    }
  }
}
