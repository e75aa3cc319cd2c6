/*
 * Hosts one contact's screens in a Compose NavHost that starts at the Entrance route, using the
 * contact id and delete flag that the caller put in the intent. The graph gets two exit callbacks:
 * the first returns RESULT_OK with a finish message that the caller shows as a snackbar, and the
 * second just finishes, which leaves the default cancelled result.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.contacts.model.ContactId
import app.di.ScreenVisitor
import app.forms3.setEdgeToEdgeScrims
import app.forms3.systemBarsPaddingWithColor
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.nexus.settings.ProfileRepository
import app.util.getParcelableExtraCompat
import app.util.overrideTransitionDefaults
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

class ContactPageActivity : SNAppCompatActivity() {
    @Inject
    lateinit var profileProvider: ProfileRepository

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeScrims()
        overrideTransitionDefaults(ColorResources.enterAnim, ColorResources.exitAnim)
        // If the extra is missing this is null and is passed to the graph as is.
        val contactId = intent.getParcelableExtraCompat("CONTACT_ID", ContactId::class.java)
        // Defaults to false, so delete is off unless the caller opts in.
        val allowContactDelete = intent.getBooleanExtra("ALLOW_CONTACT_DELETE", false)
        setContent {
            val navController = rememberNavController()
            NavHost(navController,
                ContactRoute.Entrance.route,
                Modifier.systemBarsPaddingWithColor()) {
                contactGraph(navController, contactId, allowContactDelete,
                    {
                        // A fresh Intent carries only the message; the caller reads it from
                        // SNACKBAR_FINISH_MESSAGE.
                        val intent = Intent()
                        intent.putExtra("SNACKBAR_FINISH_MESSAGE", getString(ResourceIds2.fin))
                        setResult(RESULT_OK, intent)
                        finish()
                    },
                    {
                        finish()
                    })
            }
        }
    }

    companion object
}
