/*
 * Wraps Apollo GraphQL queries and mutations for activity-feed loan tasks, appraisal histories and
 * notification settings, mapping each response into lists, options or settings. Most fetch methods
 * start an async child inside withContext and return its Deferred. Because withContext waits for
 * its children, that Deferred is already complete when returned. Query helpers run the request on
 * Dispatchers.IO and return the raw ApolloResponse. The only state is the injected
 * serviceProvider, whose apolloClient each request uses.
 */
package app.activityfeed.actions

import A3.D_2
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import activityfeed.ActivityFeedSettings
import activityfeed.NotificationSetting
import app.api.ServiceProvider
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import app.graphql.ActivityFeedLoanTasksQuery
import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import app.graphql.ActivityFeedSettingsQuery
import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import app.graphql.ActivityFeedUpdateSettingMutation
import app.graphql.AppraisalHistoriesQuery
import app.graphql.MarkAllLoanTasksCompletedMutation
import app.loan2.Appraisal
import app.mapping.loadLoanDetails
import app.mapping.loadLoanSummaryDetails
import app.mapping.loadLoanSummaryInfo
import app.mapping.loadLoanTasks
import app.mapping.toItemList
import app.mapping.toOptionList
import app.util.asyncCatching
import loan.model.ActivityFeedSettingUpdate
import loan.model.SettingOwnerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ProfileRepository(private val serviceProvider: ServiceProvider) {
    /**
     * The cursor defaults to empty. The raw response from queryRecords is converted with
     * toOptionList inside the async child.
     */
    suspend fun fetchSnapshot(user: String, branch: String, cursor: String = "") = withContext(Dispatchers.Default) {
        async { queryRecords(user, branch, cursor).toOptionList() }
    }

    /**
     * fetchSnapshot and fetchRange both use this, applying different mappers to the same
     * unfinished-aggregated-tasks response.
     */
    suspend fun queryRecords(user: String, branch: String, cursor: String) = withContext(Dispatchers.IO) {
        serviceProvider.apolloClient.query(ActivityFeedUnfinishedAggregatedLoanTasksQuery(user, branch, cursor)).execute()
    }

    /**
     * Appraisal.responseParser builds the result from the history response for the given loan and
     * appraisal ids. Unlike the query helpers, execute here runs on Dispatchers.Default.
     */
    suspend fun fetchItem(loanGuid: String, appraisalGuid: String) = withContext(Dispatchers.Default) { async {
        Appraisal.responseParser(serviceProvider.apolloClient.query(AppraisalHistoriesQuery(loanGuid, appraisalGuid)).execute())
    } }

    /**
     * Collects each returned loan task's guid in order. Null data, payload or task list gives an
     * empty list, while data of another response type makes the cast throw.
     */
    fun ApolloResponse<*>.extractIds(): ArrayList<String> {
        val ids = arrayListOf<String>()
        (data as ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data?)?.markAggregatedLoanTaskCompleted?.loanTasks?.forEach {
            ids += it.guid
        }
        return ids
    }

    /**
     * Works like extractIds, but for the mark-all mutation's snake_case fields. It gathers guids,
     * not names.
     */
    fun ApolloResponse<*>.extractNames(): ArrayList<String> {
        val names = arrayListOf<String>()
        (data as MarkAllLoanTasksCompletedMutation.Data?)?.mark_all_loan_tasks_completed?.loan_tasks?.forEach {
            names += it.guid
        }
        return names
    }

    suspend fun fetchDetails(user: String) = withContext(Dispatchers.Default) { async { queryByKey(user).loadLoanTasks() } }
    /**
     * There is no withContext here, so the request runs on the caller's dispatcher.
     */
    suspend fun queryByKey(user: String) = serviceProvider.apolloClient.query(ActivityFeedLoanTaskHomeScreenQuery(user)).execute()
    suspend fun fetchMap(user: String) = withContext(Dispatchers.Default) {
        // Falls back to empty settings when the request fails
        asyncCatching(Dispatchers.Default, {
            ActivityFeedSettings.FACTORY(serviceProvider.apolloClient.query(ActivityFeedSettingsQuery(user)).execute())
        }, { ActivityFeedSettings(LinkedHashMap()) })
    }

    suspend fun fetchSummary(user: String) = withContext(Dispatchers.Default) { async { fetchCount(user).loadLoanDetails() } }
    /**
     * The second query argument is fixed to an empty string.
     */
    suspend fun fetchCount(user: String) = withContext(Dispatchers.IO) { serviceProvider.apolloClient.query(ActivityFeedLoanTasksQuery(user, "")).execute() }
    suspend fun fetchRange(user: String, branch: String, cursor: String) = withContext(Dispatchers.Default) {
        async { queryRecords(user, branch, cursor).loadLoanSummaryInfo() }
    }
    suspend fun fetchPair(user: String, cursor: String) = withContext(Dispatchers.Default) { async {
        serviceProvider.apolloClient.query(ActivityFeedPagedResolvedLoanTasksQuery(user, cursor)).execute().loadLoanSummaryDetails()
    } }

    /**
     * The fallback is an empty list, so callers cannot tell a failed mutation from one that
     * returned no tasks.
     */
    suspend fun fetchList(user: String) = withContext(Dispatchers.IO) {
        asyncCatching(Dispatchers.IO, {
            serviceProvider.apolloClient.mutation(ActivityFeedMarkAggregatedLoanTaskCompletedMutation(user)).execute().extractIds()
        }, { ArrayList<String>() })
    }

    /**
     * There is no fallback here, so a failure in the async child fails the withContext scope and
     * propagates to the caller.
     */
    suspend fun fetchAll() = withContext(Dispatchers.IO) {
        async {
            serviceProvider.apolloClient.mutation(MarkAllLoanTasksCompletedMutation()).execute().extractNames()
        }
    }

    /**
     * isApp defaults to true and is passed unchanged to the mutation. A failure yields an empty
     * list.
     */
    suspend fun fetchByIds(loanGuids: ArrayList<String>, isApp: Boolean = true) = withContext(Dispatchers.Default) {
        asyncCatching(Dispatchers.Default, { queryByIds(loanGuids, isApp).toItemList() }, { emptyList() })
    }

    suspend fun queryByIds(loanGuids: ArrayList<String>, isApp: Boolean) = withContext(Dispatchers.IO) {
        serviceProvider.apolloClient.mutation(ActivityFeedMarkLoanTasksCompletedMutation(loanGuids, isApp)).execute()
    }

    /**
     * Builds the update from the user, the servicer-profile owner type and the setting name (both
     * passed through D_2.a), plus the unchanged valueKey. It returns a Deferred of the raw,
     * unmapped response.
     */
    suspend fun fetchProfile(user: String, item: NotificationSetting) = withContext(Dispatchers.IO) {
        async {
            serviceProvider.apolloClient.mutation(
                ActivityFeedUpdateSettingMutation(
                    ActivityFeedSettingUpdate(
                        user,
                        D_2.a(SettingOwnerType.SERVICER_PROFILE.rawValue),
                        D_2.a(item.settingName),
                        item.valueKey
                    )
                )
            ).execute()
        }
    }
}
