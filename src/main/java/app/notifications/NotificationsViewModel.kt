/*
 * Loads notification settings once when created and exposes them as a read-only StateFlow.
 * Dependency injection runs in init before loadSettings because that coroutine uses networkClient.
 * Coroutines run in viewModelScope, so they are cancelled when the view model is cleared.
 */
package app.notifications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import notifications.loadNotifications
import notifications.NetworkNotificationsList
import com.ralmetia.GlobalApplication
import app.mapper.mapItems
import app.network.ApolloClientHolder
import notifications2.NotificationsState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class NotificationsViewModel(app: Application) : AndroidViewModel(app), CoroutineScope {
    @Inject lateinit var networkClient: ApolloClientHolder

    private val state = MutableStateFlow(NotificationsState.initial {})
    val stateFlow = state.asStateFlow()

    /**
     * Injection must come first, since reading networkClient before it is set throws
     * UninitializedPropertyAccessException.
     */
    init {
        GlobalApplication.component().inject(this)
        loadSettings()
    }

    private fun loadSettings() {
        launch {
            // Requests up to 50 notifications and takes only the first emission of the flow.
            val result = networkClient.loadNotifications(
                first = 50,
            ).first()

            // Any result that is not a NetworkNotificationsList yields an empty list, so the state
            // still updates.
            val items = (result.value as? NetworkNotificationsList)?.mapItems() ?: emptyList()

            state.update { it.copy(notificationList = items) }
        }
    }

    /**
     * Launches use viewModelScope's context.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext
}
