/*
 * Shows a vertical list of scanned documents and routes each row's share, edit and delete actions
 * to other screens or to storage. onCreate builds the layout, attaches the inner adapter and then
 * calls loadDocs. loadDocs reads the borrower context only when the loan_context flag is on and
 * the user is a borrower; otherwise it loads all documents. Each query result replaces the
 * adapter's list and refreshes the title count, and failures go to logException. When
 * DocSendActivity is started with request code 1 and returns RESULT_OK, this list closes.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextStore
import app.decoration.SpacingItemDecoration
import app.documents.Document
import app.documents.Page
import app.graphql.ColorResources
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.ui.binding.RecyclerListBinding
import app.util.overrideTransitionDefaults
import app.util.show
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils
import app.di.ScreenVisitor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Lists the scanned documents. */
class DocListActivity : SNAppCompatActivity() {

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Created with the activity so that onCreate can attach it before loadDocs fills it.
     */
    private var docListAdapter = DocListAdapter()
    private lateinit var binding: RecyclerListBinding
    /**
     * Must be assigned before onCreate calls loadDocs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scannerUtils: ScannerUtils

    /**
     * Prints the stack trace locally and also forwards the error to logUtils, so each
     * subscription's failure is recorded in both places.
     */
    private fun logException(error: Throwable) {
        error.printStackTrace()
        logUtils.logError(error)
    }

    private fun loadDocs() {
        // Borrowers with a loan context only see the docs of their current loan or loan app
        if (userPermissions.isFeatureEnabled("loan_context") && userPermissions.isBorrower()) {
            // first() suspends until the context flow emits once, so only the current context
            // decides the query, and later emissions do not reload the list; lifecycleScope
            // cancels this coroutine when the activity is destroyed.
            lifecycleScope.launch {
                val borrowerContext = BorrowerContextStore
                    .getInstance(application).borrowerContextFlow.first()

                // LOAN queries getDocumentByGuid and LOAN_APP queries getScansByGuid, both with
                // the context guid; any other type falls back to all documents, the same as when
                // the flag or borrower role is absent.
                when (borrowerContext.contextType) {
                    BorrowerContext.ContextType.LOAN -> {
                        addDisposable(scannerUtils.getDocumentByGuid(borrowerContext.guid)
                            .subscribe({
                                docListAdapter.update(it)
                            }, {
                                logException(it)
                            }))
                    }
                    BorrowerContext.ContextType.LOAN_APP -> {
                        addDisposable(scannerUtils.getScansByGuid(borrowerContext.guid)
                            .subscribe({
                                docListAdapter.update(it)
                            }, {
                                logException(it)
                            }))
                    }
                    else -> {
                        addDisposable(scannerUtils.getAllDocuments()
                            .subscribe({
                                docListAdapter.update(it)
                            }, {
                                logException(it)
                            }))
                    }
                }
            }
        } else {
            addDisposable(scannerUtils.getAllDocuments()
                .subscribe({
                    docListAdapter.update(it)
                }, {
                    logException(it)
                }))
        }
    }

    /**
     * Formats the count into the title resource, so a list of 3 documents shows the count 3.
     */
    private fun updateDocCount(docCount: Int) {
        binding.titleText.text = getString(ResourceIds.docListTitleCount, docCount)
    }

    /**
     * Inner class so that it can reach the activity's scannerUtils, logUtils, addDisposable and
     * updateDocCount; adapter positions index directly into docs.
     */
    private inner class DocListAdapter : RecyclerView.Adapter<DocumentPageViewHolder>() {
        private val docs = ArrayList<Document>()

        private val listener = object : DocumentPageViewHolder.PageActionListener {
            // A sent timestamp or an external path marks the document as already sent, so sharing
            // counts as a resend; otherwise the document first goes to review.
            override fun onShareClick(v: DocumentPageViewHolder) {
                val d = getDocData(v)
                val lastPage: Page? = v.getLastPageData()

                if (d.hasSentTimestamp() || d.hasExternalPath()) {
                    logUtils.logEvent("SCAN_doc_resend")

                    // Re-upload the doc through the borrower dashboard
                    if (userPermissions.isBorrower()
                        && userPermissions.isFeatureEnabled("borrower_dashboard")
                        && userPermissions.isFeatureEnabled("borrower_multi_doc_upload_enabled")
                    ) {

                        // The document data is stored before the dashboard starts; the dashboard
                        // receives only the folder guid and name, not the document itself.
                        scannerUtils.upsertDocData(d)

                        val uploadIntent = Intent(this@DocListActivity, BorrowerDashboardActivity::class.java)

                        // Upload into the folder the document belongs to
                        uploadIntent.putExtra("folder_guid", d.loanDocFolderGuid)
                        uploadIntent.putExtra("folder_name", d.folderName)
                        startActivity(uploadIntent)

                    } else {

                        val intent = Intent(this@DocListActivity, DocSendActivity::class.java)
                        if (lastPage != null) lastPage.writeToIntent(intent)
                        d.putIntoIntent(intent)

                        // Request code 1 is what onActivityResult checks to close this list after
                        // a successful send.
                        startActivityForResult(intent, 1)
                    }
                } else {
                    // An unsent document opens review with its last page and document data, and
                    // this list finishes, so back navigation does not return to it.
                    val intent = Intent(this@DocListActivity, DocReviewActivity::class.java)
                    if (lastPage != null) lastPage.writeToIntent(intent)
                    d.putIntoIntent(intent)

                    startActivity(intent)
                    finish()
                }
            }

            override fun onEditClick(v: DocumentPageViewHolder) {
                logUtils.logEvent("SCAN_add_page")
                val d = getDocData(v)
                val currentPage: Page? = v.getLastPageData()

                // The camera gets the page after the last one; when the holder has no last page,
                // no page is written and only the document data goes in the intent.
                val intent = Intent(this@DocListActivity, AbstractScannerActivity.getCameraActivityClass())
                currentPage?.next()?.writeToIntent(intent)
                d.putIntoIntent(intent)

                startActivity(intent)
                finish()
            }

            override fun onDeleteClick(v: DocumentPageViewHolder) {
                logUtils.logEvent("SCAN_doc_delete")
                val deleted = getDocData(v)
                // The delete runs asynchronously, so the row is found again by docId when the
                // delete completes, because the clicked position may have shifted in the meantime.
                addDisposable(scannerUtils.deleteDocData(deleted)
                    .subscribe({
                        // The position is looked up by docId when the delete completes.
                        val position = docs.indexOfFirst { it.docId == deleted.docId }
                        // If the document is no longer in the list (for example, update replaced
                        // it), nothing is removed, but the count is still refreshed from the
                        // current list.
                        if (position >= 0) removeDoc(position)
                        updateDocCount(docs.size)
                    }, {
                        logException(it)
                    }))
            }
        }

        private fun getDocData(v: DocumentPageViewHolder): Document {
            return docs[v.bindingAdapterPosition]
        }

        private fun removeDoc(position: Int) {
            synchronized(this) {
                docs.removeAt(position)
                notifyItemRemoved(position)
                // Rebinds the rows from the removed position onward so that their holders report
                // updated positions; each rebind runs getScanById again through onBindViewHolder.
                notifyItemRangeChanged(position, docs.size) // fix the offset position of row
            }
        }

        /**
         * The view holder supplies the subscriber that receives the loaded thumbnail; this
         * provider only adds error logging.
         */
        private var thumbnailProvider: DocumentPageViewHolder.ThumbnailProvider =
            DocumentPageViewHolder.ThumbnailProvider { scanData, subscriber ->
                scannerUtils.loadThumbnail(scanData)
                    .subscribe(subscriber, {
                        logException(it)
                    })
            }

        init {
            // Stable IDs come from getItemId, which returns docId, so two documents with the same
            // docId would confuse the RecyclerView's item tracking.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentPageViewHolder {
            val itemView = LayoutInflater.from(this@DocListActivity)
                .inflate(LayoutIds.docListItem, parent, false)
            return DocumentPageViewHolder(itemView, listener, thumbnailProvider)
        }

        /**
         * Update the docs in the adapter and notify the change.
         */
        fun update(newDocs: List<Document>) {
            docs.clear()
            docs.addAll(newDocs)

            // The whole list is replaced, so a full refresh is used instead of per-item
            // notifications.
            notifyDataSetChanged()

            // After addAll, newDocs.size equals docs.size, so the title matches the rows shown.
            updateDocCount(newDocs.size)
        }

        override fun getItemCount(): Int = docs.size

        override fun getItemId(position: Int): Long {
            return docs[position].docId
        }

        /**
         * Bind a doc data to a view holder.
         */
        override fun onBindViewHolder(doc: DocumentPageViewHolder, position: Int) {
            // The document is read at bind time; its scan data arrives later from getScanById, and
            // the holder is bound only when that query succeeds.
            val docData = docs[position]

            addDisposable(scannerUtils.getScanById(docData.docId)
                .subscribe({
                    doc.bind(docData, it)
                }, {
                    logException(it)
                }))
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 is handled here; every other request goes to the superclass.
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                super.onActivityResult(requestCode, resultCode, data)
            } else {
                // A successful send closes the list; any other result code is passed to the
                // superclass.
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(ColorResources.transitionEnter,
            ColorResources.transitionExit)

        // Inflated without a parent and then set as the content view through the binding's root.
        binding = RecyclerListBinding.bind(layoutInflater.inflate(LayoutIds.docList, null))
        setContentView(binding.root)

        binding.titleText.setText(ResourceIds.docListTitle)

        // Enable basic back navigation
        binding.actionButton.also { backButton ->
            backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            // The action button serves as the back button and forwards clicks to the back
            // dispatcher, so any registered back callbacks still run.
            backButton.show()
        }

        // Load documents
        binding.recyclerView.also { recyclerView ->
            recyclerView.setHasFixedSize(true)

            val layoutManager = LinearLayoutManager(this)

            // Add item spacing, orientation, and item decoration
            layoutManager.orientation = RecyclerView.VERTICAL
            recyclerView.addItemDecoration(SpacingItemDecoration(20))
            recyclerView.layoutManager = layoutManager

            // Attach the doc adapter
            recyclerView.adapter = docListAdapter

            // Called after the adapter is attached, so the first update notifies an adapter that
            // is already connected to the RecyclerView.
            loadDocs()
        }
    }

    companion object

}
