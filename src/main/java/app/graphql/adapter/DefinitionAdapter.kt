/*
 * Maps the pricing form query's form object to and from JSON; the object holds one required
 * definition of free JSON shape, which AnyAdapter converts.
 */
package app.graphql.adapter

import app.graphql.GetPricingFormQuery.Form
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DefinitionAdapter : Adapter<Form> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Form {
    var definition: Any? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // AnyAdapter accepts whatever JSON value is present, so no fixed schema is enforced on the
        // definition.
        0 -> definition = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // definition!! throws NullPointerException when the response omits the field.
    return Form(
        definition = definition!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Form) {
    writer.name("definition")
    AnyAdapter.toJson(writer, customScalarAdapters, value.definition)
  }

  private val RESPONSE_NAMES = listOf("definition")
}
