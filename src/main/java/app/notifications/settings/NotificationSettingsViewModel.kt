/*
 * Keeps the notification settings screen's data in two LiveData values. loadNotifications runs the
 * settings query through the Apollo client, maps the response to NotificationPreference rows and
 * posts the list to notifications. updateSetting sends one switch change as a mutation and posts
 * whether the server confirmed it to saveResult. Both work in viewModelScope, so a request still
 * running when the view model is cleared is cancelled. The init block injects the two lateinit
 * fields, so they are set before either method can run.
 */
package app.notifications.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import A3.g_2
import app.api.ServiceProvider
import app.graphql.NotificationSettingsQuery
import app.graphql.UpdateNotificationSettingMutation
import app.mapping.getNotificationSettings
import app.nexus.settings.SessionPrefs
import com.ralmetia.GlobalApplication
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The notification settings screen's state (NotificationControlActivity, NotificationAdapter,
 * NotificationViewHolder): the user's notification preferences, and whether the last switch was
 * saved. A switch is saved under its key ("<slug>_email", "_push" or "_sms") for the signed-in
 * account.
 */
class NotificationSettingsViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var serviceProvider: ServiceProvider

    @Inject
    lateinit var sessionStorage: SessionPrefs

    val notifications = MutableLiveData<List<NotificationPreference>>()
    val saveResult = MutableLiveData<Boolean>()

    init {
        GlobalApplication.component().injectMembers(this)
    }

    /** A failed load shows an empty list. */
    fun loadNotifications() {
        viewModelScope.launch {
            // Setting value directly is allowed here because viewModelScope runs on the main
            // dispatcher, and the coroutine resumes there after execute.
            notifications.value = try {
                g_2(serviceProvider.apolloClient.query(NotificationSettingsQuery()).execute()).getNotificationSettings()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    fun updateSetting(key: String, enabled: Boolean) {
        viewModelScope.launch {
            saveResult.value = try {
                // This is true only when the response has data whose
                // updateNotificationSetting.success is true; missing data, a null field or any
                // exception gives false. A missing account type or guid is sent as an empty
                // string.
                serviceProvider.apolloClient.mutation(
                    UpdateNotificationSettingMutation(
                        slug = key,
                        settingValue = enabled,
                        accountType = sessionStorage.getSessionString("account_type").orEmpty(),
                        accountGuid = sessionStorage.getSessionString("contact_guid").orEmpty(),
                    )
                ).execute().data?.updateNotificationSetting?.success == true
            } catch (e: Exception) {
                false
            }
        }
    }
}
