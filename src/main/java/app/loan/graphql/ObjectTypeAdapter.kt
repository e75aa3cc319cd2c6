/*
 * Decodes a borrower task from LoanDetailsBorrowerTasksFragment in two passes over the same JSON
 * object. The first pass takes __typename. The reader is then rewound, and
 * EvidenceTaskUnionAdapter reads the evidence-of-insurance fragment from the same fields. toJson
 * writes __typename and then lets that adapter add its own fields to the same object.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailsBorrowerTasksFragment.Task as Task2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ObjectTypeAdapter : Adapter<Task2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Task2 {
    var __typename: String? = null
    var evidenceOfInsuranceTaskFragment: EvidenceOfInsuranceTaskFragment? = null
    // Only __typename is taken here. Any other index ends the loop and leaves the fragment's
    // fields for the second pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, so start over from its first field
    reader.rewind()
    evidenceOfInsuranceTaskFragment = EvidenceTaskUnionAdapter.fromJson(reader,
          customScalarAdapters)

    // A missing __typename makes the !! throw, even when the fragment was read.
    return Task2(
      __typename = __typename!!,
      evidenceOfInsuranceTaskFragment = evidenceOfInsuranceTaskFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Task2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EvidenceTaskUnionAdapter.toJson(writer, customScalarAdapters,
        value.evidenceOfInsuranceTaskFragment)
  }
}
