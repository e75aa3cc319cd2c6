/*
 * Builds a LoanDetailsAddLoanTaskFragment whose onLoanDetailsAddLoanTask part is filled by
 * LoanInfoAdapter only when __typename is LoanDetailsAddLoanTask, and is null otherwise. toJson
 * writes __typename and, if that part is present, lets LoanInfoAdapter add its fields to the same
 * object, which the caller has already opened.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads `__typename` and, when it names a LoanDetailsAddLoanTask, rewinds the reader
 * to read the task fields as well.
 */
@Suppress(names = ["NAME_SHADOWING", "UNCHECKED_CAST"])
object LoanTaskAdapter : Adapter<LoanDetailsAddLoanTaskFragment> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsAddLoanTaskFragment {
      var __typename: String? = null
      var LoanDetailsAddLoanTask: LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask? = null


      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->  {
        // The else branch runs for the first name other than __typename, or at the object's end.
        // If __typename has not come first, the type check cannot run and an IllegalStateException
        // is thrown.
        if (__typename == null) {
          throw IllegalStateException("__typename was not found")
        }
        when {
          // Example: a __typename of "LoanDetailsAddLoanTask" makes this true; any other value
          // leaves onLoanDetailsAddLoanTask null.
          possibleTypes("LoanDetailsAddLoanTask").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null) -> {
            // Going back to the start of the current object lets LoanInfoAdapter read every field,
            // not just those after __typename.
            reader.rewind()
            LoanDetailsAddLoanTask = LoanInfoAdapter.fromJson(reader, customScalarAdapters)
          }
        }
            return LoanDetailsAddLoanTaskFragment(
      __typename = __typename!!,
      onLoanDetailsAddLoanTask = LoanDetailsAddLoanTask
      )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsAddLoanTaskFragment) {
    value.apply {
          writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, __typename)

        when {
          onLoanDetailsAddLoanTask != null -> LoanInfoAdapter.toJson(writer, customScalarAdapters, onLoanDetailsAddLoanTask!!)
        }
        }
    }


    private val RESPONSE_NAMES = listOf("__typename")
  
}
