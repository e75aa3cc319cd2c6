package app.graphql.queries

import A3.Adapter
import A3.CustomScalarAdapters
import A3.Optional
import A3.Query
import A3.obj
import E3.JsonWriter
import app.graphql.adapters.AppUserAdapter
import app.graphql.adapters.AppUserInputAdapter
import app.graphql.fragments.LOProfileTeamMemberFragment

/**
 * Optional wraps a nullable value, so an unset variable differs from an explicit null. The
 * document declares $appUserGuid as a nullable ID.
 */
data class GetTeamMemberQuery(val appUserGuid: Optional<kotlin.String?>) : Query<GetTeamMemberQuery.Data> {
    override fun id(): kotlin.String = "ad4d7592d2a48f0ccd4a2a6b9992e998b1826d37a29ffa430d387a984da5baf3"

    override fun name(): kotlin.String = "getTeamMember"

    override fun document(): kotlin.String = document

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AppUserInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = AppUserAdapter.obj()

    data class Data(
        val app_user: App_user?,
    ) : Query.Data

    companion object {
        /**
         * __typename is requested beside the fragment spread, and Team_members stores both.
         */
        val document: kotlin.String
            get() = "query getTeamMember(\$appUserGuid: ID) { app_user(guid: \$appUserGuid) { team_members { __typename ...LOProfileTeamMemberFragment } } }  fragment LOProfileTeamMemberFragment on TeamMember { guid id presigned_profile_url name last_name full_name unformatted_phone role_type role_type_formatted email feature_setting { allow_texting_on_team_member_contact_page } }"
    }

    data class App_user(
        val team_members: Team_members?,
    )

    /**
     * This is modelled as a single object, not a list, and it is null when app_user has no
     * team_members.
     */
    data class Team_members(
        val __typename: kotlin.String,
        val lOProfileTeamMemberFragment: LOProfileTeamMemberFragment,
    )
}
