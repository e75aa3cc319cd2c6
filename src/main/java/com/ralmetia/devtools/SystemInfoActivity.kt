/*
 * Shows device and environment details under a toolbar titled "System Info", whose nav icon goes
 * back through the back dispatcher. The three injected objects are passed straight into
 * deviceInfo, so injectDependencies must have filled them before onCreate composes the content.
 */
package com.ralmetia.devtools

import android.app.Application
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.design.Content
import screens.deviceInfo
import app.forms3.setEdgeToEdgeScrims as setEdgeToEdgeWithScrim
import app.forms3.systemBarsPaddingWithColor
import app.nexus.settings.AppPrefs
import app.session2.EnvironmentManager
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState
import app.di.ScreenVisitor
import javax.inject.Inject

/** System information screen — thin wrapper around [deviceInfo]. */
class SystemInfoActivity : SNAppCompatActivity() {
    @Inject lateinit var envCache: EnvironmentManager
    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var globalApplication: Application

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeWithScrim()

        setContent {
            Content {
                // The title is a fixed string, not a string resource, so it is not translated.
                val scaffoldState = rememberSnuiScaffoldState(
                    snuiToolbarState = SnuiToolbarState(
                        false,
                        title = "System Info",
                        navIconClick = { onBackPressedDispatcher.onBackPressed() }
                    )
                )
                // The scaffold's content argument is ignored (the _ parameter), so deviceInfo is
                // not given it. The injected Application is cast to GlobalApplication; if the
                // instance is of another type, the cast throws ClassCastException during
                // composition.
                SnuiScaffold(
                    snuiScaffoldState = scaffoldState,
                    modifier = Modifier.systemBarsPaddingWithColor()
                ) { _ ->
                    deviceInfo(
                        envCache = envCache,
                        prefs = prefs,
                        globalApplication = globalApplication as GlobalApplication
                    )
                }
            }
        }
    }
}
