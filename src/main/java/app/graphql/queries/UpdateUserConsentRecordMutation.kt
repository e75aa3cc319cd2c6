/*
 * Describes a GraphQL mutation that sets the Boolean value of one user consent record by id and
 * reads the updated record back. Variables are written through KeyValueInputAdapter, and the reply
 * is parsed into Data by UpdateUserConsentRecordDataAdapter. The record's fields come from the
 * userConsentRecordFragment definition appended to the document string. Both constructor
 * properties take part in equals, hashCode and toString.
 */
package app.graphql.queries

import app.graphql.adapters.KeyValueInputAdapter
import app.graphql.adapters.UpdateUserConsentRecordDataAdapter
import app.graphql.fragments.UserConsentRecordFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class UpdateUserConsentRecordMutation(
  public val id: String,
  public val value: Boolean
) : Mutation<UpdateUserConsentRecordMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  public override fun document(): String = document

  public override fun id(): String = "6623a728ca628273b0513aaf72bc7e833e1836b9646f0e06ec2e0b42ef6e8801"

  public override fun name(): String = "updateUserConsentRecordMutation"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    KeyValueInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = UpdateUserConsentRecordDataAdapter.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is UpdateUserConsentRecordMutation) {
      return false
    }

    return id == other.id && value == other.value
  }

  /**
   * Combines both fields with the usual factor of 31. For example, with value true, the Boolean
   * hash 1231 is added to 31 times the hash of id.
   */
  public override fun hashCode(): Int = id.hashCode() * 31 + value.hashCode()

  public override fun toString(): String = "UpdateUserConsentRecordMutation(id=$id, value=$value)"

  public data class Update_user_consent_record(
    public val user_consent_record: User_consent_record
  )

  /**
   * Holds the typename next to a fragment object, because the selection spreads
   * userConsentRecordFragment beside __typename rather than listing the record fields inline.
   */
  public data class User_consent_record(
    public val __typename: String,
    public val userConsentRecordFragment: UserConsentRecordFragment
  )

  /**
   * update_user_consent_record is nullable, but once present it must carry a non-null
   * user_consent_record.
   */
  public data class Data(
    public val update_user_consent_record: Update_user_consent_record?
  ) : Mutation.Data

  /**
   * The operation text places the fragment definition after the mutation body, so the server
   * receives both in one string.
   */
  public companion object {
    /**
     * The `operation` string sent to the server
     */
    public val document: String
      get() = "mutation updateUserConsentRecordMutation(\$id: ID!, \$value: Boolean!) { update_user_consent_record(id: \$id, value: \$value) { user_consent_record { __typename ...userConsentRecordFragment } } }  fragment userConsentRecordFragment on UserConsentRecord { id user_id consent_type value version }"
  }
}
