/*
 * Supplies TabbedContactsActivity as the activity class that ActivityLauncher uses as its target.
 */
package app.contacts.cards

import app.bridge2.ActivityLauncher
import app.nexus.settings.SessionPrefs
import com.ralmetia.contacts.controllers.TabbedContactsActivity

class ContactsActivityClassProvider(private val sessionStorage: SessionPrefs) : ActivityLauncher() {
    override fun getTargetActivity() = TabbedContactsActivity::class.java
}
