/*
 * Converts a loan document folder in two passes: it reads "__typename", then re-reads the whole
 * object through BorrowerDocumentsAdapter to fill the folder fragment. The reader must support
 * rewind, which a buffered obj(true) wrapper gives it. toJson writes __typename and then the
 * fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanQuery
import app.loan.graphql.BorrowerDocumentsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Data adapter for [LoanDocFoldersForLoanQuery.LoanDocFolder]
 */
object TypenameFallbackAdapter: Adapter<LoanDocFoldersForLoanQuery.Loan_doc_folder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanQuery.Loan_doc_folder {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without this rewind, the reader would sit at the object's end and the fragment adapter
        // would find no fields to read.
        reader.rewind()
        val loanDocFolderFragment = BorrowerDocumentsAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws if the object had no "__typename", even after the fragment has been
        // read successfully.
        return LoanDocFoldersForLoanQuery.Loan_doc_folder(
            __typename = typename!!, loanDocFolderFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanQuery.Loan_doc_folder) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BorrowerDocumentsAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
