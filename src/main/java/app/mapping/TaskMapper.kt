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
import activityfeed.AbstractLoanTask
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
 * Each ref builder tags its payload with the same typename string that selects it in toTaskItem.
 * Loan, CreditReport, RemoteLoan, UserLoanApp and VerificationOrder carry only the guid, while
 * AppUser, DisclosureAssignment and LoanDoc carry the whole fragment.
 */
fun CompleteActivityDetails.OnActionArgumentText.toStringRef(): ActionArgument {
    return ActionArgument("String", text)
}

fun CompleteActivityDetails.OnAppUser.toAppUserRef(): ActionArgument {
    return ActionArgument("AppUser", this)
}

fun CompleteActivityDetails.OnAppraisal.toAppraisalRef(): ActionArgument {
    return ActionArgument("Appraisal", Appraisal.payloadParser(this))
}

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
 * The task must carry an OnLoanTask fragment, or the cast below throws. The resolved flag comes
 * from completedAt being non-null, not from its string form.
 */
fun CompleteActivityDetails.toTaskItem(cursor: String = ""): LoanTask {
    return LoanTask(
        eventId = eventId,
        eventName = eventName,
        verb = verb,
        actorName = activityActor?.className ?: "",
        actorQuid = activityActor?.guid ?: "",
        objectName = activityObject?.className ?: "",
        objectGuid = activityObject?.guid ?: "",
        title = title ?: "",
        subtitle = subtitle ?: "",
        actions = actions?.map {
            FeedAction(
                action = AnalyticsEvent.valueOf(it.action.uppercase()),
                actionName = it.actionName,
                text = it.text ?: "",
                icon = it.icon ?: "",
                argument = when (it.argument?.typename) {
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
                        // An unknown typename keeps its name with an empty payload. A missing
                        // argument gives an empty typename and an empty payload.
                        ActionArgument(
                            typename = it.argument?.typename ?: "",
                            payload = "",
                        )
                    }
                },
            )
        }?.toMutableList() ?: arrayListOf<FeedAction>(),
        icon = icon ?: "",
        guid = (onLoanTask as CompleteActivityDetails.OnLoanTask).guid,
        createdAt = onLoanTask.createdAt.toString(),
        viewedAt = onLoanTask.viewedAt.toString(),
        completedAt = onLoanTask.completedAt.toString(),
        cursor = cursor,
        resolved = onLoanTask.completedAt != null
    )
}

fun ApiResponse.toTaskList(): ArrayList<LoanTask> {
    val items = ArrayList<LoanTask>()
    // The response must come from ActivityFeedLoanTasksQuery, or this cast throws.
    val data = this.data as ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksData?
    val tasks = data?.servicerProfile?.resolvedLoanTasks?.edges?.map {
        // run makes the edge the receiver, so cursor below is the edge's cursor.
        val task = it?.loanTask?.completeActivityDetails?.let { it1 ->
            it?.run {
                it1.toTaskItem(
                    cursor = cursor ?: ""
                )
            }
        }
        if (task != null) {
            // These edges come from resolvedLoanTasks, so they count as resolved even when
            // completedAt is null.
            task.resolved = true
        }
        task
    }
    // Edges without activity details are dropped, and response order is kept.
    tasks?.forEach {
        if (it != null) {
            items.add(it)
        }
    }
    return items
}

/**
 * Output order follows the unresolved sections. Non-aggregated sections are flattened in place,
 * and every other section becomes one AggregatedLoanTask.
 */
fun ApiResponse.toTaskSections(): ArrayList<AbstractLoanTask> {
    val items = ArrayList<AbstractLoanTask>()
    val data = this.data as ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksData?
    data?.servicerProfile?.unresolvedLoanTasks?.forEach {
        val tasks = ArrayList<LoanTask>()
        it?.loanTasks?.edges?.forEach { edge ->
            val task = edge?.node?.completeActivityDetails?.toTaskItem()
            if (task != null) {
                tasks.add(task)
            }
        }
        // Sections that should not be aggregated contribute their tasks one by one
        if (it != null && !it.shouldAggregate) {
            tasks.forEach { task ->
                items.add(task)
            }
        } else {
            // A null section also lands here, as an empty aggregate with count 0.
            items.add(
                AggregatedLoanTask(
                    it?.eventId ?: "",
                    it?.eventName ?: "",
                    (it?.title ?: "").replace("{ count }", it?.totalTasksCount.toString()),
                    it?.subtitle ?: "",
                    it?.icon ?: "",
                    it?.totalTasksCount ?: 0,
                    tasks
                )
            )
        }
    }
    return items
}

fun ApiResponse.toOptionList(): ArrayList<LoanTask> {
    val items = ArrayList<LoanTask>()
    val data = this.data as ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data?
    val aggregatedLoanTasks =
        data?.servicerProfile?.unresolvedLoanTasks?.edges?.map {
            val completeActivityDetails = it?.loanTask?.completeActivityDetails
            // As in toTaskList, run on the edge supplies the edge cursor. Edges without details
            // map to null and are filtered below.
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
 * Only the summary fields are filled here, and no task list is passed to AggregatedLoanTask.
 */
fun ApiResponse.toItemList(): ArrayList<AggregatedLoanTask> {
    val items = ArrayList<AggregatedLoanTask>()
    val data = this.data as ActivityFeedMarkLoanTasksCompletedMutation.Data?
    data?.markLoanTasksCompleted?.aggregatedLoanTasks?.forEach {
        items.add(
            AggregatedLoanTask(
                eventId = it.eventId,
                eventName = it.eventName,
                title = (it.title ?: "").replace("{ count }", it.totalTasksCount.toString()),
                subtitle = it.subtitle ?: "",
                icon = it.icon ?: "",
                totalTask = it.totalTasksCount ?: 0,
            )
        )
    }
    return items
}

suspend fun ApiResponse.loadLoanTasks(): ActivityFeedHomeScreenData {
    val mappedResult = withContext(Dispatchers.IO) {
        val data = this@loadLoanTasks.data as ActivityFeedLoanTaskHomeScreenQuery.Data?
        ActivityFeedHomeScreenData(
            totalTasks = data?.servicerProfile?.unresolvedLoanTasksCount ?: 0,
            taskIcons = data?.servicerProfile?.unresolvedLoanTasksIcons,
            tasks = data?.servicerProfile?.loanTasks?.edges?.map
            {
                // Edges without details stay as null entries, so the list keeps one slot per edge.
                val task = it?.loanTask?.completeActivityDetails?.let { it1 ->
                    it?.run { it1.toTaskItem() }
                }
                task
            } as ArrayList<AbstractLoanTask?>
        )
    }
    return mappedResult
}

suspend fun ApiResponse.loadLoanDetails(): ActivityFeedResponse {

    val mappedResult = withContext(Dispatchers.IO) {
        val data = this@loadLoanDetails.data as ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksData?
        val unresolvedTaskCount =
            data?.servicerProfile?.unresolvedLoanTasksCount ?: 0
        val resolvedTaskCount =
            data?.servicerProfile?.resolvedLoanTasksCount ?: 0
        // Each async is awaited before the next one starts, so the sections and the resolved list
        // are built one after the other on the IO dispatcher.
        val aggregatedTasks = async { toTaskSections() }.await()
        val resolvedTasks = async { toTaskList() }.await()

        ActivityFeedResponse(
            totalTasks = unresolvedTaskCount,
            totalCompletedTasks = resolvedTaskCount,
            unresolvedTasks = aggregatedTasks,
            completedTasks = resolvedTasks
        )
    }
    return mappedResult
}

suspend fun ApiResponse.loadLoanSummaryInfo(): LoanTaskPage {
    val mappedResult = withContext(Dispatchers.IO) {
        val data =
            this@loadLoanSummaryInfo.data as ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data?
        LoanTaskPage(
            totalTasks = data?.servicerProfile?.resolvedLoanTasksCount ?: 0,
            endCursor = data?.servicerProfile?.unresolvedLoanTasks?.pageInfo?.endCursor ?: "",
            hasNextPage = data?.servicerProfile?.unresolvedLoanTasks?.pageInfo?.hasNextPage
                ?: false,
            startCursor = data?.servicerProfile?.unresolvedLoanTasks?.pageInfo?.startCursor
                ?: "",
            loanTasks = ArrayList<LoanTask>().apply {
                // Tasks here keep the default empty cursor, and paging relies on the page-level
                // start and end cursors. Edges without details are skipped.
                data?.servicerProfile?.unresolvedLoanTasks?.edges?.forEach {
                    val completeActivityDetails =
                        it?.loanTask?.completeActivityDetails
                    val task = if (completeActivityDetails != null) {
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


suspend fun ApiResponse.loadLoanSummaryDetails(): CountedLoanTaskPage {
    val mappedResult = withContext(Dispatchers.IO) {
        val data =
            this@loadLoanSummaryDetails.data as ActivityFeedPagedResolvedLoanTasksQuery.Data?
        CountedLoanTaskPage(
            totalTasks = data?.servicerProfile?.resolvedLoanTasksCount ?: 0,
            endCursor = data?.servicerProfile?.resolvedLoanTasks?.pageInfo?.endCursor ?: "",
            hasNextPage = data?.servicerProfile?.resolvedLoanTasks?.pageInfo?.hasNextPage
                ?: false,
            startCursor = data?.servicerProfile?.resolvedLoanTasks?.pageInfo?.startCursor
                ?: "",
            loanTasks = ArrayList<LoanTask>().apply {
                // Same mapping as loadLoanSummaryInfo, applied to the resolved connection. Tasks
                // keep the empty cursor, and entries without details are skipped.
                data?.servicerProfile?.resolvedLoanTasks?.edges?.forEach {
                    val completeActivityDetails =
                        it?.loanTask?.completeActivityDetails
                    val task = if (completeActivityDetails != null) {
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
