package com.ralmetia.notifications.activities

import android.view.View
import android.widget.ToggleButton
import app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 45, notification settings: from his inbox's menu (the dashboard's bell, then the toolbar's
 * more button) the loan officer opens the notification settings, which list the stand-in's
 * notification types; he turns "Document requests" off, and the stand-in holds the change.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsFromMessagesTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theLoanOfficerTurnsANotificationOff() {
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        Start.tap(dashboard, "notifications_bell_btn_id")
        val messages = Start.follow(dashboard)
        Start.tap(messages, "moreButton")
        // Robolectric keeps the last popup shown, so this must follow the tap on the more button.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == "Notification settings" }
        // The popup is never laid out in a window, so its click listener is called directly with
        // the chosen item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
        val settings = Start.follow(messages)
        assertEquals(NotificationControlActivity::class.java, settings.javaClass)
        waitFor { "Document requests" in Start.shown(settings) }
        println("SETTINGS " + Start.shown(settings))
        assertTrue(Start.shown(settings).toString(), Start.shown(settings).containsAll(listOf("Document requests", "Loan milestones")))

        val recycler = settings.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.lottieRecyclerView)
        // Child 0 is taken as the "Document requests" row, the first type listed.
        val toggle = recycler.getChildAt(0).findViewById<ToggleButton>(R.id.notificationToggle)
        assertTrue(toggle.isChecked)
        toggle.performClick()
        // One toggle turns off two slugs, email and push. Because every row of the account is put
        // into the map, the map only equals this one when the account has exactly these two rows.
        waitFor { standIn.store.collection("notification_settings")!!.filter { it["account_guid"] == "u-officer-leo" }.associate { it["slug"] to it["value"] } == mapOf("document_requests_email" to false, "document_requests_push" to false) }
        val saved = standIn.store.collection("notification_settings")!!.filter { it["account_guid"] == "u-officer-leo" }
        assertEquals(mapOf("document_requests_email" to false, "document_requests_push" to false), saved.associate { it["slug"] to it["value"] })
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.closeButton).visibility) // its close (finishOnClose) shows
        Start.tap(settings, "closeButton")
        assertTrue(settings.isFinishing)
    }
}
