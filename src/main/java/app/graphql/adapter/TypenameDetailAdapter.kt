/*
 * Handles the loan-document folder returned by CreateLanleVanMutation in the same two-pass way:
 * fromJson reads __typename, rewinds, and lets BorrowerDocumentsAdapter build the folder's fields
 * as a LoanDocFolderFragment2. toJson writes __typename first and then hands the rest of the same
 * JSON object to that adapter, so the fragment's keys sit alongside __typename rather than under a
 * nested key.
 */
package app.graphql.adapter

import app.graphql.CreateLanleVanMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.BorrowerDocumentsAdapter
import app.loan.graphql.LoanDocFolderFragment as LoanDocFolderFragment2

/**
 * Adapter for [CreateLanleVanMutation.LoanDocFolder].
 *
 * @see CreateLanleVanMutation.LoanDocFolder
 */
object TypenameDetailAdapter : Adapter<CreateLanleVanMutation.Loan_doc_folder> {
    private val RESPONSE_NAMES = listOf("__typename")

    const val STABILITY = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateLanleVanMutation.Loan_doc_folder {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind is needed because the loop above has already moved through the object;
        // BorrowerDocumentsAdapter reads it again from the start.
        reader.rewind()
        val loanDocFolderFragment: LoanDocFolderFragment2 = BorrowerDocumentsAdapter.fromJson(reader, customScalarAdapters)
        // The __typename key must have been found before the rewind, otherwise !! throws
        // NullPointerException.
        return CreateLanleVanMutation.Loan_doc_folder(
            __typename = typename!!,
            loanDocFolderFragment = loanDocFolderFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateLanleVanMutation.Loan_doc_folder,
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BorrowerDocumentsAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }
}
