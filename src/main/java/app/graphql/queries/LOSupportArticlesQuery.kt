/*
 * Defines the LOSupportArticles GraphQL query, which fetches the support articles of one servicer
 * profile by ID. document() supplies the operation text, ObjectIdAdapter.toJson writes the
 * variables from this instance, and ServicerProfileAdapter4 drives the parsing of the reply into
 * Data, ServicerProfile and SupportArticle. The profile may be absent, but when it is present its
 * article list is required.
 */
package app.graphql.queries

import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapters.ObjectIdAdapter
import app.graphql.adapters.ServicerProfileAdapter4
import app.graphql.fragments.SupportArticleFragment

class LOSupportArticlesQuery(
        val id: String
) : G_2<LOSupportArticlesQuery.Data> {
    // Operation document
    override fun c(): String = QueryDocument.document()

    override fun name(): String = "LOSupportArticles"

    /**
     * Unlike the constructor property id, which holds the profile ID, this function returns a
     * fixed string shared by every instance; Kotlin keeps the two apart because one is a property
     * and the other a function.
     */
    override fun id(): String = "68594cfd3a60d8492f2669d66fcff6d821ccd19b25aad3435cf577205291d4e4"

    // Writes the operation variables
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        ObjectIdAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Response adapter
    override fun b(): b_2<Data> = d_2.d(ServicerProfileAdapter4)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares only the id property, so queries for the same profile are equal no matter when
        // they were built.
        if (other !is LOSupportArticlesQuery) return false
        if (this.id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    override fun toString(): String = "LOSupportArticlesQuery(id=$id)"

    data class Data(
            val servicerProfile: ServicerProfile?
    ) : G_2.a_2 {
        override fun hashCode(): Int {
            return servicerProfile?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (this.servicerProfile != other.servicerProfile) return false
            return true
        }

        override fun toString(): String {
            return "Data(servicer_profile=$servicerProfile)"
        }
    }

    /**
     * support_articles keeps its snake_case name and cannot be null, though it may be empty; an
     * empty list hashes to 1, as any Kotlin List does.
     */
    data class ServicerProfile(
            val support_articles: List<SupportArticle>
    ) {
        override fun hashCode(): Int {
            return support_articles.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServicerProfile) return false
            if (this.support_articles != other.support_articles) return false
            return true
        }

        override fun toString(): String {
            return "Servicer_profile(support_articles=$support_articles)"
        }
    }

    data class SupportArticle(
            val __typename: String,
            val supportArticleFragment: SupportArticleFragment
    ) {
        /**
         * For example, a __typename hashing to 3 and a fragment hashing to 4 give 31 * 3 + 4 = 97.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + supportArticleFragment.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SupportArticle) return false
            if (this.__typename != other.__typename) return false
            if (this.supportArticleFragment != other.supportArticleFragment) return false
            return true
        }

        override fun toString(): String {
            return "Support_article(__typename=${__typename}, supportArticleFragment=$supportArticleFragment)"
        }
    }

    companion object QueryDocument {
        /**
         * The fragment applies to SupportArticle and asks only for title, subtitle,
         * illustration_type and url_extension, so SupportArticleFragment can hold no more than
         * these.
         */
        fun document(): String = "query LOSupportArticles(\$id: ID!) { servicer_profile(id: \$id) { support_articles { __typename ...SupportArticleFragment } } }  fragment SupportArticleFragment on SupportArticle { title subtitle illustration_type url_extension }"
    }
}
