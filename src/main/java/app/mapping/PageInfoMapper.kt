package app.mapping

import app.graphql.fragments.PageInfoDetails
import app.loan.graphql.PageInfoDetails as LoanPageInfoDetails

/**
 * Turns a connection's page info into the key of the next page: its end cursor while there is a
 * next page, else null (a null key tells Paging that nothing more follows).
 */
object PageInfoMapper {
    fun toCursor(pageInfo: PageInfoDetails?): String? =
        if (pageInfo?.hasNextPage == true) pageInfo.endCursor else null

    fun toCursor(pageInfo: LoanPageInfoDetails?): String? =
        if (pageInfo?.hasNextPage == true) pageInfo.endCursor else null

    fun nextKey(pageInfo: PageInfoDetails?): String? = toCursor(pageInfo)

    fun nextKey(pageInfo: LoanPageInfoDetails?): String? = toCursor(pageInfo)
}
