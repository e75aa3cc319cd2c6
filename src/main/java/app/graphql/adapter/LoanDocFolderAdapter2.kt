/*
 * Reads and writes the payload object of the create-loan-doc-folder mutation, whose only field is
 * "loan_doc_folder". The nested contents are handled by TypenameDetailAdapter wrapped in
 * obj(true). obj(true) buffers the whole nested object before the inner adapter reads it, so that
 * adapter can rewind over it. nullable() lets the field be JSON null, and both directions use the
 * same key, so a parsed value writes back in the same shape.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.CreateLanleVanMutation

object LoanDocFolderAdapter2 : Adapter<CreateLanleVanMutation.Create_loan_doc_folder> {

    private val RESPONSE_NAMES = listOf("loan_doc_folder")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreateLanleVanMutation.Create_loan_doc_folder {
        // Holds only the nested folder, not the payload; it stays null if the key is absent or
        // null.
        var createLoanDocFolder: CreateLanleVanMutation.Loan_doc_folder? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createLoanDocFolder = TypenameDetailAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CreateLanleVanMutation.Create_loan_doc_folder(loan_doc_folder = createLoanDocFolder)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateLanleVanMutation.Create_loan_doc_folder,
    ) {
        writer.name("loan_doc_folder")
        // A null folder is written as an explicit null under the key rather than being omitted.
        TypenameDetailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan_doc_folder)
    }
}
