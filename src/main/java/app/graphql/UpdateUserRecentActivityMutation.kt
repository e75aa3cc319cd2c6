/*
 * Defines the updateUserRecentActivity GraphQL mutation, which records a contact of a given type
 * against a guid. ContactInputAdapter writes guid, contact_type and timestamp as variables.
 * UpdateUserRecentActivityMutationResponseAdapter reads the result back into Data as a success
 * flag and an optional message.
 */
package app.graphql

import A3.B_2
import A3.D_2
import A3.b_2
import A3.d
import A3.o_2
import A3.y_2
import E3.g_2
import app.graphql.adapter.ContactInputAdapter
import app.graphql.adapter.UpdateUserRecentActivityMutationResponseAdapter

/**
 * timestamp has a default of D_2.a_2, so callers may build the mutation with only guid and
 * contact_type.
 */
data class UpdateUserRecentActivityMutation(
  val guid: String,
  val contact_type: String,
  val timestamp: D_2<String?> = D_2.a_2,
) : y_2<UpdateUserRecentActivityMutation.Data> {

  // Writes the operation variables as JSON.
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    ContactInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  override fun b(): b_2<Data> = UpdateUserRecentActivityMutationResponseAdapter.d()

  override fun name(): String  = "updateUserRecentActivity"

  // GraphQL document of the operation.
  override fun c(): String {
    return template()
  }

  override fun id(): String = "269db9b33065a2a559b73adb1aeee1d85e0735e950733f12da52b8ba18db1a73"

  companion object {

     /**
      * The timestamp property travels as $timestamp, typed ISO8601DateTime, but reaches the server
      * argument named time; renaming either side breaks the mapping.
      */
     fun template() =
       "mutation updateUserRecentActivity(${'$'}guid: ID!, ${'$'}contact_type: String!, ${'$'}timestamp: ISO8601DateTime) { update_recent_activity(guid: ${'$'}guid, contact_type: ${'$'}contact_type, time: ${'$'}timestamp) { success msg } }"
  }

    data class Data(val update_recent_activity: Update_recent_activity?) : B_2.a_2
    /**
     * success is non-null while msg may be null, and update_recent_activity itself is nullable in
     * Data.
     */
    data class Update_recent_activity(val success: Boolean, val msg: String?)

}
