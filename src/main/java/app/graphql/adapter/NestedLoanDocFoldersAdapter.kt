/*
 * Reads and writes the AppUser object of LoanDocFoldersForAppUserQuery. Its one field,
 * loan_doc_folders, is a nullable list of nullable folders, and each folder is buffered by
 * obj(true) and then handled by TypedDataAdapter.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForAppUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NestedLoanDocFoldersAdapter : Adapter<LoanDocFoldersForAppUserQuery.AppUser> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForAppUserQuery.AppUser {
        var loanDocFolders: List<LoanDocFoldersForAppUserQuery.LoanDocFolder?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The inner nullable() lets a JSON null entry parse as null instead of failing.
                0 -> loanDocFolders = TypedDataAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // filterNotNull drops null entries but keeps a null list as null. For example, [f1, null,
        // f2] becomes [f1, f2], while a missing or null loan_doc_folders stays null.
        return LoanDocFoldersForAppUserQuery.AppUser(loanDocFolders = loanDocFolders?.filterNotNull())
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForAppUserQuery.AppUser) {
        writer.name("loan_doc_folders")
        TypedDataAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDocFolders)
    }

    private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folders")
}
