package com.ralmetia.loans.client.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.loan2.LoanKey
import app.loans3.LoanType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn
import start.waitFor

/**
 * Job 21, requested documents: the borrower's requested documents open as the loan screens open
 * them (abstract_loan_id, FOR_CURRENT_USER_PARAM); RequestedDocsActivity loads the loan from the
 * stand-in and lists its document folders (data.json: loan-1001's "Pay stubs"). A borrower manages
 * her documents (UserPermissions.isDocManager), so her own list holds the folders, each with its status;
 * a folder that is requested holds its one requested document, whose sheet opens from the folder.
 * A loan officer's details: "Your tasks" lists his pending requests; "Documents" the folders, renamed and deleted (once confirmed) from a folder's menu.
 */
@RunWith(RobolectricTestRunner::class)
class RequestedDocsFromDetailsTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theBorrowerSeesHerRequestedDocuments() {
        // Leo's loan details: "Your tasks" (LoanDetailsNavigation, FOR_CURRENT_USER_PARAM true) lists the loan's pending disclosure
        // requests, a loan officer's own list (no folders)
        signIn("leo.officer@example.com", "0fficerLeo1")
        val dashboard = fromStart()
        Start.tap(dashboard, "Loans")
        val list = Start.follow(dashboard)
        Start.tap(list, "Bea Borrower")
        val details = Start.follow(list)
        waitFor { "Last upload 2 Mar 2024" in Start.shown(details) }
        Start.tap(details, "Your tasks")
        val tasks = Start.follow(details)
        assertTrue(tasks.javaClass.name, tasks is RequestedDocsActivity)
        waitFor { "Sign disclosures" in Start.shown(tasks) }
        assertTrue(Start.shown(tasks).toString(), "Sign disclosures" in Start.shown(tasks) && "Pay stubs" !in Start.shown(tasks))
        // his details' "Documents" (NewMyLoanActivity) list the folders; a folder's menu renames it (a blank name refused), then deletes it
        Start.back(tasks)
        Start.tap(Start.follow(tasks), "Documents")
        val myLoan = Start.follow(details)
        waitFor { "Bank statements" in Start.shown(myLoan) }
        Start.tap(myLoan, "Bank statements")
        Start.idle() // the folder's page and its bar's menu (its rows fit the screen: no scroll runs the looper)
        Start.tap(myLoan, "icMenuDotsVertical")
        Start.tap(myLoan, "Rename folder")
        Start.idle()
        Start.type(myLoan, "Folder name", "")
        Start.tap(myLoan, "OK")
        assertEquals("Bank statements", standIn.store.find("loan_doc_folders", "folder-1001-1")!!["name"])
        Start.type(myLoan, "Folder name", "Statements of 2023")
        Start.tap(myLoan, "OK")
        waitFor { standIn.store.find("loan_doc_folders", "folder-1001-1")!!["name"] != "Bank statements" }
        assertEquals("Statements of 2023", standIn.store.find("loan_doc_folders", "folder-1001-1")!!["name"])
        // Delete asks first: cancelled, the folder stays; confirmed, it is removed
        Start.tap(myLoan, "icMenuDotsVertical")
        Start.tap(myLoan, "Delete")
        waitFor { "Delete this folder and its documents?" in Start.shown(myLoan) }
        assertTrue(Start.shown(myLoan).toString(), "Delete this folder and its documents?" in Start.shown(myLoan))
        Start.tap(myLoan, "Cancel")
        Start.idle()
        assertEquals("Statements of 2023", standIn.store.find("loan_doc_folders", "folder-1001-1")!!["name"])
        Start.tap(myLoan, "icMenuDotsVertical")
        Start.tap(myLoan, "Delete")
        Start.idle()
        Start.tap(myLoan, "Delete")
        waitFor { standIn.store.find("loan_doc_folders", "folder-1001-1") == null }
        assertEquals(null, standIn.store.find("loan_doc_folders", "folder-1001-1"))

        signIn("bea.borrower@example.com", "Borrow3r!")
        fromStart() // the launcher syncs her settings (no generic uploads: a folder opens its requirement sheet)
        val intent = Intent(ApplicationProvider.getApplicationContext(), RequestedDocsActivity::class.java)
            .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "loan-1001"))
            .putExtra("FOR_CURRENT_USER_PARAM", true)
        val screen = Start.follow(Robolectric.buildActivity(RequestedDocsActivity::class.java, intent).setup().get())
        assertTrue(Start.shown(screen).toString(), Start.shown(screen).containsAll(listOf("Pay stubs", "Outstanding: Upload your pay stubs")))
        // a folder's row: its texts with the chevron's picture beside them, and no blank gap under them
        val folder = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "Pay stubs", View.FIND_VIEWS_WITH_TEXT) }
            .first { it.id == app.R.id.loans_request_title }.parent as View
        val row = folder.parent as View
        val chevron = row.findViewById<android.widget.ImageView>(app.R.id.loans_request_chevron)
        assertTrue(chevron.isShown && chevron.drawable != null && chevron.left >= folder.right)
        assertEquals(folder.height + row.paddingTop + row.paddingBottom, row.height)
        // a requested folder holds its one requested document: tapping it opens the document's requirement sheet
        Start.tap(screen, "Pay stubs")
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && "Status: Incomplete" in texts(it.window!!.decorView) } } // its sheet
        val sheet = texts(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Pay stubs", "Status: Incomplete")))

        signIn("leo.officer@example.com", "0fficerLeo1")
        // the requirement sheet's document request (DocRequestActivity) offers the lender's document definitions
        val request = Start.follow(Robolectric.buildActivity(com.ralmetia.scanner.controllers.DocRequestActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), com.ralmetia.scanner.controllers.DocRequestActivity::class.java).putExtra("loan_guid", "loan-1001")).setup().get())
        val selected = { androidx.lifecycle.ViewModelProvider(request as androidx.activity.ComponentActivity)[app.documents.DocUploadViewModel::class.java]
            .getSelectedDocs().value.orEmpty().map { it.name } }
        waitFor { selected().isNotEmpty() }
        val definitions = selected()
        assertTrue(definitions.toString(), definitions.containsAll(listOf("Pay stubs", "W-2 forms", "Bank statements")))
        // the typed names and descriptions are requested as folders so named and described (the description is also the folder's message to her): one document, then two at once
        for (docs in listOf(listOf("Gift letter" to "From the donor"), listOf("Lease" to "Signed lease", "HOA statement" to ""))) {
            val form = Start.follow(Robolectric.buildActivity(com.ralmetia.scanner.controllers.DocRequestActivity::class.java, request.intent).setup().get())
            docs.forEachIndexed { i, (name, description) ->
                if (i > 0) { // back from the list to the form by the control's word, its cancel mark's picture beside it, for another document
                    assertTrue(Start.shown(form).toString(), "Add another document" in Start.shown(form))
                    assertTrue(form.findViewById<android.widget.ImageView>(app.R.id.search_image).let { it.isShown && it.drawable != null })
                    Start.tap(form, "Add another document")
                }
                Start.type(form, "inputField", name) // the dropdown's field (its hint "Document name" is its label while focused)
                Start.type(form, "Description", description) // the description field, by its hint
                Start.tap(form, "Add document")
            }
            if (docs.size == 2) { // a listed document's row shows its edit and remove pictures; remove takes it off the list, then it is added again
                val pictures = listOf(app.R.id.card_image_badge_image, app.R.id.card_image_icon_image).map { form.findViewById<android.widget.ImageView>(it) }
                waitFor { pictures.all { it.isShown && it.drawable != null && it.width > 0 } } // laid out with a size
                assertTrue(pictures.map { "${it.isShown} ${it.drawable} ${it.width}" }.toString(), pictures.all { it.isShown && it.drawable != null && it.width > 0 })
                form.findViewById<android.view.ViewGroup>(app.graphql.R.id.search_details).getChildAt(1).findViewById<android.view.View>(app.R.id.card_image_icon_image).performClick() // the second row's
                waitFor { "Request 1 document" in Start.shown(form) }
                assertTrue(Start.shown(form).toString(), "Request 1 document" in Start.shown(form) && docs[0].first in Start.shown(form) && docs[1].first !in Start.shown(form))
                Start.tap(form, "Add another document")
                Start.type(form, "inputField", docs[1].first)
                Start.type(form, "Description", docs[1].second)
                Start.tap(form, "Add document")
            }
            Start.tap(form, if (docs.size == 1) "Request 1 document" else "Request 2 documents")
            for ((name, description) in docs) {
                waitFor { standIn.store.collection("loan_doc_folders")!!.any { it["name"] == name } }
                assertEquals(description, standIn.store.collection("loan_doc_folders")!!.first { it["name"] == name && it["loan_guid"] == "loan-1001" }["description"])
                assertEquals(description, standIn.store.collection("loan_doc_folders")!!.first { it["name"] == name && it["loan_guid"] == "loan-1001" }["status_message"]) // the message her folder rows show
            }
        }

        // the loan's folders (FOR_CURRENT_USER_PARAM false, as LoanDetailsV2 opens them): with generic uploads (his own settings) a
        // folder opens DocUploadActivity, whose menu's "Change document type" renames the folder; a blank name is refused
        fromStart() // the launcher syncs his settings
        val folders = Start.follow(Robolectric.buildActivity(RequestedDocsActivity::class.java, Intent(intent)
            .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "loan-1002")).putExtra("FOR_CURRENT_USER_PARAM", false)).setup().get())
        waitFor { "Bank statements" in Start.shown(folders) }
        Start.tap(folders, "Bank statements")
        val upload = Start.follow(folders)
        assertTrue(Start.shown(folders).toString(), upload is DocUploadActivity)
        Start.tap(upload, "navigationButton")
        Start.tap(upload, "Change document type")
        Start.idle()
        Start.type(upload, "Folder name", "")
        Start.tap(upload, "OK")
        Start.type(upload, "Folder name", "Statements 2024")
        Start.tap(upload, "OK")
        waitFor { standIn.store.find("loan_doc_folders", "folder-1002-1")!!["name"] != "Bank statements" }
        assertEquals("Statements 2024", standIn.store.find("loan_doc_folders", "folder-1002-1")!!["name"])
    }

    @Test
    fun aLoanOfficersOwnRequestsCountHisOpenAssignments() {
        // with no loan, Leo's requests are his incomplete assignments: one open assignment of his reads "1 of 1 open"
        standIn.store.collection("disclosure_assignments")!!.add(HashMap(standIn.store.find("disclosure_assignments", "assignment-1001")!!).apply {
            put("guid", "assignment-leo"); put("assignee", mapOf("contact_type" to "servicer", "full_name" to "Leo Officer", "guid" to "u-officer-leo"))
        })
        signIn("leo.officer@example.com", "0fficerLeo1")
        val screen = Start.follow(Robolectric.buildActivity(RequestedDocsActivity::class.java).setup().get())
        val model = androidx.lifecycle.ViewModelProvider(screen as androidx.activity.ComponentActivity)[app.loan2.LoanRequestViewModel::class.java]
        waitFor { model.assignments.value.orEmpty().isNotEmpty() }
        assertEquals("Requests (1 of 1 open)", model.headerText.value)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
