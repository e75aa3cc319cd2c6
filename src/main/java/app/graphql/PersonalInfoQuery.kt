/*
 * Declares the personalInfo GraphQL query, which takes no variables and asks for the user's name,
 * last name, phone and email, and for the team member's role and profile picture URL. Apollo gets
 * the text, name and id from document(), name() and id(). It decodes the reply through adapter()
 * into Data, where user and teamMember may each be null.
 */
package app.graphql

import app.graphql.adapter.UserOrTeamMemberAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The signed-in user's name, phone and email, and the team member's role and profile picture.
 */
class PersonalInfoQuery() : Query<PersonalInfoQuery.Data> {
  override fun rootField() = A3.rootOf("Query")

  data class Data(
    val user: User?,
    val teamMember: TeamMember?,
  ) : Query.Data

  data class User(
    val name: String?,
    val lastName: String?,
    val unformattedPhone: String?,
    val email: String?,
  )

  data class TeamMember(
    val roleTypeFormatted: String?,
    val presignedProfileUrl: String?,
  )

  override fun document() = DOCUMENT

  override fun name() = NAME

  // The query takes no variables, so there is nothing to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * UserOrTeamMemberAdapter reads the fields, and obj() opens and closes the JSON object around
   * it.
   */
  override fun adapter(): Adapter<Data> = UserOrTeamMemberAdapter.obj()

  /**
   * With no properties, any two PersonalInfoQuery instances are equal, and hashCode below agrees
   * by hashing the class alone.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == PersonalInfoQuery::class
  }

  override fun hashCode(): Int {
    return PersonalInfoQuery::class.hashCode()
  }

  override fun id(): String = OPERATION_ID

  companion object {
    const val OPERATION_ID: String = "9fee2ac0a334262b97e5ca887e7666887c3b790f322ae8adddeec19fc7657392"
    val DOCUMENT: String = "query personalInfo { user { name last_name unformatted_phone email } team_member { role_type_formatted presigned_profile_url } }"
    const val NAME: String = "personalInfo"
  }
}
