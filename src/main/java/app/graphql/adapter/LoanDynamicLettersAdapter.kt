/*
 * Converts the data of the dynamic-letters query between JSON and Data. It holds an optional loan
 * object handled by AllowPrequalAdapter and an optional list of letters, each handled by
 * LetterArtifactAdapter. fromJson accepts the two keys in any order, matching each by its index in
 * FIELD_NAMES, while toJson always writes loan first and dynamicLetters second.
 */
package app.graphql.adapter

import app.graphql.LoanDynamicLettersQuery.Data
import app.graphql.LoanDynamicLettersQuery.DynamicLetter
import app.graphql.LoanDynamicLettersQuery.Loan
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LoanDynamicLettersAdapter : Adapter<Data> {
   val FIELD_NAMES: List<String> = listOf(
      "loan",
      "dynamicLetters"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var loan: Loan? = null
      var dynamicLetters: List<DynamicLetter>? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> loan = Adapters.nullable(Adapters.nonNull(AllowPrequalAdapter)).fromJson(reader, customScalarAdapters)
            // Index 1 must stay aligned with the position of dynamicLetters in FIELD_NAMES;
            // reordering that list without changing these branches would assign values to the
            // wrong field.
            1 -> dynamicLetters = Adapters.nullable(Adapters.list(Adapters.nonNull(LetterArtifactAdapter))).fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      return Data(
         loan = loan,
         dynamicLetters = dynamicLetters
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("loan")
      Adapters.nullable(Adapters.nonNull(AllowPrequalAdapter)).toJson(writer, customScalarAdapters, value.loan)
      writer.name("dynamicLetters")
      Adapters.nullable(Adapters.list(Adapters.nonNull(LetterArtifactAdapter))).toJson(writer, customScalarAdapters, value.dynamicLetters?.filterNotNull())
   }
}
