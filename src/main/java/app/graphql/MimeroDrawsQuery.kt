/*
 * Defines the MimeroDraws query for a date range and an optional pay calendar.
 * PayCalendarInputAdapter writes the constructor values as variables, and LbaWareDrawsAdapter
 * reads the reply into Data. Data nests down to a RegularDraws that holds the DrawsFragment
 * fields.
 */
package app.graphql

import app.graphql.adapter.LbaWareDrawsAdapter
import app.graphql.adapter.PayCalendarInputAdapter
import app.loan.graphql.DrawsFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both dates are required String! values. payCalendarId is Optional, so a caller can leave it
 * Absent, send Present(null), or send a number. Being a data class, two queries with equal values
 * are equal.
 */
data class MimeroDrawsQuery(
    val startDate: String,
    val endDate: String,
    val payCalendarId: Optional<Int?>
) : Query<MimeroDrawsQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PayCalendarInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = LbaWareDrawsAdapter.obj()

    override fun document() = MimeroDrawsQuery.document()

    override fun id() = "1f50df73b423b192c8b623674495237db28ae0b1e89d1612dbdbbb64647fbe0b"

    override fun name() = "MimeroDraws"

    data class Data(val lbaWareDraws: LbaWareDraws?) : Query.Data

    data class LbaWareDraws(val regularDraws: RegularDraws?)

    /**
     * __typename is kept next to drawsFragment because the document requests it beside the
     * fragment spread on regularDraws.
     */
    data class RegularDraws(val __typename: String, val drawsFragment: DrawsFragment)

    companion object MimeroDrawsCompanion {
        /**
         * The fragment definition is in the same string because a GraphQL document must define
         * every fragment it spreads. $endDate is passed to the field's stopDate argument.
         */
        fun document(): String = "query MimeroDraws(\$startDate: String!, \$endDate: String!, \$payCalendarId: Int) { lbaWareDraws(startDate: \$startDate, stopDate: \$endDate, payCalendarId: \$payCalendarId) { regularDraws { __typename ...DrawsFragment } } }  fragment DrawsFragment on Draw { totalBalance previousBalance recaptured { type total transactions { amount adjType } } balanceTypes { draws { drwAmt adjType } type total } }"
    }
}
