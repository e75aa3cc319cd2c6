package app.loan3

import android.app.Application
import app.api.ServiceProvider
import app.assignment2.loadAssignment
import app.cache.CompactSize
import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse
import app.loan2.AssignmentsResponse
import app.util.RxExtensions
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

/**
 * API for querying loan-assignments
 */
class AssignmentRepository(
        private val application: Application,
        val serviceProvider: ServiceProvider,
        private val assignmentsCache: CompactSize,
        private val scannerUtils: ScannerUtils) {
    companion object {}

    /**
     * Clears the assignments cache
     */
    fun clearCache() {
        assignmentsCache.evictAll()
    }

    /**
     * Get assignment by Id
     */
    suspend fun fetchAssignmentById(id: String): Assignment? {
        var result: Assignment? = null
        withContext(Dispatchers.IO) {
            // Every emission is collected, so the last one with a non-null value wins. The result
            // stays null if none has a value.
            serviceProvider.networkClient.loadAssignment(id).collect {
                it.value?.let {
                    result = Assignment.CREATOR.fromAssignmentData(it as app.assignment2.Assignment)
                }
            }
        }
        return result
    }

    /**
     * Observes the given assignment through the gateway service on the main thread.
     */
    fun observeAssignment(assignment: Assignment): Maybe<AssignmentRedirectResponse> =
            serviceProvider.gatewayService.getAssignmentRedirect(assignment.guid)
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Get a list of incomplete assignments
     */
    fun observeIncompleteAssignments(forceFresh: Boolean): Maybe<List<Assignment>> {
        // Cached assignments are used first unless fresh data is forced; fresh results refill the cache
        val cachedAssignments: Maybe<AssignmentsResponse> = RxExtensions.maybeOf(assignmentsCache.getValue("incomplete") as AssignmentsResponse?)
                .filter { it.assignments.isNotEmpty() }
        // Only a successful network result refills the cache. An error or empty result leaves the
        // cached copy as it was.
        val freshAssignments = serviceProvider.gatewayService.getIncompleteAssignments()
                .doOnSuccess { assignmentsCache.put("incomplete", it) }
        val assignments = if (!forceFresh)
            // concat subscribes to the network only if the cache yields nothing, and firstElement
            // stops after the first response. A cached response with an empty list is filtered
            // out, so it falls through to the network.
            Maybe.concat(cachedAssignments, freshAssignments).firstElement()
        else
            freshAssignments
        return assignments.map {
            it.assignments
        }.observeOn(AndroidSchedulers.mainThread())
    }
}

/** The name the loan screens and view models inject the [AssignmentRepository] under. */
typealias AssignmentProvider = AssignmentRepository
