/*
 * Keeps the signing screen's state in one StateFlow and runs its network calls. Dependencies are
 * injected in init, before any method can use them. loadAssignment marks the state as loading,
 * fetches the assignment's redirect response on the IO dispatcher and publishes it. getHeaders
 * supplies the session-token header for the WebView, and fetchRedirectUrl requests a URL and
 * reports back on the main thread.
 */
package app.esign

import app.loan2.Assignment
import app.loan2.AssignmentRedirectResponse
import app.loan3.AssignmentRepository
import app.nexus.settings.SessionPrefs
import app.util.CoroutineBuilders.launchCatchingWithDefaults
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

class ESignViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var sessionStorage: SessionPrefs
    @Inject
    lateinit var assignmentProvider: AssignmentRepository

    private val _state = MutableStateFlow(EsignScreenState.empty)

    /**
     * Combined UI state for the screen
     */
    val eventFlow = _state.asStateFlow()

    init {
        // The lateinit fields are read by the lazy headers and the load methods, and reading them
        // before this runs throws.
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * The property's generated getter would be named getHeaders(), which clashes on the JVM with
     * the explicit getHeaders() below; renaming it lets both exist.
     */
    @get:JvmName("headersValue")
    private val headers by lazy { buildHeaders() }

    private fun buildHeaders(): Map<String, String> =
        mapOf("Authorization" to "Token token=" + sessionStorage.getSessionString("token"))

    private fun reportError(e: Exception) {
        logUtils.logException(e)
    }

    /**
     * Failure handler for loadAssignment: it only clears loading, so assignmentRedirectResponse
     * stays null as set before the launch.
     */
    private fun resetState(e: Exception) {
        _state.update { it.copy(loading = false) }
    }

    fun setTitleAndAssignment(title: String, subtitle: String, assignment: Assignment) {
        _state.update {
            it.copy(
                title = title,
                subtitle = subtitle,
                assignment = assignment
            )
        }
    }

    fun getHeaders(): Map<String, String> {
        return headers
    }

    fun fetchRedirectUrl(url: String, onSuccess: (Boolean) -> Unit) {
        launchCatchingWithDefaults(
            this,
            Dispatchers.IO,
            {
                // The response body is read but not used; moving on to the next step only means
                // the call did not throw.
                serviceProvider.api()
                    .downloadUrl(url)
                    .execute()
                    .body()
                // onSuccess runs on the main thread after execute() returns; when the call throws,
                // the error goes to reportError and onSuccess is not called.
                withContext(Dispatchers.Main) {
                    onSuccess(true)
                }
            },
            ::reportError
        )
    }

    fun loadAssignment(assignment: Assignment) {
        _state.update {
            // The old response is cleared first, so observers do not see a previous assignment's
            // response while the new one loads.
            it.copy(assignmentRedirectResponse = null, loading = true)
        }
        launchCatchingWithDefaults(
            this, Dispatchers.IO,
            {
                // This is null when the source completes without a value, and it is stored as is.
                val assignmentRedirectResponse: AssignmentRedirectResponse? =
                    assignmentProvider.observeAssignment(assignment).awaitSingleOrNull()
                _state.update {
                    it.copy(
                        assignmentRedirectResponse = assignmentRedirectResponse,
                        loading = false
                    )
                }
            },
            ::resetState
        )
    }
}
