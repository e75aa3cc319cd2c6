/*
 * Defines the TMSupportArticles GraphQL query, which fetches a team member's support articles by
 * id. Variables are written with IdOnlyAdapter, and the reply is read into Data with the adapter
 * obtained from TeamMemberAdapter2. Data is an optional TeamMember holding a list of
 * SupportArticle wrappers around SupportArticleFragment. Equality and hashing follow id alone on
 * the query and every field on the response classes.
 */
package app.graphql.queries

import app.graphql.adapters.IdOnlyAdapter
import app.graphql.adapters.TeamMemberAdapter2
import app.graphql.fragments.SupportArticleFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class TMSupportArticlesQuery(val id: String): Query<TMSupportArticlesQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    override fun id(): String {
        return OPERATION_ID
    }
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The query itself is passed to IdOnlyAdapter, which writes the variables JSON.
        IdOnlyAdapter.writeValue(writer, customScalarAdapters, this)
    }
    override fun adapter(): Adapter<Data> {
        return TeamMemberAdapter2.obj()
    }
    override fun document(): String = OPERATION_DOCUMENT
    /**
     * Matches the operation name in OPERATION_DOCUMENT.
     */
    override fun name(): String = "TMSupportArticles"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TMSupportArticlesQuery) return false
        if (id != other.id) return false
        return true
    }
    override fun hashCode(): Int = id.hashCode()
    override fun toString(): String = "TMSupportArticlesQuery(id=$id)"

    companion object {
        /**
         * Fixed string returned by id() for every instance, whatever id is queried.
         */
        const val OPERATION_ID: String =
            "eb2ce3aa140356c257f8d1290a7acde21f66f173087e2a1aa42e62cfbb9bd046"

        /**
         * Each article asks only for title, subtitle, illustration_type and url_extension.
         */
        val OPERATION_DOCUMENT: String
            get() = "query TMSupportArticles(\$id: ID!) { team_member(id: \$id) { support_articles { __typename ...SupportArticleFragment } } }  fragment SupportArticleFragment on SupportArticle { title subtitle illustration_type url_extension }"
    }
    class Data(val teamMember: TeamMember?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (teamMember != other.teamMember) return false
            return true
        }
        override fun hashCode(): Int = teamMember?.hashCode() ?: 0
        override fun toString(): String = "Data(team_member=$teamMember)"
    }
    /**
     * supportArticles is non-null here, unlike assignedLoanOfficers in the dashboard query, so
     * hashCode needs no null fallback.
     */
    class TeamMember(val supportArticles: List<SupportArticle>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TeamMember) return false
            if (supportArticles != other.supportArticles) return false
            return true
        }
        override fun hashCode(): Int = supportArticles.hashCode()
        override fun toString(): String = "Team_member(support_articles=$supportArticles)"
    }
    /**
     * Each article keeps its __typename beside the fragment, and both take part in equals and
     * hashCode.
     */
    class SupportArticle(
        val __typename: String,
        val supportArticleFragment: SupportArticleFragment,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SupportArticle) return false
            if (__typename != other.__typename) return false
            if (supportArticleFragment != other.supportArticleFragment) return false
            return true
        }
        /**
         * Two articles with the same typename and equal fragments hash alike, so the list in
         * TeamMember hashes the same for equal responses.
         */
        override fun hashCode(): Int = __typename.hashCode() * 31 + supportArticleFragment.hashCode()
        override fun toString(): String = "Support_article(__typename=$__typename, supportArticleFragment=$supportArticleFragment)"
    }
}
