/*
 * Lists each session user-data key next to its stored string value, and the nav icon closes the
 * screen.
 */
package com.ralmetia.devtools

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.design.Content
import screens.userDataScreen
import app.forms3.setEdgeToEdgeScrims as setEdgeToEdgeWithScrim
import app.forms3.systemBarsPaddingWithColor
import app.nexus.settings.SessionPrefs
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.sessiondata.models.SessionFields
import app.di.ScreenVisitor
import javax.inject.Inject

/** User data screen — thin wrapper around [userDataScreen]. */
class UserDataActivity : SNAppCompatActivity() {
    @Inject lateinit var sessionStorage: SessionPrefs

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeWithScrim()

        setContent {
            // The pairs are read from session storage once and kept by remember, so later changes
            // show only after the content is composed again. A key with no stored string appears
            // as key to "".
            val fields = remember {
                SessionFields.userDataKeys().map { key ->
                    val value = sessionStorage.getSessionString(key) ?: ""
                    key to value
                }
            }
            Content {
                // The nav icon calls finish() directly rather than the back dispatcher, so
                // registered back callbacks do not run.
                userDataScreen(fields,
                    modifier = Modifier.systemBarsPaddingWithColor(),
                    onNavIconClick = { finish() }
                )
            }
        }
    }
}
