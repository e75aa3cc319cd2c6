/*
 * Serializes an UpdateLiabilityProperty into the fields of a GraphQL input object and refuses to
 * read one back. toJson checks each property in a fixed alphabetical order and writes a name and
 * value only when the property is a Present instance, so any other property leaves no key at all.
 * No beginObject or endObject is written here, so the caller must open the enclosing JSON object
 * before calling toJson and close it afterwards.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import A3.D_2.c_2 as Present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import A3.present
import loan.model.UpdateLiabilityProperty

object AddressInputAdapter2 : Adapter<UpdateLiabilityProperty> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiabilityProperty {
    // Reading is never supported: any attempt to parse this type from JSON fails at once with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateLiabilityProperty,
  ) {
    // The Present check alone decides whether the key appears, and the Present wrapper itself, not
    // an unwrapped string, is handed to the adapter built by present().
    if (value.city is Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
    }
    if (value.creditReportId is Present) {
      writer.name("creditReportId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.creditReportId)
    }
    if (value.id is Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.propertyStatus is Present) {
      writer.name("propertyStatus")
      // propertyStatus is the one field here encoded by StateCodeAdapter, made nullable so that a
      // null held inside Present can still be written.
      StateCodeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.propertyStatus)
    }
    if (value.state is Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.state)
    }
    if (value.street1 is Present) {
      writer.name("street1")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street1)
    }
    if (value.street2 is Present) {
      writer.name("street2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street2)
    }
    if (value.subjectProperty is Present) {
      writer.name("subjectProperty")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.subjectProperty)
    }
    if (value.zip is Present) {
      writer.name("zip")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zip)
    }
  }
}
