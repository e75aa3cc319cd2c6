/*
 * Converts one form field of OrderVoaFormQuery between JSON and OrderVoaFormQuery.Field, including
 * up to three type-conditional parts. fromJson reads the shared fields in one pass. It then uses
 * the __typename it found to decide which condition-specific adapters run, and each of them
 * rewinds the reader to re-read the same object. toJson writes the shared fields and then lets
 * each condition-specific part that is set append its own fields to the same object, mirroring the
 * read side.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import app.graphql.adapter2.PersonIdAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import loan.model.FieldType

object FormFieldAdapter : Adapter<OrderVoaFormQuery.Field> {
  /**
   * The order matters: selectName returns a position in this list, and the when branches in
   * fromJson match it by number, so "key" maps to 2 and "type" to 5.
   */
  private val responseNames: List<String> = listOf("__typename", "title", "key", "description", "required", "type")
  const val version: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Field {
    var typename: String? = null
    var title: String? = null
    var key: String? = null
    var description: String? = null
    var required: Boolean? = null
    var type: FieldType? = null
    var onCustomFormStateField: OrderVoaFormQuery.OnCustomFormStateField? = null

    // The loop runs until selectName yields a result with no branch, so fields may arrive in any
    // order. A field that never arrives leaves its variable null.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> type = PersonIdAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The __typename must be known before any possibleTypes check below can run, so a response
    // without it fails here with IllegalStateException.
    check(typename != null) { "__typename was not found" }

    // Each matching inline fragment re-reads the same object from its start
    val onCustomFormSSNField: OrderVoaFormQuery.OnCustomFormSSNField? =
        if (possibleTypes("CustomFormSSNField").evaluate(customScalarAdapters.adapterContext.variables(),
                typename, customScalarAdapters.adapterContext, null)) {
          reader.rewind()
          MinMaxRangeAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        }

    // The three checks are independent. With typename "CustomFormDateField", only this branch
    // runs, and the SSN and state parts stay null.
    val onCustomFormDateField: OrderVoaFormQuery.OnCustomFormDateField? =
        if (possibleTypes("CustomFormDateField").evaluate(customScalarAdapters.adapterContext.variables(),
                typename, customScalarAdapters.adapterContext, null)) {
          reader.rewind()
          MinMaxAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        }

    if (possibleTypes("CustomFormStateField").evaluate(customScalarAdapters.adapterContext.variables(),
            typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCustomFormStateField = AllowAllStatesAdapter.fromJson(reader, customScalarAdapters)
    }

    // The result requires key and type, so a response lacking either ends in a
    // NullPointerException at the !! here. title, description and required may stay null.
    return OrderVoaFormQuery.Field(
      __typename = typename,
      title = title,
      key = key!!,
      description = description,
      required = required,
      type = type!!,
      onCustomFormSSNField = onCustomFormSSNField,
      onCustomFormDateField = onCustomFormDateField,
      onCustomFormStateField = onCustomFormStateField,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderVoaFormQuery.Field,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("required")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.required)

    writer.name("type")
    PersonIdAdapter.toJson(writer, customScalarAdapters, value.type)
    // A fragment adapter writes no name of its own, so its fields merge into the field object
    // after "type". A null part adds nothing.
    if (value.onCustomFormSSNField != null) {
      MinMaxRangeAdapter.toJson(writer, customScalarAdapters, value.onCustomFormSSNField)
    }
    if (value.onCustomFormDateField != null) {
      MinMaxAdapter.toJson(writer, customScalarAdapters, value.onCustomFormDateField)
    }
    if (value.onCustomFormStateField != null) {
      AllowAllStatesAdapter.toJson(writer, customScalarAdapters, value.onCustomFormStateField)
    }
  }
}
