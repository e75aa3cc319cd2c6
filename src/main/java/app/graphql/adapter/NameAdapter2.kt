/*
 * Reads and writes the Company of GetPartnersForLoanQuery, imported here under the alias
 * GetPartnersThroughLoanQuery. The Company holds a single required name string.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery as GetPartnersThroughLoanQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter2 : Adapter<GetPartnersThroughLoanQuery.Company> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersThroughLoanQuery.Company {
      var name: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is "name", and any other result ends the loop.
          0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the object had no "name" key, name!! throws NullPointerException, so a Company is never
      // built with a missing name.
      return GetPartnersThroughLoanQuery.Company(
          name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPartnersThroughLoanQuery.Company,
    ) {
      toJsonName(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "name"
    )

    /**
     * Writes just the "name" pair into an object the caller has opened.
     */
    fun toJsonName(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPartnersThroughLoanQuery.Company,
    ) {
      writer.name("name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
