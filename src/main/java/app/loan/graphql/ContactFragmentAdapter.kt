/*
 * Reads and writes a contact response object as HermesContactFragment. fromJson collects ten keys
 * in one pass. It decodes the two timestamps through the Date adapter registered for
 * DateTimeScalars.type and the nested connection through ContactAdapter wrapped by obj(). toJson
 * writes the keys back in the same fixed order using the same adapters, so both directions depend
 * on that DateTimeScalars registration in customScalarAdapters.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date
import loan.model.DateTimeScalars

object ContactFragmentAdapter : Adapter<HermesContactFragment> {
  /**
   * The when in fromJson matches on positions in this list, so the list and the branches must stay
   * in step.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
     "guid",
     "cellPhone",
     "createdAt",
     "updatedAt",
     "lastName",
     "homePhone",
     "workPhone",
     "email",
     "firstName",
     "connection"
  )

  /**
   * The reader must already be inside the contact object. Keys may come in any order, and a
   * duplicate key replaces the earlier value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesContactFragment {
    var guid: String? = null
    var cellPhone: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var lastName: String? = null
    var homePhone: String? = null
    var workPhone: String? = null
    var email: String? = null
    var firstName: String? = null
    var connection: HermesContactFragment.Connection? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up from customScalarAdapters on every read, so that
        // registration decides the text format of createdAt and updatedAt.
        2 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader,
            customScalarAdapters)
        3 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader,
            customScalarAdapters)
        4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() wraps ContactAdapter so that it opens and closes the nested connection object
        // around the inner read.
        9 -> connection = ContactAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid, createdAt, updatedAt and connection are mandatory, and a response missing any of them
    // fails at its !! with NullPointerException. Phones, email and names may be null.
    return HermesContactFragment(
        guid!!,
        cellPhone,
        createdAt!!,
        updatedAt!!,
        lastName,
        homePhone,
        workPhone,
        email,
        firstName,
        connection!!
    )
  }

  /**
   * Writes only the fields and leaves the enclosing object to the caller. Nullable strings are
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: HermesContactFragment) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("cellPhone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)

    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters,
        value.createdAt)

    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters,
        value.updatedAt)

    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

    writer.name("homePhone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)

    writer.name("workPhone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)

    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)

    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

    writer.name("connection")
    ContactAdapter.obj().toJson(writer, customScalarAdapters, value.connection)
  }
}
