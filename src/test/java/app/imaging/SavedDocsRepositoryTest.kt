/*
 * Tests which saved documents SavedDocsRepository lists as unsent drafts, scoped by loan app, loan
 * or folder. The repository sits on the Robolectric application context. Each test saves documents
 * through the save helper, which tags each one by its externalPath and blocks until the save
 * completes. It then reads the lists back with blockingGet and compares sets of tags. The Rx io
 * and main-thread schedulers are swapped for trampoline before each test and reset after it, so
 * saves and queries run inline on the test thread.
 */
package app.imaging

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.documents.Document
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scanner's drafts: which saved documents count as unsent, for a loan, a loan app or a folder. */
@RunWith(RobolectricTestRunner::class)
class SavedDocsRepositoryTest {
    private lateinit var repository: SavedDocsRepository

    @Before
    fun setUp() {
        // With trampoline, any work the repository schedules on io or on the main thread runs on
        // the calling thread. blockingGet can then return without a background thread or a looper
        // turn.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val app = ApplicationProvider.getApplicationContext<Application>()
        repository = SavedDocsRepository(app, ScanRepository(app))
    }

    @After
    fun tearDown() {
        // Reset clears the scheduler handlers, so later test classes in the same JVM get the
        // normal schedulers.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Saves a new document; its file path tags it, since rows are read back without their id. */
    private fun save(tag: String, loanAppGuid: String? = null, loanId: String? = null, folder: String? = null, sent: Boolean = false): String {
        repository.save(Document().apply {
            externalPath = tag
            this.loanAppGuid = loanAppGuid
            this.loanId = loanId
            loanDocFolderGuid = folder
            // A document saved with this call is left out of every listUnsent result, as the third
            // save in the first test shows.
            if (sent) resetSentTimestamp()
        }).blockingGet()
        return tag
    }

    private fun ids(docs: List<Document>) = docs.map { it.externalPath }.toSet()

    @Test
    fun unsentDraftsAreScopedByLoanAppBeforeLoan() {
        val app = save("a", loanAppGuid = "app-1")
        val loan = save("b", loanId = "loan-1")
        save("c", loanAppGuid = "app-1", sent = true)

        // With both guids the loan app wins; a sent document is never a draft.
        assertEquals(setOf(app), ids(repository.listUnsent("app-1", "loan-1").blockingGet()))
        // With only the loan id, only "b" is returned; "a" belongs to app-1 and has no loan id.
        assertEquals(setOf(loan), ids(repository.listUnsent(null, "loan-1").blockingGet()))
        // With neither id, every unsent document comes back, whatever it is scoped to.
        assertEquals(setOf(app, loan), ids(repository.listUnsent(null, null).blockingGet()))
        // listAll ignores the sent state, so the sent "c" is counted too: 3 rows.
        assertEquals(3, repository.listAll().blockingGet().size)
    }

    @Test
    fun folderDraftsStayInTheirFolder() {
        val inFolder = save("a", loanId = "loan-1", folder = "f-1")
        save("b", loanId = "loan-1", folder = "f-2")
        save("c", loanId = "loan-2", folder = "f-1")

        // Folder and loan must both match: "b" is in folder f-2 and "c" is on loan-2.
        assertEquals(setOf(inFolder), ids(repository.listUnsentByFolder("f-1", null, "loan-1").blockingGet()))
        // Without a loan id, the folder alone picks "a" and "c".
        assertEquals(2, repository.listUnsentByFolder("f-1", null, null).blockingGet().size)
    }
}
