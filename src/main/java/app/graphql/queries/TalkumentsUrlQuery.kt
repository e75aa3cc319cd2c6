/*
 * Describes one GraphQL query that fetches a dashboard URL for an optional user id. The Apollo
 * runtime calls document() and id() for the request, serializeVariables() to write appUserGuid,
 * and adapter() to parse the reply into Data, which holds one DashboardTalkuments with its url.
 * Writing variables and reading the response are both handed to adapters defined elsewhere, so
 * names here must stay in step with them and with the document string.
 */
package app.graphql.queries

import app.graphql.adapters.AppUserDataAdapter
import app.graphql.adapters.DashboardTalkumentsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * appUserGuid is an Apollo Optional and the document declares it as a nullable ID, so it can be
 * left out or sent explicitly as null.
 */
class TalkumentsUrlQuery(
    val appUserGuid: Optional<String?>,
) : Query<TalkumentsUrlQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    override fun name(): String = "talkumentsURLQuery"

    override fun id(): String = "d774e4100a18c1e6c5509cb3c3eaded7a7d8d5a6068a025809c72852067b0185"

    override fun document(): String = document

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the whole query object rather than the variable alone, so how appUserGuid is
        // written depends on AppUserDataAdapter.
        AppUserDataAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = DashboardTalkumentsAdapter.obj()

    class Data(
        val dashboardTalkuments: DashboardTalkuments,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (dashboardTalkuments != other.dashboardTalkuments) return false
            return true
        }

        override fun hashCode(): Int {
            return dashboardTalkuments.hashCode()
        }

        override fun toString(): String {
            return "Data(dashboardTalkuments=$dashboardTalkuments)"
        }
    }

    class DashboardTalkuments(
        val url: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DashboardTalkuments) return false
            if (url != other.url) return false
            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "DashboardTalkuments(url=$url)"
        }
    }

    /**
     * Equality and hashing use only appUserGuid; with Apollo's Optional, an Absent value and
     * Present(null) compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalkumentsUrlQuery) return false
        if (appUserGuid != other.appUserGuid) return false
        return true
    }

    override fun hashCode(): Int {
        return appUserGuid.hashCode()
    }

    override fun toString(): String {
        return "TalkumentsURLQuery(appUserGuid=$appUserGuid)"
    }

    companion object {
        /**
         * A getter, so the string is rebuilt on each access; the escaped dollar signs keep
         * $appUserGuid as literal GraphQL text instead of Kotlin interpolation.
         */
        val document: String
            get() = "query talkumentsURLQuery(\$appUserGuid: ID) { dashboardTalkuments(appUserGuid: " +
                    "\$appUserGuid) { url } }"
    }
}
