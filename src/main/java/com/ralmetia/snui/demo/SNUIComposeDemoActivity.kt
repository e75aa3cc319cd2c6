/*
 * Shows a Compose screen whose toolbar is rebuilt from a single DemoToolbar value held in
 * composition state. DemoContent gets that value, its setter and the shared scaffold state, so a
 * new DemoToolbar passed to the setter recomposes the toolbar slot of ScaffoldContent. Each
 * toolbar property maps to a nullable slot lambda, so unset properties pass null.
 */
package com.ralmetia.snui.demo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.animation.SnuiScaffold as ScaffoldContent
import app.animation.rememberSnuiScaffoldState
import app.design.Content
import app.forms3.screenBackground
import app.forms3.setEdgeToEdgeScrims
import app.ui2.NavigationBackButton as ToolbarBackButton
import app.ui2.SNUIToolbar
import app.ui2.ToolbarMenuButton

/**
 * Demo activity showcasing SNUI Compose components.
 */
class SNUIComposeDemoActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeScrims()
        setContent {
            Content {
                // Destructured into the current value and its setter; remember keeps it across
                // recompositions but not across activity recreation, so a rotation resets the
                // toolbar to the initial title.
                val (toolbar, setToolbar) = remember {
                    mutableStateOf(DemoToolbar("SNUI Demo"))
                }
                val scaffoldState = rememberSnuiScaffoldState()

                ScaffoldContent(
                    Modifier.screenBackground(),
                    scaffoldState,
                    {
                        // Each nullable property becomes either a composable lambda or null, so
                        // SNUIToolbar gets null for that slot instead of an empty Text.
                        SNUIToolbar(
                            title = if (toolbar.title != null) {
                                { Text(toolbar.title) }
                            } else {
                                null
                            },
                            subtitle = if (toolbar.subtitle != null) {
                                { Text(toolbar.subtitle) }
                            } else {
                                null
                            },
                            navigationIcon = when (toolbar.navigationIcon) {
                                // Each navigation lambda receives the colour chosen by the toolbar
                                // and passes it on; the Menu button's click handler is empty.
                                DemoToolbar.NavigationIcon.Menu -> { color ->
                                    ToolbarMenuButton(color, toolbar.notificationCount) {}
                                }
                                // Back goes through onBackPressedDispatcher, so any registered
                                // back callbacks run before the default behaviour of finishing the
                                // activity.
                                DemoToolbar.NavigationIcon.Back -> { color ->
                                    ToolbarBackButton(color) { onBackPressedDispatcher.onBackPressed() }
                                }
                                DemoToolbar.NavigationIcon.Exit -> { color ->
                                    Text("Exit", color = color)
                                }
                                else -> null
                            },
                            actions = if (toolbar.showActions) {
                                { _, _ -> Text("Primary") }
                            } else if (toolbar.showAvatar) {
                                { _, _ -> Text("Secondary") }
                            } else {
                                // Reached only when showActions and showAvatar are both false; if
                                // both are true, showActions is checked first and "Primary" is
                                // shown.
                                null
                            },
                            extraContent = if (toolbar.showCenterContent) {
                                { Text("Extra") }
                            } else {
                                null
                            }
                        )
                    }
                ) {
                    // The body receives the setter, which is the only path shown for changing what
                    // the toolbar displays.
                    DemoContent(toolbar, setToolbar, scaffoldState)
                }
            }
        }
    }
}
