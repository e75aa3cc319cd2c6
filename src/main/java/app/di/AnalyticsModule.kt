/*
 * Provides a singleton FirebaseAnalytics tagged with a group_id user property from app settings,
 * or "generic" when that setting is blank.
 */
package app.di

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralmetia.GlobalApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class AnalyticsModule {

    @Provides
    @Singleton
    open fun provideFirebaseAnalytics(app: Application): FirebaseAnalytics {
        // Throws ClassCastException unless the bound Application is a GlobalApplication.
        val globalApp = app as GlobalApplication
        val analytics = FirebaseAnalytics.getInstance(globalApp)
        if (globalApp.appSettings.groupId.isBlank()) {
            analytics.setUserProperty("group_id", "generic")
        } else {
            analytics.setUserProperty("group_id", globalApp.appSettings.groupId)
        }
        return analytics
    }
}
