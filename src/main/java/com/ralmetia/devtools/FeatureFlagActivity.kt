/*
 * Shows the feature flag list. The keys come from SessionFields.featureFlags(), and the screen
 * asks for each flag's state through getFeatureFlagValue, which ends in
 * userPermissions.hasFeature. The back button uses the back dispatcher.
 */
package com.ralmetia.devtools

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.design.Content
import app.devtools.FeatureFlagsScreen as showFeatureFlagsScreen
import app.forms3.setEdgeToEdgeScrims as setEdgeToEdgeWithScrim
import app.forms3.systemBarsPaddingWithColor
import app.nexus.settings.SessionPrefs
import app.util.lazy
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.sessiondata.models.SessionFields
import app.di.ScreenVisitor
import javax.inject.Inject

/** Feature flags screen — thin wrapper around [showFeatureFlagsScreen]. */
class FeatureFlagActivity : SNAppCompatActivity() {
    @Inject lateinit var sessionStorage: SessionPrefs

    /**
     * Called once for each key the screen asks about; the result is whatever hasFeature returns at
     * that moment.
     */
    private fun isEnabled(key: String): Boolean = userPermissions.hasFeature(key)
    private val inflater by lazy { LayoutInflater.from(this) }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeWithScrim()

        setContent {
            // remember keeps the list across recompositions, so featureFlags() runs again only
            // when this content is composed from scratch, for example after the activity is
            // recreated.
            val flags = remember { SessionFields.featureFlags() }
            Content {
                showFeatureFlagsScreen(flags,
                    getFeatureFlagValue = { isEnabled(it) },
                    modifier = Modifier.systemBarsPaddingWithColor(),
                    backButtonClick = { onBackPressedDispatcher.onBackPressed() }
                )
            }
        }

    }
}
