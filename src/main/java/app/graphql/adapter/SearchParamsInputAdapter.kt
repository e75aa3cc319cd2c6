/*
 * Writes the variables of ProductSearchQuery, two optional search-parameter objects, into a
 * request; fromJson always throws IllegalStateException because the adapter only serializes.
 */
package app.graphql.adapter

import app.graphql.ProductSearchQuery
import app.graphql.adapter2.LoanApplicationInputAdapter
import app.graphql.adapter2.LoanInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import A3.present

object SearchParamsInputAdapter : Adapter<ProductSearchQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductSearchQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery
    ) {
        // Each field is emitted only when its Optional is Present. An absent one is left out of
        // the JSON entirely rather than written as null, and with both absent nothing is written.
        if (value.mortechSearchParams is Optional.Present) {
            writer.name("mortechSearchParams")
            LoanApplicationInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.mortechSearchParams)
        }
        if (value.supremeSearchParams is Optional.Present) {
            writer.name("supremeSearchParams")
            // The same rule as above applies here, with LoanInputAdapter writing the nested
            // object.
            LoanInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.supremeSearchParams)
        }
    }
}
