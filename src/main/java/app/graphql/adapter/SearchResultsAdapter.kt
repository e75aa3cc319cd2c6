/*
 * Converts the result of ObProductSearchMutation between JSON and ObProductSearch. Only success is
 * required. search_results and custom_form are nullable strings, missing_los_fields is a nullable
 * boolean, and error is a nested object parsed by TypedAccountAdapter through a buffered nullable
 * wrapper. toJson writes all five keys in list order, writing JSON null for unset optional ones.
 */
package app.graphql.adapter

import app.graphql.ObProductSearchMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object SearchResultsAdapter : Adapter<ObProductSearchMutation.ObProductSearch> {
  /**
   * JSON names map to properties by index; for example, position 3, missing_los_fields, fills
   * missingLosFields.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "success",
    "search_results",
    "custom_form",
    "missing_los_fields",
    "error"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ObProductSearchMutation.ObProductSearch {
    var success: Boolean? = null
    var searchResults: String? = null
    var customForm: String? = null
    var missingLosFields: Boolean? = null
    var error: ObProductSearchMutation.Error? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // success uses the non-null BooleanAdapter, while every other scalar here uses a nullable
        // adapter.
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> searchResults = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> customForm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> missingLosFields = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The error object is buffered by obj(true) before TypedAccountAdapter reads it, and a
        // JSON null gives a null error.
        4 -> error = TypedAccountAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without success fails at success!! with NullPointerException; every other field
    // simply stays null when absent.
    return ObProductSearchMutation.ObProductSearch(
      success = success!!,
      searchResults = searchResults,
      customForm = customForm,
      missingLosFields = missingLosFields,
      error = error
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ObProductSearchMutation.ObProductSearch
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

    writer.name("search_results")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.searchResults)

    writer.name("custom_form")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.customForm)

    writer.name("missing_los_fields")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.missingLosFields)

    // error uses the same obj(true).nullable() wrapper as fromJson, so a null error is written as
    // JSON null.
    writer.name("error")
    TypedAccountAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.error)
  }
}
