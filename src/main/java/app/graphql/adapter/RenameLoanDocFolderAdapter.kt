/*
 * Reads and writes the data of RenameLoanDocFolderMutation. Its single rename_loan_doc_folder
 * field is an object handled by LoanDocFolderAdapter and may be null.
 */
package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RenameLoanDocFolderAdapter : Adapter<RenameLoanDocFolderMutation.Data> {
    private val RESPONSE_NAMES = listOf("rename_loan_doc_folder")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RenameLoanDocFolderMutation.Data {
        // Stays null both when the key is absent and when its value is JSON null; the resulting
        // Data cannot tell these two cases apart.
        var _renameLoanDocFolder: RenameLoanDocFolderMutation.Rename_loan_doc_folder? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without buffering reads the nested object straight from the reader, and
                // nullable() maps JSON null to Kotlin null.
                0 -> _renameLoanDocFolder = LoanDocFolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RenameLoanDocFolderMutation.Data(
            rename_loan_doc_folder = _renameLoanDocFolder,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RenameLoanDocFolderMutation.Data,
    ) {
        writer.name("rename_loan_doc_folder")
        // A null result is written as rename_loan_doc_folder with a JSON null value rather than
        // being left out.
        LoanDocFolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rename_loan_doc_folder)
    }
}
