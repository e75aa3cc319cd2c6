/*
 * Sends a GraphQL mutation named markAllAsRead that takes no variables and reads back a single
 * nullable success flag. Apollo receives a fixed document, operation id and name, and
 * MarkAllAsReadAdapter, wrapped by obj(), parses the response into MarkAllAsReadData.
 */
package app.graphql

import app.graphql.adapter.MarkAllAsReadAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// =================================================================================================
// Data Class
// =================================================================================================
data class MarkAllAsReadData(
    val markAllAsRead: MarkAllAsRead?
) : Mutation.Data {
    override fun toString(): String = "Data(markAllAsRead=$markAllAsRead)"
}

/**
 * Because success is nullable, a missing value is distinct from false, so callers must not treat
 * null as failure or success without deciding which.
 */
data class MarkAllAsRead(
    val success: Boolean?
)

// =================================================================================================
// Mutation Definition
// =================================================================================================
class MarkAllAsReadMutation : Mutation<MarkAllAsReadData> {
    override fun rootField() = A3.rootOf("Mutation")
    /**
     * The body is empty because the document declares no variables, so there is nothing to write.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<MarkAllAsReadData> = MarkAllAsReadAdapter.obj()
    override fun document(): String = MarkAllAsReadDocument.text()
    override fun id(): String = "3f7a2f1ed605d126eac27392e754f3a40b82a0603910e275e51e3a2b03a763e4"
    override fun name(): String = "markAllAsRead"

    /**
     * The class has no fields, so equality is by class alone: any two instances are equal and
     * share this hash code, which keeps equals and hashCode consistent for use as map keys or in
     * deduplication.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()

    // Operation document sent to the server
    companion object MarkAllAsReadDocument {
        fun text(): String = "mutation markAllAsRead { markAllAsRead { success } }"
    }
}
