/*
 * Builds SupportState and exposes it read-only through stateFlow. On construction it injects
 * dependencies, starts a background load of support contact details, reads the chat permission and
 * takes the current profile or fetches one in the background. Each writer copies only its own
 * fields inside update, so concurrent coroutines keep each other's changes.
 */
package contact.ui

import android.app.Application
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.support.SupportInfo
import app.support.supportInfoFlow
import app.util.formatPhoneNumber
import app.util.launchCatching
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingleOrNull

class SupportViewModel(app: Application) : SNBaseViewModel(app) {

    lateinit var sessionStorage: SessionPrefs

    lateinit var prefs: AppPrefs

    lateinit var profileProvider: ProfileRepository

    private val state = MutableStateFlow(SupportState.EMPTY)
    val stateFlow: StateFlow<SupportState> = state.asStateFlow()

    init {
        // Injection must come first, because the lateinit fields used just below throw if read
        // before they are set.
        GlobalApplication.appComponent().inject(this)
        // Only launches a coroutine, so the support fields are usually filled after init returns.
        loadSessionState()
        val loProfile = profileProvider.getCurrentProfile()
        val hasChat = userPermissions.isEnabled("chatEnabled")
        // When this is null, the state keeps LoProfile.EMPTY until loadProfile replaces it.
        if (loProfile != null) {
            state.update {
                it.copy(
                    hasChat = hasChat,
                    loProfile = loProfile
                )
            }
        } else {
            state.update {
                it.copy(
                    hasChat = hasChat,
                )
            }
            loadProfile()
        }
    }

    private fun loadSessionState() {
        launchCatching(
            context = Dispatchers.IO,
            block = {
                val support = serviceProvider.supportApi().supportInfoFlow()
                    .first()
                    .value as SupportInfo?
                val phone = formatPhoneNumber(support?.phone)
                val email = support?.email.orEmpty()
                val hoursMessage = support?.hoursMessage.orEmpty()

                state.update {
                    it.updateSupport(
                        supportPhone = phone,
                        supportEmail = email,
                        supportHoursMessage = hoursMessage
                    )
                }
            },
            onError = ::ignoreError
        )
    }

    // Failures while loading the support info are ignored
    private fun ignoreError(it: Exception) {
    }

    /**
     * Waits for one result from observeProfile(true). If the source ends without a profile,
     * handleError gets a bare Exception and the empty profile stays.
     */
    private fun loadProfile() {
        launch(Dispatchers.IO) {
            val profile = profileProvider.observeProfile(true).awaitSingleOrNull()
            if (profile != null) {
                state.update { it.copy(loProfile = profile) }
            } else {
                handleError(Exception())
            }
        }
    }
}
