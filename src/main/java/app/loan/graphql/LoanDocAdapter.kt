/*
 * Builds a LoanDetailsLoanDocFragment whose onLoanDoc part is filled only when __typename matches
 * LoanDoc. Writing mirrors this: it emits __typename and then lets LoanDocumentAdapter2 add the
 * OnLoanDoc fields to the same object.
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
 * Reads `__typename` and, when it names a LoanDoc, rewinds the reader
 * to read the document fields as well.
 */
@Suppress(names = ["NAME_SHADOWING", "UNCHECKED_CAST"])
object LoanDocAdapter : Adapter<LoanDetailsLoanDocFragment> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFragment {
      var __typename: String? = null
      var LoanDetailsLoanDoc: LoanDetailsLoanDocFragment.OnLoanDoc? = null


      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->  {
        // The else branch runs on the first name that is not __typename, or at the object's end,
        // so __typename must already have been read; otherwise an IllegalStateException is thrown.
        if (__typename == null) {
          throw IllegalStateException("__typename was not found")
        }
        when {
          // Example: a __typename of "LoanDoc" makes this true and onLoanDoc is filled; any other
          // typename leaves onLoanDoc null.
          possibleTypes("LoanDoc").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null) -> {
            // Going back to the start of the current object lets LoanDocumentAdapter2 see every
            // field, including those before __typename.
            reader.rewind()
            LoanDetailsLoanDoc = LoanDocumentAdapter2.fromJson(reader, customScalarAdapters)
          }
        }
            return LoanDetailsLoanDocFragment(
      __typename = __typename!!,
      onLoanDoc = LoanDetailsLoanDoc
      )
          }
        }
      }
    }

    /**
     * When onLoanDoc is null, only __typename is written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFragment) {
    value.apply {
          writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, __typename)

        when {
          onLoanDoc != null -> LoanDocumentAdapter2.toJson(writer, customScalarAdapters, onLoanDoc!!)
        }
        }
    }


    private val RESPONSE_NAMES = listOf("__typename")
  
}
