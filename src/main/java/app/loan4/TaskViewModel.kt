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
import kotlinx.coroutines.NonCancellable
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
     * Starts from viewModelScope but is not cancelled with it: the task route is popped (and this ViewModel
     * cleared) as the task opens, and the task is still marked completed and the task card reloaded.
     */
    fun loadTask(taskGuid: String) {
        viewModelScope.launch(NonCancellable) {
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
