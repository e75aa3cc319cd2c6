/*
 * Reads and writes an EvidenceOfInsuranceTaskFragment. It first reads the __typename of the
 * incoming object. Only when that type matches EvidenceOfInsuranceTask does it rewind and hand the
 * whole object to ActivationFragmentAdapter to build the inline-fragment part. Writing mirrors
 * this: it emits __typename, then the inline part's fields when that part is present.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object EvidenceTaskUnionAdapter : Adapter<EvidenceOfInsuranceTaskFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvidenceOfInsuranceTaskFragment {
      var typename: String? = null

      // Only __typename is picked out here, and the loop stops on the first selectName result that
      // is not index 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      checkNotNull(typename) { "__typename was not found" }

      var onEvidenceOfInsuranceTask: EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask? = null
      if (possibleTypes("EvidenceOfInsuranceTask").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The first pass has already consumed fields, so the reader goes back to the start of
            // the object before the fragment adapter reads it again.
            reader.rewind()
            onEvidenceOfInsuranceTask = ActivationFragmentAdapter.fromJson(reader, customScalarAdapters)
          }

        return EvidenceOfInsuranceTaskFragment(
            __typename = typename,
            onEvidenceOfInsuranceTask = onEvidenceOfInsuranceTask
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EvidenceOfInsuranceTaskFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onEvidenceOfInsuranceTask != null) {
            ActivationFragmentAdapter.toJson(writer, customScalarAdapters, value.onEvidenceOfInsuranceTask)
        }
    }

    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
}
