/*
 * Shows the developer tools hub: a toolbar whose title depends on the build type, above the demo
 * menu, where each chosen entry starts the activity class it reports. The @Inject fields are
 * lateinit and are set when injectDependencies hands this activity to the visitor, so they must
 * not be read before that runs.
 */
package com.ralmetia.devtools

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.design.Content
import app.devtools.DemoMenu.showDemoMenu
import app.forms3.setEdgeToEdgeStyle
import app.forms3.systemBarsPaddingWithColor
import config.DevBuild
import app.graphql.ResourceIds2
import app.di.ScreenVisitor
import app.nexus.settings.SessionPrefs
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState
import javax.inject.Inject

/**
 * Dev tools hub screen. Starts the activity picked from the demo menu.
 */
class DevToolsActivity : SNAppCompatActivity() {
    @Inject lateinit var sessionStorage: SessionPrefs
    @Inject lateinit var globalApplication: Application

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeStyle()

        setContent {
            Content {
                // DevBuild.DEV_BUILD chooses the title resource: true gives devBuildTitle, false
                // gives releaseBuildTitle. The nav icon goes through the back dispatcher, so any
                // enabled back callbacks run before the default back behaviour.
                val scaffoldState = rememberSnuiScaffoldState(snuiToolbarState = SnuiToolbarState(
                    false,
                    navIconClick = { onBackPressedDispatcher.onBackPressed() },
                    title = getString(
                        if (DevBuild.DEV_BUILD) ResourceIds2.devBuildTitle
                        else ResourceIds2.releaseBuildTitle
                    )
                ))
                SnuiScaffold(
                    snuiScaffoldState = scaffoldState,
                    modifier = Modifier.systemBarsPaddingWithColor(),
                ) {
                    Column(Modifier, Arrangement.Top, Alignment.CenterHorizontally) {
                        // The menu gets the same build flag and reports the chosen entry as a
                        // class, which is wrapped in an explicit Intent from this activity; this
                        // screen stays underneath on the back stack.
                        showDemoMenu(DevBuild.DEV_BUILD) { startActivity(Intent(this@DevToolsActivity, it)) }
                    }
                }
            }
        }
    }
}
