/*
 * Reads the LoanDocFolder returned by CreateBorrowerTasksMutation in two passes. The first loop
 * finds __typename; after a rewind, BorrowerDocumentsAdapter reads the same object again as the
 * folder fragment. toJson writes __typename, then lets the fragment adapter add its fields to the
 * object the caller opened.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTasksMutation
import app.loan.graphql.BorrowerDocumentsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypedNodeAdapter5 : Adapter<CreateBorrowerTasksMutation.LoanDocFolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTasksMutation.LoanDocFolder {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    break
                }
            }
        }
        // The first loop may have consumed fields the fragment needs, so without this rewind
        // BorrowerDocumentsAdapter would start mid-object. Replaying requires a reader that can go
        // back over the current object.
        reader.rewind()
        val loanDocFolderFragment = BorrowerDocumentsAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws a NullPointerException when the JSON lacked __typename.
        return CreateBorrowerTasksMutation.LoanDocFolder(
        typename!!,
        loanDocFolderFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTasksMutation.LoanDocFolder) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BorrowerDocumentsAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(        "__typename"
        
    )
}
