/*
 * Defines the TMCompanyLogo GraphQL query, which fetches one team member's effective company logo
 * URL by id. IdInputAdapter2 writes the id, and TeamMemberAdapter reads the reply into Data. Data
 * holds a nullable TeamMember, which in turn holds a nullable URL string.
 */
package app.graphql.queries

import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapters.IdInputAdapter2
import app.graphql.adapters.TeamMemberAdapter

class TMCompanyLogoQuery(
  val id: String
): G_2<TMCompanyLogoQuery.Data> {
  /**
   * The adapter receives the query object itself and takes the id from it.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2) =
    IdInputAdapter2.write(writer, customScalarAdapters, this)

  override fun b(): b_2<Data> = TeamMemberAdapter.d()

  override fun c(): String = document

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TMCompanyLogoQuery) return false
    // Equality depends only on id, as hashCode does.
    if (id != other.id) return false
    return true
  }

  override fun hashCode() = id.hashCode()

  override fun id(): String = "67c6df9ed7d321e2e666a24ebc203c92bbec84df88381247f70ce97381d7c586"

  override fun name(): String = "TMCompanyLogo"

  override fun toString(): String = "TMCompanyLogoQuery(id=$id)"

  class Data(
    val teamMember: TeamMember?
  ): G_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (teamMember != other.teamMember) return false
      return true
    }

    /**
     * Data hashes to 0 when the team member is absent.
     */
    override fun hashCode() = teamMember?.hashCode() ?: 0

    override fun toString(): String = "Data(team_member=$teamMember)"
  }

  class TeamMember(
    val effectiveCompanyLogoUrl: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TeamMember) return false
      if (effectiveCompanyLogoUrl != other.effectiveCompanyLogoUrl) return false
      return true
    }

    /**
     * A member with no logo URL also hashes to 0. Data with a null member and Data with a member
     * lacking a URL still differ under equals.
     */
    override fun hashCode() = effectiveCompanyLogoUrl?.hashCode() ?: 0

    override fun toString(): String = "Team_member(effective_company_logo_url=$effectiveCompanyLogoUrl)"
  }

  companion object {
    /**
     * Writing ${"$"}id yields the literal $id, so Kotlin does not interpolate it into the query.
     */
    val document: String
      get() = "query TMCompanyLogo(${"$"}id: ID!) { team_member(id: ${"$"}id) { effective_company_logo_url } }"
  }
}
