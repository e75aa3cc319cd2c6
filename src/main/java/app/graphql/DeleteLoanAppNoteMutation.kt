/*
 * Defines the deleteLoanAppNote GraphQL mutation, which sends one required guid and reads back
 * whether the deletion succeeded. GuidInputAdapter5 writes the variables. DeleteLoanAppNoteAdapter
 * parses the response into Data, whose optional DeleteUserLoanAppNote holds a non-null successful
 * flag. Equality and hashing go by field value at every level.
 */
package app.graphql

import app.graphql.adapter.DeleteLoanAppNoteAdapter
import app.graphql.adapter.GuidInputAdapter5

class DeleteLoanAppNoteMutation(
  val guid: String,
) : A3.y_2<DeleteLoanAppNoteMutation.Data> {
  override fun id(): String = "6f6b83bdc6b8518e1019a9016c4b7964954f95526e25cb28fccb1a19090df58c"

  override fun name(): String = "deleteLoanAppNote"

  // GraphQL document of the operation.
  override fun c(): String = text

  // Writes the operation variables.
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2) {
    GuidInputAdapter5.toJson(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  override fun b(): A3.b_2<Data> = A3.d_2.d(DeleteLoanAppNoteAdapter, false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteLoanAppNoteMutation) return false

    if (guid != other.guid) return false

    return true
  }

  override fun hashCode(): Int = guid.hashCode()

  override fun toString(): String = "DeleteLoanAppNoteMutation(guid=$guid)"

  class Data(
    val deleteUserLoanAppNote: DeleteUserLoanAppNote?,
  ) : A3.B_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (deleteUserLoanAppNote != other.deleteUserLoanAppNote) return false

      return true
    }

    /**
     * A null deleteUserLoanAppNote hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = deleteUserLoanAppNote.hashCode()

    override fun toString(): String = "Data(delete_user_loan_app_note=$deleteUserLoanAppNote)"
  }

  class DeleteUserLoanAppNote(
    val successful: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DeleteUserLoanAppNote) return false

      if (successful != other.successful) return false

      return true
    }

    /**
     * Boolean hashCode gives 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int = successful.hashCode()

    override fun toString(): String =
        "Delete_user_loan_app_note(successful=$successful)"
  }

  companion object {
    /**
     * The property guid is bound to \$guid and passed as the user_loan_app_guid argument; ID!
     * makes it required, matching the non-null String.
     */
    val text: String
      get() = "mutation deleteLoanAppNote(\$guid: ID!) { delete_user_loan_app_note(user_loan_app_guid: \$guid) { successful } }"
  }
}
