/*
 * Maps CreateBorrowerTasksMutation.CreateLoanDocFolders, whose single loan_doc_folders field is a
 * nullable list. TypedNodeAdapter5 reads and writes each entry through a buffered object wrapper.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTasksMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDocFoldersAdapter: Adapter<CreateBorrowerTasksMutation.CreateLoanDocFolders> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateBorrowerTasksMutation.CreateLoanDocFolders {
        var loanDocFolders: List<CreateBorrowerTasksMutation.LoanDocFolder>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Entries are not wrapped in nullable(), so the list may be null as a whole, but a
                // null entry inside it would not parse as an object. obj(true) buffers each entry
                // before TypedNodeAdapter5 reads it.
                0 -> loanDocFolders =
                    TypedNodeAdapter5.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CreateBorrowerTasksMutation.CreateLoanDocFolders(loanDocFolders = loanDocFolders)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateBorrowerTasksMutation.CreateLoanDocFolders
    ) {
        writer.name("loan_doc_folders")
        TypedNodeAdapter5.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.loanDocFolders)
    }


    private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folders")
}
