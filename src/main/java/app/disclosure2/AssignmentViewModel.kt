/*
 * Loads the redirect response for a wet-sign assignment and keeps header fields in a single
 * WetSignScreenState flow. loadAssignment sets a loading flag, fetches the response on the IO
 * dispatcher and then clears the flag on success or failure. updateHeader changes only the title,
 * subtitle and assignment.
 */
package app.disclosure2

import android.app.Application
import app.loan2.Assignment
import app.loan3.AssignmentProvider
import app.nexus.settings.SessionPrefs
import app.util.launchCatching
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.rx2.awaitSingleOrNull
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AssignmentViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var sessionStorage: SessionPrefs

    @Inject
    lateinit var assignmentProvider: AssignmentProvider

    private val stateMutable = MutableStateFlow(WetSignScreenState.empty)
    val state: StateFlow<WetSignScreenState> = stateMutable.asStateFlow()

    /**
     * Lazy, because a plain initializer would run before the init block injects sessionStorage and
     * would throw on the unset lateinit field.
     */
    private val authHeaders: Map<String, String> by lazy {
        mapOf(
                "Authorization" to "Token token=" + sessionStorage.getString(Constants.TOKEN)
        )
    }

    init {
        GlobalApplication.component.inject(this)
    }

    fun loadAssignment(assignment: Assignment) {
        // Clearing the old response stops a stale redirect from showing while the new request is
        // in flight.
        stateMutable.value = stateMutable.value.copy(
                loading = true,
                assignmentRedirectResponse = null
        )
        launchCatching(Dispatchers.IO, {

            val asop = assignmentProvider.observeAssignment(assignment)
            // Suspends until the Rx source finishes, and yields null if it completes without a
            // value.
            val response = asop.awaitSingleOrNull()
            stateMutable.value = stateMutable.value.copy(
                    assignmentRedirectResponse = response,
                    loading = false
            )
        }, onError = {
            stateMutable.value = with(stateMutable.value) {
                copy(
                        loading = false
                )
            }
        })
    }

    fun updateHeader(title: String, subtitle: String, assignment: Assignment) {
        // Loading and the response are left unchanged, so this can be called while a load is
        // running.
        stateMutable.value = stateMutable.value.copy(
                title = title,
                subtitle = subtitle,
                assignment = assignment
        )
    }

    private object Constants {
        const val TOKEN = "token"
    }
}
