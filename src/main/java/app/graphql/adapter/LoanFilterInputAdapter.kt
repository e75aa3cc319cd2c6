/*
 * Writes the variables of LoanActivityEntriesQuery as JSON, including only those whose value is a
 * Present. Reading is refused, since fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.LoanActivityEntriesQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.D_2.c_2 as Present

object LoanFilterInputAdapter : Adapter<LoanActivityEntriesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            LoanActivityEntriesQuery {
      // Any call fails with IllegalStateException, whatever the reader holds.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: LoanActivityEntriesQuery,
    ) {
      toJsonDrasaVia(writer, customScalarAdapters, value)
    }

    /**
     * Checks five fields in a fixed order: loanGuid, loanAppGuid, after, pageSize, search. A field
     * that is not a Present produces no key at all. For example, if only pageSize is Present, the
     * output holds just "pageSize"; with none present, nothing is written. The casts after each
     * is-check are unchecked and rely on the type argument of Present.
     */
    fun toJsonDrasaVia(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: LoanActivityEntriesQuery,
    ) {
      if (value.loanGuid is Present<*>) {
        writer.name("loanGuid")
        Adapters.present(Adapters.AnyAdapter).toJson(writer, customScalarAdapters,
            value.loanGuid as Present<Any?>)
      }
      if (value.loanAppGuid is Present<*>) {
        writer.name("loanAppGuid")
        Adapters.present(Adapters.AnyAdapter).toJson(writer, customScalarAdapters,
            value.loanAppGuid as Present<Any?>)
      }
      if (value.after is Present<*>) {
        writer.name("after")
        Adapters.present(Adapters.AnyAdapter).toJson(writer, customScalarAdapters,
            value.after as Present<Any?>)
      }
      if (value.pageSize is Present<*>) {
        // pageSize alone goes through IntAdapter; the other four fields are written untyped
        // through AnyAdapter.
        writer.name("pageSize")
        Adapters.present(Adapters.IntAdapter).toJson(writer, customScalarAdapters,
            value.pageSize as Present<Int>)
      }
      if (value.search is Present<*>) {
        writer.name("search")
        Adapters.present(Adapters.AnyAdapter).toJson(writer, customScalarAdapters,
            value.search as Present<Any?>)
      }
    }
}
