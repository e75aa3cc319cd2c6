/*
 * Runs the screen where a scanned document is named, optionally linked to a contact and a loan
 * folder, and uploaded. onCreate inflates the layout, builds the contact spinner adapter and may
 * load folder-name suggestions. onResume reads the document from the intent extras, optionally
 * reloads a stored copy by id, and hands it to init, which wires the form. Spinner changes and
 * returns from the contacts screen update and save the shared docData. Send validates the name and
 * uploads with progress; Done returns RESULT_OK with broadcasts, and Cancel saves the typed name
 * and returns RESULT_CANCELED.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.config.keys.BooleanPreference
import app.config.keys.StringPreference
import app.contacts.ContactsRepository
import app.contacts.cards.ContactCache
import app.contacts.cards.ContactsActivityClassProvider
import app.contacts.model.Contact
import app.contacts.model.ContactId
import app.di.ScreenVisitor
import app.graphql.ColorResources
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.imaging.DocumentUploader
import app.imaging.SavedDocsRepository
import app.loan2.Loan
import app.loan2.LoanDocFolder
import app.loan3.AssignmentRepository
import app.loan3.EncryptedImageStore
import app.loan3.LoanRepository
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.progress.ProgressStream
import app.ui.binding.ProfileFormBinding
import app.util.getParcelableExtraCompat
import app.util.isFeatureEnabled
import app.util.overrideTransitionDefaults
import app.util.StringHelpers.resolveResourceString
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.documents.Document as DocData
import app.documents.Page
import com.ralmetia.scanner.utils.ScannerUtils
import javax.inject.Inject

/**
 * All state lives in docData, the binding and the adapter, and each handler below reads or
 * rewrites docData in place before saving it.
 */
class DocSendActivity : SNAppCompatActivity() {

    @Inject
    lateinit var analytics: ProfileRepository
    @Inject
    lateinit var resources2: SessionPrefs
    @Inject
    lateinit var scannerUtils: ScannerUtils
    @Inject
    lateinit var loanUtils: LoanRepository
    @Inject
    lateinit var transporter: DocumentUploader
    @Inject
    lateinit var docsDatabase: SavedDocsRepository
    @Inject
    lateinit var contactsRepository: ContactsRepository
    @Inject
    lateinit var prefs: AppPrefs
    @Inject
    lateinit var contactSelectionCache: ContactCache
    @Inject
    lateinit var progressStream: ProgressStream
    @Inject
    lateinit var contactsResolver: ContactsActivityClassProvider
    @Inject
    lateinit var fileUtils: AssignmentRepository
    @Inject
    lateinit var clock: EncryptedImageStore

    private var args: Page? = null

    private lateinit var binding: ProfileFormBinding
    private lateinit var docData: DocData
    private lateinit var spinnerAdapter: ContactSpinnerAdapter
    /**
     * Set only by init; it is not saved to the bundle, so after recreation it is false again and
     * onResume rebuilds the form.
     */
    private var screenInitialized = false

    /**
     * Prefers the stored copy when the document has an id, and falls back to the passed data if
     * that lookup fails, so init runs in every case.
     */
    private fun loadDocData(data: DocData) {
        if (data.hasDocId()) {
            addDisposable(docsDatabase.findById(data.docId)
                    .subscribe({ init(it) }, { init(data) }))
        } else {
            init(data)
        }
    }

    /**
     * Sent from onDoneClicked together with "REFRESH_LOAN_DOCS", only after a successful upload is
     * confirmed.
     */
    private fun sendDocSentBroadcast() {
        val intent = Intent("sn_doc_sent")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Lighter than init: it refreshes only the name field and its enabled state, without
     * re-binding the spinner or buttons. It runs after the folder chooser's save.
     */
    private fun softUIUpdate(data: DocData) {
        docData = data
        // An "Other" document without a folder leaves the name field as it is
        if (!(docData.name == "Other" && docData.loanDocFolderGuid.isNullOrBlank())) {
            binding.autoComplete.setText(docData.name)
        }

        binding.autoComplete.isEnabled = docData.assignmentId.isNullOrBlank()
    }

    /**
     * The result comes back through onActivityResult under requestChooseContact.
     */
    private fun chooseContact() {
        val intent = Intent(this, contactsResolver.getTargetActivity())
        intent.putExtra("EXTRA_SELECT_CONTACT", true)

        startActivityForResult(intent, requestChooseContact)
    }

    /**
     * Touching the chosen id in the cache happens before loadContacts reads the cache, so the
     * fetched list reflects the new choice.
     */
    private fun loadContacts(selectedId: ContactId?) {
        if (selectedId != null) {
            contactSelectionCache.touchContact(selectedId)
        }
        addDisposable(contactsRepository.fetchContacts(contactSelectionCache.loadContacts(), false)
                .subscribe({ contacts -> applyContacts(selectedId, contacts) })
                { handleChooseContactError(it) })
    }

    /**
     * Replaces the whole spinner list, then selects the given contact. If the id is not in the
     * list, the error path runs and the spinner keeps its current position.
     */
    private fun applyContacts(contactId: ContactId?, contacts: List<Contact>?) {
        spinnerAdapter.setContacts(contacts)

        if (contactId != null) {
            // The adapter shifts contact indices by headerOffset, so the first contact maps to
            // position 2.
            val contactSelectionIndex = spinnerAdapter.positionOf(contactId)

            if (contactSelectionIndex == -1) {
                handleChooseContactError(RuntimeException("Error selecting contact"))
            } else {
                // Selecting the row fires onItemSelected. For the same contact already on docData,
                // this only re-saves it and does not open the folder chooser.
                binding.spinner.setSelection(contactSelectionIndex)
            }
        }
    }

    /**
     * The document is carried back to the caller inside the result intent, for both the OK and the
     * canceled results.
     */
    private fun buildResultIntent(): Intent {
        val intent = Intent()
        docData.putIntoIntent(intent)
        return intent
    }

    /**
     * Can run more than once: from onResume, and again after each save in onActivityResult. Each
     * run re-attaches the listeners and reloads the contacts.
     */
    private fun init(data: DocData) {
        docData = data
        screenInitialized = true

        val views = binding

        // Uses the same name rule as softUIUpdate.
        if (!(docData.name == "Other" && docData.loanDocFolderGuid.isNullOrBlank())) {
            views.autoComplete.setText(docData.name)
        }

        // The name is editable only when the document has no assignmentId. onSendFailure and
        // softUIUpdate apply the same rule again.
        views.autoComplete.isEnabled = docData.assignmentId.isNullOrBlank()
        views.rowFour.visibility = View.GONE
        views.rowFive.visibility = View.GONE

        views.subtitleText.text = localizedStrings.getString("support_phone")
        views.rowTwo.visibility = View.GONE
        views.secondaryButton.visibility = View.VISIBLE
        views.secondaryButton.setOnClickListener { onSendClicked(views, this, it) }

        // In this branch the spinner gets no adapter, so onSendClicked finds no Contact selected
        // and clears the contact.
        if (userPermissions.isContactSelectionHidden()) {
            views.formContainer.visibility = View.GONE
        } else {
            views.formContainer.visibility = View.VISIBLE

            val spinner = views.spinner
            spinner.adapter = spinnerAdapter
            views.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    // Copies the typed name into docData first, so the saves below keep the user's
                    // edits.
                    docData.name = views.autoComplete.text.toString()


                    // getItem returns label strings for rows 0 and 1 and a Contact for the rest,
                    // which is how the three branches are told apart.
                    val obj = spinnerAdapter.getItem(position)
                    if (obj is Contact) {
                        // The folder chooser opens only if folders are required, a different
                        // contact was picked, and the document has neither loanId nor loanAppGuid.
                        if (userPermissions.isFolderSelectionRequired() && docData.contact != obj.contactID) {
                            if (docData.loanId == null && docData.loanAppGuid == null) {
                                LoanDocFolderChooser.showForLoans(
                                        this@DocSendActivity.supportFragmentManager,
                                        loanUtils.fetchUserLoans(obj.contactID.guid),
                                        userPermissions.canCreateFolders()) {
                                    // The contact is applied only inside this callback, after a
                                    // folder is chosen. A non-blank folder name also replaces the
                                    // document name.
                                    docData.loanDocFolderGuid = it.guid
                                    if (!it.name.isBlank()) {
                                        docData.name = it.name
                                    }
                                    docData.setContactFrom(obj)
                                    addDisposable(docsDatabase.save(docData)
                                            .subscribe({ softUIUpdate(it) }, { t -> t.printStackTrace() }))
                                }
                                // Skips the immediate save below, so that without a folder choice
                                // the contact is not stored.
                                return
                            }
                        }
                        docData.setContactFrom(obj)
                        addDisposable(docsDatabase.save(docData)
                                .subscribe({}, { t -> t.printStackTrace() }))
                    } else if (position == 0) {
                        docData.clearContact()
                        addDisposable(docsDatabase.save(docData)
                                .subscribe({}, { t -> t.printStackTrace() }))
                    } else {
                        chooseContact()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
            loadContacts(docData.contact)
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty name, feature disabled, then more
     * than one '.'. For example, "scan.pdf" passes but "scan.v2.pdf" (two dots) is rejected on the
     * field itself.
     */
    private fun onSendClicked(binding: ProfileFormBinding, activity: DocSendActivity, view: View) {
        // Hides the row that onSendFailure shows, so a retry starts from a clean state.
        binding.rowTwo.visibility = View.GONE

        if (binding.autoComplete.text.toString().isEmpty()) {
            Toast.makeText(activity, activity.getString(ResourceIds2.name_required), Toast.LENGTH_SHORT).show()
            return
        }

        if (!activity.isFeatureEnabled()) {
            Toast.makeText(
                    activity,
                    activity.getString(ResourceIds2.feature_unavailable),
                    Toast.LENGTH_LONG
            ).show()
            return
        }

        val separatorCount = binding.autoComplete.text.toString().count { it == '.' }
        if (separatorCount > 1) {
            binding.autoComplete.error = activity.getString(ResourceIds2.invalid_name)
            binding.autoComplete.requestFocus()

            return
        }

        binding.autoComplete.apply {
            // Slashes become underscores, so "a/b" is sent as "a_b".
            setText(text.replace(Regex("/"), "_"))
        }

        // Locks the form while uploading: the name field is disabled, the send button hidden and
        // the progress row shown.
        binding.autoComplete.isEnabled = false
        binding.secondaryButton.visibility = View.GONE
        binding.rowFour.visibility = View.VISIBLE
        binding.progress.isIndeterminate = true

        docData.name = binding.autoComplete.text.toString()

        // A spinner with no adapter or a label row selected gives a non-Contact here, which clears
        // the contact.
        val contact = binding.spinner.selectedItem

        if (contact is Contact) {
            docData.setContactFrom(contact)
        } else {
            docData.clearContact()
        }

        // The same time-based id keys both the progress subscription and the upload call below.
        val eventId = System.currentTimeMillis().toString()

        addDisposable(progressStream.eventsFor(eventId).subscribe { progressEvent ->
            binding.progress.isIndeterminate = false
            // Caps the display at 99, so 100 reported by the stream shows as 99 until
            // onSendSuccess replaces the progress row.
            binding.progress.progress =
                    if (progressEvent.percent >= 100) 99 else progressEvent.percent
        }
        )

        addDisposable(transporter.upload(eventId, docData)
                .subscribe({ onSendSuccess(activity, binding) }) { t ->
                    onSendFailure(activity, binding, t)
                })
    }

    /**
     * Logs whether the document has an external path and its age in milliseconds. It then swaps
     * the progress row for the finished row.
     */
    private fun onSendSuccess(activity: DocSendActivity, binding: ProfileFormBinding) {
        var args = Bundle()
        args.putBoolean("is_external_doc", docData.hasExternalPath())
        args.putLong("time_to_sent", docData.getAgeMillis())
        logUtils.logEventWithBundle("SCAN_doc_sent", args)

        binding.secondaryButton.visibility = View.GONE
        binding.rowFour.visibility = View.GONE
        binding.rowFive.visibility = View.VISIBLE

        // The primary button started as Cancel in onCreate; this replaces its listener, so after
        // success it only finishes with RESULT_OK.
        binding.primaryButton.setText(ResourceIds2.done)
        binding.primaryButton.setOnClickListener { onDoneClicked(activity, it) }

        // The stored upload event is logged once with a "_sent" suffix and then cleared, so a
        // later send does not log it again.
        val uploadEvent = prefs.getString(StringPreference.CURRENT_DOC_UPLOAD_EVENT)
        if (uploadEvent != null) {
            logUtils.logEvent(uploadEvent + "_sent")
            prefs.putString(StringPreference.CURRENT_DOC_UPLOAD_EVENT, null)
        }

        prefs.putBoolean(BooleanPreference.FORCE_DOCUMENT_REFRESH, true)
    }

    /**
     * Sets the result before finish so the caller receives the document intent.
     */
    private fun onDoneClicked(activity: DocSendActivity, view: View) {
        activity.setResult(Activity.RESULT_OK, activity.buildResultIntent())
        activity.sendDocSentBroadcast()
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("REFRESH_LOAN_DOCS"))
        activity.finish()
    }

    /**
     * Puts the form back as it was before sending, shows rowTwo and unlocks the name under the
     * assignmentId rule. The document is not saved here.
     */
    private fun onSendFailure(
            activity: DocSendActivity,
            binding: ProfileFormBinding,
            t: Throwable
    ) {
        activity.logUtils.logEvent("SCAN_doc_send_error")
        binding.rowFour.visibility = View.GONE
        binding.secondaryButton.visibility = View.VISIBLE
        binding.rowTwo.visibility = View.VISIBLE
        binding.autoComplete.isEnabled = activity.docData.assignmentId.isNullOrBlank()
        t.printStackTrace()

        activity.logUtils.logError(t)
    }

    /**
     * Keeps the typed name by saving docData, then returns it with RESULT_CANCELED. The save is
     * started but finish does not wait for it.
     */
    private fun onCancelClicked(activity: DocSendActivity, view: View) {
        activity.logUtils.logEvent("SCAN_doc_send_canceled")

        activity.docData.name = activity.binding.autoComplete.text.toString()
        activity.addDisposable(activity.docsDatabase.save(activity.docData)
                .subscribe({}, { t -> t.printStackTrace() }))

        activity.setResult(Activity.RESULT_CANCELED, activity.buildResultIntent())
        activity.finish()
    }

    /**
     * Used for both a failed contact fetch and a contact id missing from the fetched list.
     */
    fun handleChooseContactError(error: Throwable) {
        error.printStackTrace()

        logUtils.logError(error)

        Toast.makeText(
                this,
                getString(ResourceIds2.contact_selection_error),
                Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Hidden folders are dropped and duplicate names merged by toSet. An empty list leaves the
     * name field's suggestions untouched.
     */
    private fun acceptFolders(folders: List<LoanDocFolder>) {
        if (folders.isNotEmpty()) {
            val adapter = ArrayAdapter(
                    this,
                    android.R.layout.simple_dropdown_item_1line,
                    folders.filter { !it.isHidden }.map { it.name }.toSet()
                            .toTypedArray()
            )
            binding.autoComplete.setAdapter(adapter)

            binding.autoComplete.threshold = 0
        }
    }

    /**
     * Applies the loan folder and the contact picked in the contacts screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Any other request code or result falls straight through to the super call.
        if (requestCode == requestChooseContact && resultCode == Activity.RESULT_OK) {

            data?.getParcelableExtraCompat(
                    "loan_doc_folder_guid",
                    LoanDocFolder::class.java
            )?.apply {
                docData.loanDocFolderGuid = guid

                if (!name.isBlank()) {
                    docData.name = name
                }
            }

            data?.getParcelableExtraCompat(
                    "EXTRA_SELECTED_CONTACT_ID",
                    ContactId::class.java
            )?.apply {
                // Setting the contact before loadContacts lets the reloaded spinner select it.
                docData.contact = this
                loadContacts(this)
            }

            // On a successful save, init rebinds the screen from the saved copy. On failure,
            // loadDocData reloads from storage by id, or falls back to the in-memory document.
            addDisposable(docsDatabase.save(docData)
                    .subscribe({ init(it) }) { loadDocData(docData) })
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(
                this,
                ColorResources.primary,
                ColorResources.primaryDark
        )

        binding = ProfileFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Parsed from the same extras onResume reads the document from.
        args = Page.fromBundle(intent.extras)

        spinnerAdapter = ContactSpinnerAdapter(this)

        // Folder suggestions load only when permitted; the result feeds the name field through
        // applyLoans and acceptFolders.
        if (userPermissions.hasFolderSuggestions()) {
            addDisposable(loanUtils.loadCurrentLoan().subscribe(
                    { applyLoans(it) },
                    { logLoadError(it) })
            )
        }
        // Until a successful upload changes it, the primary button acts as Cancel.
        binding.primaryButton.setOnClickListener { onCancelClicked(this, it) }
        logUtils.logEvent("SCAN_doc_send")
    }

    private fun applyLoans(loan: Loan) {
        acceptFolders(loan.docFolders)
    }

    private fun logLoadError(e: Throwable) {
        logUtils.logError(e)
        e.printStackTrace()
    }

    /**
     * Brings back the document saved in onSaveInstanceState. Because screenInitialized stays
     * false, the next onResume calls init with this restored document.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        docData = DocData.fromBundle(savedInstanceState) ?: docData
    }

    override fun onResume() {
        super.onResume()
        // The document is read from the intent extras until the screen has been set up. Without
        // it, the screen finishes as canceled.
        val data = DocData.fromBundle(intent.extras)

        // With no document in the extras the screen cannot work. It returns the current document
        // if there is one, otherwise a bare canceled result.
        if (data == null) {
            Toast.makeText(this, getString(ResourceIds2.document_load_error), Toast.LENGTH_LONG)
                    .show()

            if (::docData.isInitialized) {
                setResult(Activity.RESULT_CANCELED, buildResultIntent())
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()

            return
        }

        if (::docData.isInitialized) {
            // After recreation, init is re-run with the restored document while the name the user
            // had typed is kept over the stored one.
            if (!screenInitialized) {
                val typedName = binding.autoComplete.text.toString()
                init(docData)
                if (typedName.isNotEmpty()) {
                    binding.autoComplete.setText(typedName)
                }
            }
            return
        }

        // Only the first resume, with no document yet, loads from the extras.
        loadDocData(data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        docData.saveToBundle(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Adds two fixed rows before the contacts: position 0 is the "no contact" label and position 1
     * is "add contact". Contacts start at headerOffset, so the count is the contact count plus 2.
     */
    internal class ContactSpinnerAdapter(
            private val context: Context,
            private val contacts: MutableList<Contact> = ArrayList()
    ) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        private val noneLabel: String = context.getString(ResourceIds2.no_contact)
        private val addContactLabel: String = context.getString(ResourceIds2.add_contact)

        /**
         * i is the adapter position, not the list index, and i1 is the layout to inflate. The same
         * code builds both the closed spinner view and the drop-down row.
         */
        fun getContactView(i: Int, parent: ViewGroup, i1: Int): View {
            val contact = contacts[i - headerOffset]

            val v = inflater.inflate(i1, parent, false)

            val nameView = v.findViewById<TextView>(ResourceIds.contact_name)
            val titleView = v.findViewById<TextView>(ResourceIds.contact_title)

            nameView.text = contact.displayName
            titleView.text = contact.displayTitle.resolveResourceString(context)

            return v
        }

        /**
         * Returns -1 when the id is absent; otherwise, for example, list index 3 gives position 5.
         */
        fun positionOf(contactID: ContactId): Int {
            val index = contacts.indexOfFirst { it.contactID == contactID }

            return if (index == -1) -1 else index + headerOffset
        }

        /**
         * A null list empties the adapter, leaving only the two label rows.
         */
        fun setContacts(list: List<Contact>?) {
            contacts.clear()

            if (list != null) {
                contacts.addAll(list)
            }

            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return contacts.size + headerOffset
        }

        /**
         * Drop-down rows differ from getView: the "add contact" row also shows its add icon.
         */
        override fun getDropDownView(i: Int, view: View?, parent: ViewGroup): View {
            return when (i) {
                0 -> {
                    val v = inflater.inflate(LayoutIds.label_dropdown_item, parent, false)
                    (v.findViewById<View>(ResourceIds.label) as TextView).text = noneLabel
                    v
                }
                1 -> {
                    val v = inflater.inflate(LayoutIds.label_dropdown_item, parent, false)
                    (v.findViewById<View>(ResourceIds.label) as TextView).text = addContactLabel
                    v.findViewById<View>(ResourceIds.add_icon).visibility = View.VISIBLE
                    v
                }
                else -> {
                    getContactView(i, parent, LayoutIds.contact_dropdown_item)
                }
            }
        }

        override fun getItem(i: Int): Any {
            return when (i) {
                0 -> noneLabel
                1 -> addContactLabel
                else -> contacts[i - headerOffset]
            }
        }

        /**
         * Ids are just positions, so they change when the contact list is replaced.
         */
        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, view: View?, parent: ViewGroup): View {
            return when (i) {
                0 -> (inflater.inflate(LayoutIds.label_spinner_item, parent, false) as TextView).apply {
                    text = noneLabel
                }
                1 -> (inflater.inflate(LayoutIds.label_spinner_item, parent, false) as TextView).apply {
                    text = addContactLabel
                }
                else -> getContactView(i, parent, LayoutIds.contact_spinner_item)
            }
        }
    }

    companion object {
        // Rows before the first contact: "no contact" and "add contact"
        val headerOffset = 2
        /**
         * The request code onActivityResult matches for results from the contacts screen.
         */
        private val requestChooseContact = 1

        val externalDocType = "external_pdf"

        /** The extra that marks a document sent on from the launcher (RalmeTiaMain's shared file). */
        fun extraFromMainKey() = "FROM_MAIN"
    }
}
