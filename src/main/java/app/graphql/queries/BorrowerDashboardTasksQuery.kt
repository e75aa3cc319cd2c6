/*
 * Describes the borrowerDashboardTasks GraphQL operation, which fetches task list groups filtered
 * by loanGuid, loanAppGuid and listType. Variables are written through TaskFilterInputAdapter, and
 * replies are read through DashboardTasklistAdapter into Data. Each entry holds a __typename and
 * an optional TaskListGroupFragment. Equality and hashing cover the three variables.
 */
package app.graphql.queries

import app.graphql.adapters.DashboardTasklistAdapter
import app.graphql.adapters.TaskFilterInputAdapter
import app.graphql.fragments.TaskListGroupFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class BorrowerDashboardTasksQuery(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val listType: Optional<String?>,
) : Query<BorrowerDashboardTasksQuery.Data> {
    override fun rootField() = A3.rootOf("Query")
    /**
     * Unlike the other dashboard queries, this one calls TaskFilterInputAdapter.write. The written
     * keys must still match $loanGuid, $loanAppGuid and $listType.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = TaskFilterInputAdapter.write(writer, customScalarAdapters, this)

    override fun adapter() = DashboardTasklistAdapter.obj()

    override fun document() = query()

    data class Data(val dashboardTasklist: List<DashboardTasklist?>) : Query.Data

    /**
     * The fragment field can be null, so an entry may carry only its __typename. Callers must
     * check it before reading task groups.
     */
    data class DashboardTasklist(
        val __typename: String,
        val taskListGroupFragment: TaskListGroupFragment?,
    )

    companion object {
        /**
         * The text defines only TaskListGroupFragment and the fragments it reaches. GraphQL
         * rejects unused fragment definitions, so others must not be added here. listType is
         * declared as String, while the two guids are ID.
         */
        fun query() = """
  query borrowerDashboardTasks(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}listType: String) { dashboardTasklist(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, listType: ${'$'}listType) { __typename ...TaskListGroupFragment } }  fragment TitleFragment on Title { __typename title headingLevel count countColor }  fragment TaskCardFragment on TaskCard { __typename title subtitle taskCardFragmentIcon: icon accentColor action urgent taskStatus: status taskCardFragmentActionIcon: actionIcon guid guidType activationRoute docGuids unactionableText }  fragment ZeroStateCardFragment on ZeroStateCard { __typename title subtitle primaryColor image }  fragment SpacerFragment on Spacer { __typename space }  fragment SmallButtonFragment on SmallButton { __typename title icon action actionIcon appendedIcon appendedIconText inCard: wrapInCard style cardColor }  fragment TaskListFragment on DashboardDetailsUnion { __typename ...TitleFragment ...TaskCardFragment ...ZeroStateCardFragment ...SpacerFragment ...SmallButtonFragment }  fragment TaskListGroupFragment on TaskGroup { __typename incompleteTasksTitle completeTasksTitle incompleteTasks { __typename ...TaskListFragment } completeTasks { __typename ...TaskListFragment } }
        """.trimIndent()
    }

    override fun id() = "7e02071ec07954997832dbdabf19206e423cd7717dabe38b4094c46a3fea3749"

    override fun name() = "borrowerDashboardTasks"

    override fun toString(): String = "BorrowerDashboardTasksQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, listType=$listType)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BorrowerDashboardTasksQuery) return false

        if (this.loanGuid != other.loanGuid) return false
        if (this.loanAppGuid != other.loanAppGuid) return false
        if (this.listType != other.listType) return false

        return true
    }

    /**
     * Follows the 31-multiplier scheme over loanGuid, loanAppGuid and listType, in the same order
     * equals compares them.
     */
    override fun hashCode(): Int {
        var result = loanGuid.hashCode()
        result = 31 * result + loanAppGuid.hashCode()
        result = 31 * result + listType.hashCode()
        return result
    }
}
