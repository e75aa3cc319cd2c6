/*
 * Converts GraphQL activity-feed results held in ApiResponse.data into the app's feed models.
 * toTaskItem turns one CompleteActivityDetails fragment into a LoanTask, using the small to*Ref
 * helpers to wrap each action's polymorphic argument. The list builders and the suspend load*
 * functions cast data to one specific query or mutation Data type, walk its edges and skip entries
 * that lack a fragment. The load* functions run that mapping on Dispatchers.IO and add counts and
 * page cursors. Null data yields empty lists, zero counts and blank cursors, while data of a
 * different type fails the cast with ClassCastException.
 */
package app.mapping

import network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import app.graphql.ActivityFeedLoanTasksQuery
import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import app.loan.graphql.CompleteActivityDetails
import app.loan2.Appraisal
import activityfeed.FeedItem as AbstractLoanTask
import activityfeed.ActionArgument
import activityfeed.ActivityFeedHomeScreenData
import activityfeed.ActivityFeedResponse
import activityfeed.AggregatedLoanTask
import activityfeed.AnalyticsEvent
import activityfeed.CountedLoanTaskPage
import activityfeed.FeedAction
import activityfeed.LoanTask
import activityfeed.LoanTaskPage

/**
 * Each helper tags the argument with a className equal to the __typename that toTaskItem switches
 * on; the text variant carries only its text string.
 */
fun CompleteActivityDetails.OnActionArgumentText.toStringRef(): ActionArgument {
    return ActionArgument("String", text)
}

/**
 * AppUser, DisclosureAssignment and LoanDoc pass the whole fragment as data, so a consumer must
 * cast data back to that fragment type.
 */
fun CompleteActivityDetails.OnAppUser.toAppUserRef(): ActionArgument {
    return ActionArgument("AppUser", this)
}

/**
 * Appraisal is the only variant whose data goes through a parser, Appraisal.payloadParser, rather
 * than being taken from the fragment as is.
 */
fun CompleteActivityDetails.OnAppraisal.toAppraisalRef(): ActionArgument {
    return ActionArgument("Appraisal", Appraisal.payloadParser(this))
}

/**
 * CreditReport, Loan, RemoteLoan, UserLoanApp and VerificationOrder carry only their guid as data.
 */
fun CompleteActivityDetails.OnCreditReport.toCreditReportRef(): ActionArgument {
    return ActionArgument("CreditReport", guid)
}

fun CompleteActivityDetails.OnDisclosureAssignment.toDisclosureRef(): ActionArgument {
    return ActionArgument("DisclosureAssignment", this)
}

fun CompleteActivityDetails.OnLoan.toLoanRef(): ActionArgument {
    return ActionArgument("Loan", guid)
}

fun CompleteActivityDetails.OnLoanDoc.toLoanDocRef(): ActionArgument {
    return ActionArgument("LoanDoc", this)
}

fun CompleteActivityDetails.OnRemoteLoan.toRemoteLoanRef(): ActionArgument {
    return ActionArgument("RemoteLoan", guid)
}

fun CompleteActivityDetails.OnUserLoanApp.toUserLoanAppRef(): ActionArgument {
    return ActionArgument("UserLoanApp", guid)
}

fun CompleteActivityDetails.OnVerificationOrder.toVerificationOrderRef(): ActionArgument {
    return ActionArgument("VerificationOrder", guid)
}

/**
 * Missing optional strings become "" and a missing action list becomes an empty list. cursor
 * defaults to "" for callers that have no edge cursor. Timestamps go through toString(), so a null
 * timestamp becomes the text "null". For that reason resolved is computed from completed_at itself
 * rather than from the completedAt string.
 */
fun CompleteActivityDetails.toTaskItem(cursor: String = ""): LoanTask {
    // The cast of onLoanTask requires the fragment to be a LoanTask; after it, a smart cast lets
    // the later fields read onLoanTask without casting again.
    return LoanTask(
        eventId = eventId,
        eventName = eventName,
        verb = verb,
        actorName = activityActor?.class_name ?: "",
        actorQuid = activityActor?.guid ?: "",
        objectName = activityObject?.class_name ?: "",
        objectGuid = activityObject?.guid ?: "",
        title = title ?: "",
        subtitle = subtitle ?: "",
        actions = actions?.filterNotNull()?.map {
            // The action name is upper-cased before the enum lookup, so "view_doc" resolves to
            // VIEW_DOC; a name with no matching AnalyticsEvent constant throws
            // IllegalArgumentException. In each typed branch, the cast assumes that the on*
            // fragment named by __typename is present.
            FeedAction(
                action = AnalyticsEvent.valueOf(it.action.uppercase()),
                actionName = it.action_name,
                text = it.text ?: "",
                icon = it.icon ?: "",
                argument = when (it.argument?.__typename) {
                    "String" -> {
                        (it.argument?.onActionArgumentText as CompleteActivityDetails.OnActionArgumentText).toStringRef()
                    }
                    "AppUser" -> {
                        (it.argument?.onAppUser as CompleteActivityDetails.OnAppUser).toAppUserRef()
                    }
                    "Appraisal" -> {
                        (it.argument?.onAppraisal as CompleteActivityDetails.OnAppraisal).toAppraisalRef()
                    }
                    "CreditReport" -> {
                        (it.argument?.onCreditReport as CompleteActivityDetails.OnCreditReport).toCreditReportRef()
                    }
                    "DisclosureAssignment" -> {
                        (it.argument?.onDisclosureAssignment as CompleteActivityDetails.OnDisclosureAssignment).toDisclosureRef()
                    }
                    "Loan" -> {
                        (it.argument?.onLoan as CompleteActivityDetails.OnLoan).toLoanRef()
                    }
                    "LoanDoc" -> {
                        (it.argument?.onLoanDoc as CompleteActivityDetails.OnLoanDoc).toLoanDocRef()
                    }
                    "RemoteLoan" -> {
                        (it.argument?.onRemoteLoan as CompleteActivityDetails.OnRemoteLoan).toRemoteLoanRef()
                    }
                    "UserLoanApp" -> {
                        (it.argument?.onUserLoanApp as CompleteActivityDetails.OnUserLoanApp).toUserLoanAppRef()
                    }
                    "VerificationOrder" -> {
                        (it.argument?.onVerificationOrder as CompleteActivityDetails.OnVerificationOrder).toVerificationOrderRef()
                    }
                    else -> {
                        // A null argument, or a __typename not listed above, yields a tagged
                        // argument with empty data; a null argument gives className "".
                        ActionArgument(
                            className = it.argument?.__typename ?: "",
                            data = "",
                        )
                    }
                },
            )
        }?.toMutableList() ?: arrayListOf<FeedAction>(),
        icon = icon ?: "",
        guid = (onLoanTask as CompleteActivityDetails.OnLoanTask).guid,
        createdAt = onLoanTask.created_at.toString(),
        viewedAt = onLoanTask.viewed_at.toString(),
        completedAt = onLoanTask.completed_at.toString(),
        cursor = cursor,
        resolved = onLoanTask.completed_at != null
    )
}

/**
 * Maps the resolved edges of the loan-tasks query and keeps each edge's cursor on its task.
 */
fun ApiResponse.toTaskList(): ArrayList<LoanTask> {
    val items = ArrayList<LoanTask>()
    val data = this.data as ActivityFeedLoanTasksQuery.Data?
    val tasks = data?.servicer_profile?.resolved_loan_tasks?.edges?.map {
        // run puts the edge in scope, so cursor here is the edge's cursor. A null edge or a
        // missing fragment yields null, which the loop below drops.
        val task = it?.loan_task?.completeActivityDetails?.let { it1 ->
            it?.run {
                it1.toTaskItem(
                    cursor = cursor ?: ""
                )
            }
        }
        // Every task in this list is marked resolved, even one whose completed_at is null.
        if (task != null) {
            task.resolved = true
        }
        task
    }
    tasks?.forEach {
        if (it != null) {
            items.add(it)
        }
    }
    return items
}

/**
 * Each unresolved section is either flattened into plain tasks or wrapped as one
 * AggregatedLoanTask that holds its tasks. The tasks are built without cursors.
 */
fun ApiResponse.toTaskSections(): ArrayList<AbstractLoanTask> {
    val items = ArrayList<AbstractLoanTask>()
    val data = this.data as ActivityFeedLoanTasksQuery.Data?
    data?.servicer_profile?.unresolved_loan_tasks?.forEach {
        val tasks = ArrayList<LoanTask>()
        it?.loan_tasks?.edges?.forEach { edge ->
            val task = edge?.node?.completeActivityDetails?.toTaskItem()
            if (task != null) {
                tasks.add(task)
            }
        }
        // Sections that should not be aggregated contribute their tasks one by one
        if (it != null && !it.should_aggregate) {
            tasks.forEach { task ->
                items.add(task)
            }
        } else {
            // A null section also lands here and yields an aggregate with blank text, count 0 and
            // no tasks. In the title, "{ count }" takes the total, so "{ count } documents" with 3
            // becomes "3 documents".
            items.add(
                AggregatedLoanTask(
                    it?.event_id ?: "",
                    it?.event_name ?: "",
                    (it?.title ?: "").replace("{ count }", it?.total_tasks_count.toString()),
                    it?.subtitle ?: "",
                    it?.icon ?: "",
                    it?.total_tasks_count ?: 0,
                    tasks
                )
            )
        }
    }
    return items
}

/**
 * Maps the unresolved edges of the unfinished-aggregated query and keeps each edge's cursor,
 * unlike loadLoanSummaryInfo, which reads the same edges.
 */
fun ApiResponse.toOptionList(): ArrayList<LoanTask> {
    val items = ArrayList<LoanTask>()
    val data = this.data as ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data?
    val aggregatedLoanTasks =
        data?.servicer_profile?.unresolved_loan_tasks?.edges?.map {
            val completeActivityDetails = it?.loan_task?.completeActivityDetails
            // Inside run, cursor refers to the edge's cursor; edges without a fragment map to null
            // and are skipped below.
            if (completeActivityDetails != null) it?.run { completeActivityDetails.toTaskItem(
                cursor = cursor ?: ""
            ) } else null
        }
    aggregatedLoanTasks?.forEach {
        if (it != null) {
            items.add(it)
        }
    }
    return items
}

/**
 * Reads the groups returned by the mark-completed mutation. Only header fields and the count are
 * set, with no task list, and "{ count }" is filled as in toTaskSections.
 */
fun ApiResponse.toItemList(): ArrayList<AggregatedLoanTask> {
    val items = ArrayList<AggregatedLoanTask>()
    val data = this.data as ActivityFeedMarkLoanTasksCompletedMutation.Data?
    data?.mark_loan_tasks_completed?.aggregated_loan_tasks?.filterNotNull()?.forEach {
        items.add(
            AggregatedLoanTask(
                eventId = it.event_id,
                eventName = it.event_name,
                title = (it.title ?: "").replace("{ count }", it.total_tasks_count.toString()),
                subtitle = it.subtitle ?: "",
                icon = it.icon ?: "",
                totalTask = it.total_tasks_count ?: 0,
            )
        )
    }
    return items
}

/**
 * Builds the home-screen summary. Unlike the other builders, edges without a fragment stay in
 * loanTasks as null entries. The final cast treats the mapped list as an ArrayList.
 */
suspend fun ApiResponse.loadLoanTasks(): ActivityFeedHomeScreenData {
    // withContext suspends the caller until the mapping finishes on the IO dispatcher, then
    // returns its result.
    val mappedResult = withContext(Dispatchers.IO) {
        val data = this@loadLoanTasks.data as ActivityFeedLoanTaskHomeScreenQuery.Data?
        ActivityFeedHomeScreenData(
            unresolvedLoanTasksCount = data?.servicer_profile?.unresolved_loan_tasks_count ?: 0,
            unresolvedLoanTasksIcons = data?.servicer_profile?.unresolved_loan_tasks_icons?.filterNotNull(),
            loanTasks = (data?.servicer_profile?.loan_tasks?.edges?.map
            {
                val task = it?.loan_task?.completeActivityDetails?.let { it1 ->
                    it?.run { it1.toTaskItem() }
                }
                task
            } ?: arrayListOf<LoanTask?>()) as ArrayList<AbstractLoanTask>
        )
    }
    return mappedResult
}

/**
 * Combines the unresolved and resolved counts with the sectioned unfinished tasks and the flat
 * completed list. All four come from the same query data.
 */
suspend fun ApiResponse.loadLoanDetails(): ActivityFeedResponse {

    val mappedResult = withContext(Dispatchers.IO) {
        val data = this@loadLoanDetails.data as ActivityFeedLoanTasksQuery.Data?
        val unresolvedTaskCount =
            data?.servicer_profile?.unresolved_loan_tasks_count ?: 0
        val resolvedTaskCount =
            data?.servicer_profile?.resolved_loan_tasks_count ?: 0
        // Each async is awaited right away, so the sections and then the resolved list are built
        // one after the other, not in parallel.
        val aggregatedTasks = async { toTaskSections() }.await()
        val resolvedTasks = async { toTaskList() }.await()

        ActivityFeedResponse(
            aggregateLoanTasksCount = unresolvedTaskCount,
            completedLoanTasksCount = resolvedTaskCount,
            unfinishedLoanTasks = aggregatedTasks,
            completedLoanTasks = resolvedTasks
        )
    }
    return mappedResult
}

/**
 * Builds one page of unresolved tasks; hasNextPage defaults to false and the cursors default to ""
 * when pageInfo is missing.
 */
suspend fun ApiResponse.loadLoanSummaryInfo(): LoanTaskPage {
    val mappedResult = withContext(Dispatchers.IO) {
        val data =
            this@loadLoanSummaryInfo.data as ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data?
        LoanTaskPage(
            count = data?.servicer_profile?.unresolved_loan_tasks_count ?: 0,
            endCursor = data?.servicer_profile?.unresolved_loan_tasks?.pageInfo?.endCursor ?: "",
            hasNextPage = data?.servicer_profile?.unresolved_loan_tasks?.pageInfo?.hasNextPage
                ?: false,
            startCursor = data?.servicer_profile?.unresolved_loan_tasks?.pageInfo?.startCursor
                ?: "",
            loanTasks = ArrayList<LoanTask>().apply {
                data?.servicer_profile?.unresolved_loan_tasks?.edges?.forEach {
                    val completeActivityDetails =
                        it?.loan_task?.completeActivityDetails
                    val task = if (completeActivityDetails != null) {
                        it.run {
                            // toTaskItem is called without the edge cursor here, so these tasks
                            // carry "" and paging depends on the page's endCursor.
                            completeActivityDetails.toTaskItem()
                        }
                    } else null
                    if (task != null) {
                        add(task)
                    }
                }
            }
        )
    }
    return mappedResult
}


/**
 * Builds one page of resolved tasks with the resolved total. Here resolved comes from
 * completed_at, not forced to true as in toTaskList.
 */
suspend fun ApiResponse.loadLoanSummaryDetails(): CountedLoanTaskPage {
    val mappedResult = withContext(Dispatchers.IO) {
        val data =
            this@loadLoanSummaryDetails.data as ActivityFeedPagedResolvedLoanTasksQuery.Data?
        CountedLoanTaskPage(
            totalCount = data?.servicer_profile?.resolved_loan_tasks_count ?: 0,
            endCursor = data?.servicer_profile?.resolved_loan_tasks?.pageInfo?.endCursor ?: "",
            hasNextPage = data?.servicer_profile?.resolved_loan_tasks?.pageInfo?.hasNextPage
                ?: false,
            startCursor = data?.servicer_profile?.resolved_loan_tasks?.pageInfo?.startCursor
                ?: "",
            loanTasks = ArrayList<LoanTask>().apply {
                data?.servicer_profile?.resolved_loan_tasks?.edges?.forEach {
                    val completeActivityDetails =
                        it?.loan_task?.completeActivityDetails
                    val task = if (completeActivityDetails != null) {
                        // As in loadLoanSummaryInfo, the tasks carry no per-edge cursor.
                        it.run {
                            completeActivityDetails.toTaskItem()
                        }
                    } else null
                    if (task != null) {
                        add(task)
                    }
                }
            }
        )
    }
    return mappedResult
}
