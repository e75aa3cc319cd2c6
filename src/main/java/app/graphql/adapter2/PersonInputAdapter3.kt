/*
 * Writes a VerificationOrderFormType as the fields of a GraphQL input object and rejects reading
 * one. All properties except street2 are written every time through the non-null StringAdapter, in
 * fixed alphabetical order. street2 is the only optional field and is written only when it is
 * Present. The caller must open the JSON object before toJson and close it afterwards.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present
import loan.model.VerificationOrderFormType

object PersonInputAdapter3 : Adapter<VerificationOrderFormType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationOrderFormType {
    // Only the write direction exists; parsing this type always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerificationOrderFormType,
  ) {
    writer.name("city")
    // Required fields skip any presence check, so each of these keys appears in every output, even
    // when its string is empty.
    StringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("dob")
    StringAdapter.toJson(writer, customScalarAdapters, value.dob)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("first_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("ssn")
    StringAdapter.toJson(writer, customScalarAdapters, value.ssn)
    writer.name("state")
    StringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("street1")
    StringAdapter.toJson(writer, customScalarAdapters, value.street1)
    // street2 is the one field that can be left out; when it is not Present, the output goes
    // straight from street1 to zip.
    if (value.street2 is Present) {
      writer.name("street2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street2)
    }
    writer.name("zip")
    StringAdapter.toJson(writer, customScalarAdapters, value.zip)
  }
}
