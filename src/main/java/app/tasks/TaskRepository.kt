/*
 * Loads the signed-in user's dashboard tasks, caches them by guid and publishes the latest page
 * through a read-only StateFlow. loadContactInfo picks a loader from the profile's contact type.
 * Each loader takes the first emission of its network flow, converts the LOTasksNetwork payload
 * with toCreditPage, stores its tasks and then replaces the state. completeTasks marks tasks done
 * and, on a true result, reloads through the same path. Failures are passed to onError, and the
 * loaders return null; clear resets both the cache and the state.
 */
package app.tasks

import android.app.Application
import app.contacts.model.ContactType
import app.dashboard.DashboardTaskCardState
import app.dashboard.network.LOTasksNetwork as LoTasks
import app.dashboard.network.loadImage
import app.dashboard.network.loadVersion
import app.network.ApolloClientHolder
import app.nexus.settings.UserPermissions
import app.scope.ScopeProvider
import app.tasks.model.ActivityEntry
import app.tasks.network.markTasksCompleteFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import report.mapping.toCreditPage
import kotlin.coroutines.CoroutineContext

class TaskRepository(
  private val networkClient: ApolloClientHolder,
  app: Application,
  private val userPermissions: UserPermissions
) {

  companion object

  private val context: CoroutineContext

  init {
    // Uses the application's scope context when the Application is a ScopeProvider and falls back
    // to Dispatchers.IO otherwise, and every suspending call here switches to it.
    context = (app as? ScopeProvider)?.scope()?.coroutineContext ?: Dispatchers.IO
  }

  /**
   * Read at each load: contactType and id come from the signed-in user's profile.
   */
  private val userInfo get() = userPermissions.profile

  /**
   * A reload overwrites entries that share a guid but never removes tasks missing from the new
   * page, so old entries remain until clear.
   */
  private val tasksByGuid = mutableMapOf<String, ActivityEntry>()
  private fun storeTasks(tasks: List<ActivityEntry>) {
    tasks.forEach { tasksByGuid[it.guid] = it }
  }

  fun getTask(taskGuid: String): ActivityEntry? {
    return tasksByGuid[taskGuid]
  }

  /** Drops the ended session's tasks (a logged-out handler). */
  fun clear() {
    tasksByGuid.clear()
    // Subscribers fall back to the empty card instead of keeping the ended session's tasks.
    state.value = DashboardTaskCardState.getEmpty()
  }

  private val state = MutableStateFlow(DashboardTaskCardState.getEmpty())
  val sharedState: StateFlow<DashboardTaskCardState> = state.asStateFlow()

  suspend fun completeTasks(
    tasks: List<String>,
    force: Boolean = true,
    onError: (Exception) -> Unit = {}
  ): Unit = withContext(context) {
    try {
      // Only the first emission is used, and any value other than true, including null, counts as
      // failure. On success the tasks are reloaded so the state reflects the completion.
      networkClient.markTasksCompleteFlow(tasks, force).first().let {
        if (it.value == true) {
          loadContactInfo(onError)
        } else {
          onError(Exception("Failed to mark task(s) complete"))
        }
      }
    } catch (e: Exception) {
      onError(e)
    }
  }

  private suspend fun requestServicer(
    guid: String, onError: (Exception) -> Unit
  ): DashboardTaskCardState? = withContext(context) {
    // If the fetch fails, the error is reported and null is returned before the cache or state is
    // touched.
    val network = try {
      networkClient.loadVersion(guid).first()
    } catch (e: Exception) {
      onError(e)
      return@withContext null
    }

    return@withContext try {
      val page = run {
        // The cast throws if value holds another type, and the catch below reports that.
        val payload = network.value as LoTasks?
        payload?.let(LoTasks::toCreditPage)
      } ?: run {
        onError(Exception("Task state came back null"))
        null
      }

      // Tasks are cached before the state changes, so a collector reacting to the new page can
      // already find each task with getTask.
      if (page != null) {
        storeTasks(page.tasks)

        state.update { page }

        page
      } else {
        null
      }

    } catch (e: Exception) {
      onError(e)
      null
    }
  }

  private suspend fun requestTeamMember(
    guid: String, onError: (Exception) -> Unit
  ): DashboardTaskCardState? = withContext(context) {
    // Same path as requestServicer, except the payload comes from loadImage.
    val network = try {
      networkClient.loadImage(guid).first()
    } catch (e: Exception) {
      onError(e)
      return@withContext null
    }

    return@withContext try {
      val page = run {
        val payload = network.value as LoTasks?
        payload?.let(LoTasks::toCreditPage)
      } ?: run {
        onError(Exception("Task state came back null"))
        null
      }

      if (page != null) {
        storeTasks(page.tasks)

        state.update { page }

        page
      } else {
        null
      }

    } catch (e: Exception) {
      onError(e)
      null
    }
  }

  suspend fun loadContactInfo(
    onError: (Exception) -> Unit = {}
  ): DashboardTaskCardState? = withContext(context) {
    // userInfo is a getter, so the profile is read again for id. A SERVICER routes to
    // requestServicer, and any type other than SERVICER or TEAM_MEMBER ends in onError and null.
    when (userInfo.contactType) {
      ContactType.SERVICER -> {
        requestServicer(userInfo.id, onError = onError)
      }
      ContactType.TEAM_MEMBER -> {
        requestTeamMember(userInfo.id, onError = onError)
      }
      else -> {
        onError(Exception("Invalid contact"))
        null
      }
    }
  }

}
