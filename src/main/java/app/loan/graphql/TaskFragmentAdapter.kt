/*
 * Converts a loan document's nine fields between JSON and CompleteActivityDetails.OnLoanDoc.
 * fromJson stores each value in a local as selectName matches its name, and builds the object as
 * soon as an unmatched index comes back. toJson writes the same nine names in RESPONSE_NAMES
 * order. Neither method opens or closes the JSON object, so both rely on the caller being
 * positioned inside it. The borrower_completed_at date goes through the adapter registered for
 * DateTimeScalars.type.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import loan.model.DateTimeScalars

@Suppress(names = ["NAME_SHADOWING", "UNCHECKED_CAST"])
object TaskFragmentAdapter : Adapter<CompleteActivityDetails.OnLoanDoc> {

    /**
     * Only id and guid are read with StringAdapter; every other field uses a nullable adapter and
     * may come back null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.OnLoanDoc {
      var id: String? = null
      var status: String? = null
      var name: String? = null
      var guid: String? = null
      var title: String? = null
      var notes: String? = null
      var imageUrl: String? = null
      var borrowerCompletedAt: Date? = null
      var canView: Boolean? = null


      // Instead of breaking out, the else branch returns from inside the loop. That is the
      // method's only normal exit, reached when selectName yields an index other than 0 to 8. If
      // id or guid was never read, !! throws a NullPointerException there.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() wraps the registered Date adapter, so a JSON null gives a null date rather
          // than reaching that adapter.
          7 -> borrowerCompletedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
          8 -> canView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else ->  return CompleteActivityDetails.OnLoanDoc(
      id = id!!,
      status = status,
      name = name,
      guid = guid!!,
      title = title,
      notes = notes,
      image_url = imageUrl,
      borrower_completed_at = borrowerCompletedAt,
      can_view = canView
      )
        }
      }
    }

    /**
     * Inside apply, both the bare names and the this.-qualified names read value's properties.
     * Each written name matches its RESPONSE_NAMES entry, so the output reads back through
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetails.OnLoanDoc) {
    value.apply {
          writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)

          writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, this.status)

          writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, this.name)

          writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, guid)

          writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, this.title)

          writer.name("notes")
    NullableStringAdapter.toJson(writer, customScalarAdapters, this.notes)

          writer.name("image_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, this.image_url)

          writer.name("borrower_completed_at")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, this.borrower_completed_at)

          writer.name("can_view")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, this.can_view)

        }
    }


    /**
     * The order here sets the indices 0 to 8 used in fromJson: id is 0 and can_view is 8.
     */
    private val RESPONSE_NAMES = listOf("id",
      "status",
      "name",
      "guid",
      "title",
      "notes",
      "image_url",
      "borrower_completed_at",
      "can_view")
  
}
