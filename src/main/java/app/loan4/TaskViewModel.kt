package app.loan4

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.nexus.settings.UserPermissions
import app.tasks.TaskRepository
import app.tasks.model.ActivityEntry
import com.ralmetia.GlobalApplication
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TaskViewModel(private val app: Application) :
    AndroidViewModel(app),
    CoroutineScope {

    init {
        // Injection runs in init so the lateinit fields are set before any method uses them.
        // Reading one earlier throws UninitializedPropertyAccessException.
        GlobalApplication.getGraph().inject(this)
    }

    lateinit var loanTaskRepo: TaskRepository
        @Inject set

    lateinit var userPermissions: UserPermissions
        @Inject set

    /**
     * A null guid returns null without touching the repository.
     */
    fun findTask(taskGuid: String?): ActivityEntry? = loanTaskRepo.let { repo ->
        if(taskGuid == null) {
            null
        } else {
            repo.getTask(taskGuid)
        }
    }

    /**
     * Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared first.
     */
    fun loadTask(taskGuid: String) {
        viewModelScope.launch {
            loanTaskRepo.completeTasks(listOf(taskGuid))
        }
    }

    fun hasMobileLo1003Enabled() : Boolean =
        userPermissions.hasPermission("has_mobile_lo_1003_enabled")

    /**
     * Launches made through this scope are cancelled with viewModelScope.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

}
