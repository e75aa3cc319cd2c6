/*
 * Writes the variables of RemoveLoanPartnerMutation as one key, "loan_partner", whose object
 * LoanFilterInputAdapter2 serializes. Reading throws.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation
import app.graphql.adapter2.LoanFilterInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object LoanPartnerInputAdapter : Adapter<RemoveLoanPartnerMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanPartnerMutation {
      // Any attempt to parse this input type throws IllegalStateException without consuming the
      // reader.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanPartnerMutation) {
        writer.name("loan_partner")
        // obj() without nullable() writes the nested fields inside an object of their own, with no
        // null case.
        LoanFilterInputAdapter2.obj().toJson(writer, customScalarAdapters, value.loan_partner)
    }
}
