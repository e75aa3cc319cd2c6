/*
 * Writes the rename-folder mutation's two required string variables, docFolderGuid and then name.
 * They are written as bare name/value pairs inside an object the caller has opened. Both are
 * always emitted, and fromJson is not supported, throwing IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.RenameLoanDocFolderMutation

object DocFolderInputAdapter2 : Adapter<RenameLoanDocFolderMutation> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RenameLoanDocFolderMutation,
    ) {
        // Each writer.name call must come before its value; writing a value without a preceding
        // name inside an object produces malformed output.
        writer.name("docFolderGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.docFolderGuid)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RenameLoanDocFolderMutation {
        throw IllegalStateException("Input type used in output position")
    }
}
