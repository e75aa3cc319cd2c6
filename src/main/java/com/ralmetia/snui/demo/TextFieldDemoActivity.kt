/*
 * Hosts a text field demo in an activity: a Material 3 Scaffold with a titled top bar whose
 * navigation button closes the activity, and a form body below it. A single top app bar scroll
 * behavior is created once and passed to both the top bar and FormScreen, so scrolling in the form
 * drives the bar's pinned scroll state. The whole Scaffold sits inside ContentScreen.
 */
package com.ralmetia.snui.demo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import app.forms2.FormScreen
import app.forms2.TextFieldDemos
import androidx.compose.foundation.layout.systemBars
import app.design.ContentScreen
import app.design.ThemeAccessors as DesignSystemGlobal
import app.forms3.enableEdgeToEdge
import app.ui2.simpleTitle
import app.ui2.tertiaryButton

class TextFieldDemoActivity : ComponentActivity() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // The pinned behavior keeps the bar on screen while content scrolls, and its state is
            // remembered by the composition; sharing this one instance is what links the bar to
            // the form's scrolling.
            val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

            ContentScreen {
                // With systemBars as contentWindowInsets, innerPadding covers the top bar plus the
                // system bar insets; applying it to FormScreen keeps the form from drawing under
                // either.
                Scaffold(
                    topBar = {
                        simpleTitle(
                            title = TextFieldDemos.textFieldDemo,
                            navigationIcon = {
                                tertiaryButton(
                                    onClick = { finish() },
                                )
                            },
                            scrollBehavior = scrollBehavior,
                        )
                    },
                    modifier = Modifier,
                    containerColor = DesignSystemGlobal.colors.background,
                    contentWindowInsets = WindowInsets.systemBars,
                ) { innerPadding ->
                    FormScreen(
                        scrollBehavior,
                        Modifier.padding(innerPadding),
                    )
                }
            }
        }
    }
}
