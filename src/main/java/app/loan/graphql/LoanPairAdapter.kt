/*
 * Maps between the snake_case JSON names in RESPONSE_NAMES and the camelCase properties of
 * BorrowerPairFragment. fromJson collects each value as its name is matched and stops at the first
 * unhandled index. toJson writes the four names in list order. The two nested people are handled
 * by TaskWrapperAdapter and TypenameFragmentAdapter5, each wrapped by obj(true) for the
 * surrounding object and by nullable() for a JSON null.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes a borrower pair: its index, id, borrower and co-borrower.
 */
@Suppress(names = ["NAME_SHADOWING", "UNCHECKED_CAST"])
object LoanPairAdapter : Adapter<BorrowerPairFragment> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerPairFragment {
      var pairIndex: Int? = null
      var pairId: String? = null
      var borrower: BorrowerPairFragment.Borrower? = null
      var coBorrower: BorrowerPairFragment.CoBorrower? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pairIndex = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> pairId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) adds the nested object's braces around the wrapped adapter, and the outer
          // nullable() turns a JSON null for borrower into null without entering the object.
          2 -> borrower = TaskWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> coBorrower = TypenameFragmentAdapter5.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else ->  break@loop
        }
      }
      // Only pairIndex is required; a missing pair_index makes !! throw a NullPointerException,
      // while the other three fields stay null when absent.
      return BorrowerPairFragment(
      pairIndex = pairIndex!!,
      pairId = pairId,
      borrower = borrower,
      coBorrower = coBorrower
      )
    }

    /**
     * The names written here are the same snake_case keys fromJson reads, so output reads back
     * through fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerPairFragment) {
    value.apply {
          writer.name("pair_index")
    IntAdapter.toJson(writer, customScalarAdapters, pairIndex)

          writer.name("pair_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, pairId)

          writer.name("borrower")
    TaskWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, borrower)

          writer.name("co_borrower")
    TypenameFragmentAdapter5.obj(true).nullable().toJson(writer, customScalarAdapters, coBorrower)

        }
    }


    private val RESPONSE_NAMES = listOf("pair_index",
      "pair_id",
      "borrower",
      "co_borrower")
  
}
