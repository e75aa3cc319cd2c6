/*
 * Holds review-screen state in a StateFlow that callers observe through state. updateScreen fills
 * title, subtitle and assignment. loadAssignment sets loading, fetches a redirect response from
 * the injected repository on the IO dispatcher, then stores it and clears loading; a failure only
 * clears loading. The lateinit dependencies are injected in init, so they are set before any load
 * can run.
 */
package app.assignment

import android.app.Application
import app.loan2.Assignment
import app.loan3.AssignmentRepository
import app.nexus.settings.SessionPrefs
import app.util.launchCatchingContinueOnError
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ReviewViewModel(
	app: Application
): SNBaseViewModel(app) {

  init {
  GlobalApplication.appComponent.inject(this)
  }

	lateinit var sessionStorage: SessionPrefs

	private val mutableState = MutableStateFlow(ReviewScreenState.empty)
	val state = mutableState.asStateFlow()

	lateinit var assignmentProvider: AssignmentRepository

	/**
	 * The exception is dropped, and only the loading flag is reset, so any earlier redirect
	 * response stays in the state.
	 */
	private fun onLoadError(e: Exception) {
		mutableState.update { prevState ->
			prevState.copy(loading = false)
		}
	}

	private val authHeaders: Map<String, String> by lazy {
		buildAuthHeaders()
	}

	private fun buildAuthHeaders(): Map<String, String> {
		val token = sessionStorage.getSessionString("token")
		return mapOf("Authorization" to "Token token=$token")
	}

	fun loadAssignment(assignment: Assignment) {
		mutableState.update { prevState ->
			prevState.copy(loading = true)
		}
		// A null from awaitSingleOrNull, meaning the source completed empty, is stored as-is and
		// clears any previous redirect response.
		launchCatchingContinueOnError(
				context = Dispatchers.IO,
				block = {
					val assignmentResponse =
							assignmentProvider.observeAssignment(assignment).awaitSingleOrNull()
					mutableState.update { prevState ->
						prevState.copy(
								assignmentRedirectResponse = assignmentResponse,
								loading = false
						)
					}
				},
				onException = ::onLoadError
		)
	}

	fun updateScreen(title: String, subtitle: String, assignment: Assignment) {
		mutableState.update { prevState ->
			prevState.copy(title = title, subtitle = subtitle, assignment = assignment)
		}
	}

}
