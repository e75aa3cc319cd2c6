/*
 * Describes the createLoanAppNote mutation, which attaches a note to the user loan application
 * named by guid and reads back the saved note with its update time. GuidNoteInputAdapter writes
 * both required variables from this object. CreateUserLoanAppNoteAdapter parses the reply into
 * three nested layers: Data, CreateUserLoanAppNoteData and UserLoanAppNote. In those layers every
 * field is nullable except updated_at, and each layer has value equality and hashing so responses
 * can be compared field by field.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.CreateUserLoanAppNoteAdapter
import app.graphql.adapter.GuidNoteInputAdapter
import java.util.Date

class CreateLoanAppNoteMutation(
  val guid: String,
  val note: String
) : Mutation<CreateLoanAppNoteMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Both variables are declared non-null in the document (ID! and String!), which matches the
    // non-null Kotlin properties.
    GuidNoteInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateUserLoanAppNoteAdapter.obj()

  override fun document(): String = CreateLoanAppNoteDocument.getDocument()

  override fun id(): String =
      "c9ca4e84f57d3b2e755ca6d9e04ce9985348694ba3826ef58bceae4f5e0cb450"

  override fun name(): String = "createLoanAppNote"

  // GraphQL document sent for this mutation.
  companion object CreateLoanAppNoteDocument {
    /**
     * Names differ on each side: $guid is sent as user_loan_app_guid, and the snake_case result
     * create_user_loan_app_note is what Data.createUserLoanAppNote holds.
     */
    fun getDocument(): String = "mutation createLoanAppNote(\$guid: ID!, \$note: String!) { create_user_loan_app_note(user_loan_app_guid: \$guid, note: \$note) { user_loan_app_note { note updated_at } } }"
  }

  override fun toString(): String = "CreateLoanAppNoteMutation(guid=$guid, note=$note)"

  /**
   * For example, a guid hash g and a note hash n give 31*g + n.
   */
  override fun hashCode(): Int {
    var result = guid.hashCode()
    result = 31 * result + note.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateLoanAppNoteMutation) return false
    if (guid != other.guid) return false
    if (note != other.note) return false
    return true
  }

  class Data(
    val createUserLoanAppNote: CreateUserLoanAppNoteData?
  ) : Mutation.Data {
    /**
     * toString prints the server's snake_case field name, not the Kotlin property name.
     */
    override fun toString(): String = "Data(create_user_loan_app_note=$createUserLoanAppNote)"

    override fun hashCode(): Int = createUserLoanAppNote?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (createUserLoanAppNote != other.createUserLoanAppNote) return false
      return true
    }
  }

  class CreateUserLoanAppNoteData(
    val userLoanAppNote: UserLoanAppNote?
  ) {
    override fun toString(): String = "Create_user_loan_app_note(user_loan_app_note=$userLoanAppNote)"

    override fun hashCode(): Int = userLoanAppNote?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateUserLoanAppNoteData) return false
      if (userLoanAppNote != other.userLoanAppNote) return false
      return true
    }
  }

  /**
   * updated_at is typed non-null, while note may be null.
   */
  class UserLoanAppNote(
    val note: String?,
    val updated_at: Date
  ) {
    override fun toString(): String = "User_loan_app_note(note=$note, updated_at=$updated_at)"

    override fun hashCode(): Int {
      // A null note contributes 0 before updated_at is mixed in.
      var result = note?.hashCode() ?: 0
      // Date hashes from its millisecond time, so two notes with the same text and the same
      // instant hash alike.
      result = 31 * result + updated_at.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserLoanAppNote) return false
      if (note != other.note) return false
      if (updated_at != other.updated_at) return false
      return true
    }
  }
}
