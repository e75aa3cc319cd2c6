/*
 * Describes a GraphQL query that looks up one user's consent record by user id and integer consent
 * type. Both values are required: they are sent as the non-null variables of the document string,
 * serialized through ConsentInputAdapter, and together decide equality and hashing.
 * UserConsentRecordWrapperAdapter reads the response into Data, whose record reuses the same
 * fragment type as the update mutation.
 */
package app.graphql.queries

import app.graphql.adapters.ConsentInputAdapter
import app.graphql.adapters.UserConsentRecordWrapperAdapter
import app.graphql.fragments.UserConsentRecordFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class UserConsentRecordQuery(
  public val userId: String,
  public val consentType: Int
) : Query<UserConsentRecordQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  public override fun document(): String = document

  public override fun id(): String = "f1429c41a64814e7e7db29e86c924a066e436e5e0f5b4875d6ec15824acf9e5d"

  public override fun name(): String = "userConsentRecordQuery"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ConsentInputAdapter.writeValue(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = UserConsentRecordWrapperAdapter.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is UserConsentRecordQuery) {
      return false
    }

    return userId == other.userId && consentType == other.consentType
  }

  /**
   * An Int's hashCode is the value itself. If userId hashes to 7 and consentType is 2, the result
   * is 7 * 31 + 2 = 219.
   */
  public override fun hashCode(): Int = userId.hashCode() * 31 + consentType.hashCode()

  public override fun toString(): String = "UserConsentRecordQuery(userId=$userId, consentType=$consentType)"

  /**
   * Mirrors the mutation's record wrapper: __typename sits beside the fragment object that holds
   * id, user_id, consent_type, value and version.
   */
  public data class User_consent_record(
    public val __typename: String,
    public val userConsentRecordFragment: UserConsentRecordFragment
  )

  /**
   * The field is nullable, so a reply with no record for the given user and type still fits this
   * type.
   */
  public data class Data(
    public val user_consent_record: User_consent_record?
  ) : Query.Data

  public companion object {
    /**
     * The `operation` string sent to the server
     */
    public val document: String
      get() = "query userConsentRecordQuery(\$userId: ID!, \$consentType: Int!) { user_consent_record(user_id: \$userId, consent_type: \$consentType) { __typename ...userConsentRecordFragment } }  fragment userConsentRecordFragment on UserConsentRecord { id user_id consent_type value version }"
  }
}
