/*
 * Wraps a pricing response whose only field, form, is required and is handled by DefinitionAdapter
 * through obj. fromJson reads keys until the object ends and builds Pricing from the last form
 * seen. toJson writes the single form key.
 */
package app.graphql.adapter

import app.graphql.GetPricingFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.d_2.obj

object FormAdapter : Adapter<GetPricingFormQuery.Pricing> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPricingFormQuery.Pricing {
        var form: GetPricingFormQuery.Form? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> form = obj(DefinitionAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without a form key leaves form null, and form!! then throws a
        // NullPointerException, after the whole object has been read.
        return GetPricingFormQuery.Pricing(form!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetPricingFormQuery.Pricing
    ) {
        writer.name("form")
        obj(DefinitionAdapter).toJson(writer, customScalarAdapters, value.form)
    }

    private val RESPONSE_NAMES: List<String> = listOf("form")
}
