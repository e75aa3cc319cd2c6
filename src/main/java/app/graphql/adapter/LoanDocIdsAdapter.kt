/*
 * Converts the result of removing a loan doc folder, made of counts and id lists for failed and
 * deleted docs, between JSON and Remove_loan_doc_folder. All four fields are required. fromJson
 * gathers them in any order and asserts that each is present, while toJson writes them in a fixed
 * order with null list elements dropped.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanDocFolderMutation.Remove_loan_doc_folder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object LoanDocIdsAdapter: Adapter<Remove_loan_doc_folder> {
  private val RESPONSE_NAMES = listOf(
    "failed_loan_doc_count",
    "failed_loan_doc_ids",
    "deleted_loan_doc_count",
    "deleted_loan_doc_ids"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): Remove_loan_doc_folder {
    var failedLoanDocCount: Int? = null
    var failedLoanDocIds: List<String>? = null
    var deletedLoanDocCount: Int? = null
    var deletedLoanDocIds: List<String>? = null
    // Each case stores its value by its index in RESPONSE_NAMES. IntAdapter and
    // StringAdapter.list() are the non-null adapters, so they expect a value rather than a JSON
    // null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> failedLoanDocCount = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> failedLoanDocIds =
          StringAdapter.list().fromJson(reader,
              customScalarAdapters)
        2 -> deletedLoanDocCount = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> deletedLoanDocIds =
            StringAdapter.list().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws NullPointerException if its name was never read. For example, a response
    // holding only the two failed_ fields fails here.
    return Remove_loan_doc_folder(
      failed_loan_doc_count = failedLoanDocCount!!,
      failed_loan_doc_ids = failedLoanDocIds!!,
      deleted_loan_doc_count = deletedLoanDocCount!!,
      deleted_loan_doc_ids = deletedLoanDocIds!!
    )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Remove_loan_doc_folder
    ) {
      writer.name("failed_loan_doc_count")
      IntAdapter.toJson(writer, customScalarAdapters, value.failed_loan_doc_count)
      writer.name("failed_loan_doc_ids")
      // filterNotNull drops null entries, so a list such as ["a", null] is written as ["a"].
      StringAdapter.list().toJson(writer, customScalarAdapters,
            value.failed_loan_doc_ids.filterNotNull())
          writer.name("deleted_loan_doc_count")
          IntAdapter.toJson(writer, customScalarAdapters, value.deleted_loan_doc_count)
          writer.name("deleted_loan_doc_ids")
          StringAdapter.list().toJson(writer, customScalarAdapters,
              value.deleted_loan_doc_ids.filterNotNull())
            }
          }
