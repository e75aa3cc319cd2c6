/*
 * Serializes the variables of ObProductSearchMutation; reading always throws. loanGuid is written
 * every time. pullLoan, updateValues and businessChannel are written only when their Optional is
 * Present.
 */
package app.graphql.adapter

import app.graphql.ObProductSearchMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object LoanUpdateInputAdapter : Adapter<ObProductSearchMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObProductSearchMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObProductSearchMutation) {
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    // An Optional that is not Present is left out entirely instead of being written as null, so
    // its key does not appear in the JSON.
    if(value.pullLoan is Optional.Present) {
      writer.name("pullLoan")
      // The whole Optional is passed on, after the check above has shown it is Present.
      A3.d_2.l.present().toJson(writer, customScalarAdapters, value.pullLoan)
    }
    if(value.updateValues is Optional.Present) {
      writer.name("updateValues")
      A3.d_2.i.present().toJson(writer, customScalarAdapters, value.updateValues)
    }
    if(value.businessChannel is Optional.Present) {
      writer.name("businessChannel")
      A3.d_2.k.present().toJson(writer, customScalarAdapters, value.businessChannel)
    }
  }
}
