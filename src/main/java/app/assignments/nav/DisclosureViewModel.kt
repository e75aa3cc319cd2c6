/*
 * Holds one assignment for the disclosure screens and loads it by guid from the repository. The
 * repository is field-injected in init, which must have run before loadAssignment is called. The
 * state starts as a placeholder assignment whose assignee is an empty app-user contact. A
 * successful fetch replaces it, and a failure sets it to null, so collectors can tell a failed
 * load from one that has not finished.
 */
package app.assignments.nav

import android.app.Application
import app.contact.AssignmentContact
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.loan2.Assignment
import app.loan3.AssignmentRepository
import app.util.launchCatching
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DisclosureViewModel(app: Application): SNBaseViewModel(app) {
    @Inject lateinit var assignmentProvider: AssignmentRepository

    init {
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * The state starts non-null so screens can render before any load; only onError sets it to
     * null.
     */
    private val _stateFlow: MutableStateFlow<Assignment?> =
        MutableStateFlow(
            Assignment(
                assignee = AssignmentContact(
                    contactID = ContactId(ContactType.APP_USER),
                    firstName = "",
                    lastName = "",
                    unformattedPhone = "",
                    email = "",
                )
            )
        )
    val stateFlow = _stateFlow.asStateFlow()

    fun loadAssignment(guid: String) {
        // The fetch runs on Dispatchers.IO. On error, the state becomes null before handleError
        // runs, so observers see the failure whatever handleError does.
        launchCatching(
            context = Dispatchers.IO,
            block = {
                val assignment = assignmentProvider.fetchAssignmentById(guid)
                _stateFlow.value = assignment
            },
            onError = {
                _stateFlow.value = null
                handleError(it)
            },
        )
    }
}
