/*
 * Shows a dialog where the user picks or types a document name, then passes that name to a
 * caller-supplied handler along with a matching folder and filter. The companion entry points
 * first run a loan chooser, then put the chosen loan keys and the current name into fragment
 * arguments before showing the dialog. onCreateDialog reads those arguments and fills the adapter
 * with recent items from the selected loan or app user, and with all recommendations plus an
 * "Other" entry. It also wires the search box to the adapter's filter. selectDocName resolves the
 * folder and filter, dismisses the dialog, then calls the handler, while Cancel dismisses without
 * calling it.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager

import adapters.DocumentCardButtonAdapter
import app.contacts.ContactsRepository
import app.contact.AppUserContact
import app.di.ScreenVisitor
import app.documents.DocFilter
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.loans3.LoanType
import app.imaging.RecommendationRepository
import app.loan3.LoanCoordinator
import app.loan3.LoanRepository
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.util.getParcelableCompat
import app.util.hide
import app.util.makeInvisible

import com.ralmetia.GlobalApplication
import com.ralmetia.R
import com.ralmetia.core.controllers.SNDialogFragment

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DocTypeChooser : SNDialogFragment(), OnApplyWindowInsetsListener {

    companion object {
        /**
         * The LOAN_APP key is stored only when the chooser's map contains it, but LOAN is always
         * stored, possibly as null, so onCreateDialog must handle either key being absent.
         */
        fun choose(manager: FragmentManager, currentName: String, handler: Function3<String, LoanDocFolder?, DocFilter?, Unit>) {
            showWith(manager) { loans: Map<LoanType, Parcelable?> ->
                val chooser = DocTypeChooser()
                chooser.resultHandler = handler
                val args = Bundle()
                args.putString("DOC_NAME", currentName)
                if (loans.containsKey(LoanType.LOAN_APP)) args.putParcelable("SELECTED_LOAN_APP", loans[LoanType.LOAN_APP])
                args.putParcelable("SELECTED_LOAN", loans[LoanType.LOAN])
                chooser.arguments = args
                chooser.show(manager, "DocNameChooser")
            }
        }

        /**
         * Same as choose, plus the FOLDER flag, which later switches the search hint and the
         * dialog title.
         */
        fun chooseWithFolder(manager: FragmentManager, currentName: String, isFolder: Boolean, handler: Function3<String, LoanDocFolder?, DocFilter?, Unit>) {
            showWith(manager) { loans: Map<LoanType, Parcelable?> ->
                val chooser = DocTypeChooser()
                chooser.resultHandler = handler
                val args = Bundle()
                args.putString("DOC_NAME", currentName)
                args.putBoolean("FOLDER", isFolder)
                if (loans.containsKey(LoanType.LOAN_APP)) args.putParcelable("SELECTED_LOAN_APP", loans[LoanType.LOAN_APP])
                args.putParcelable("SELECTED_LOAN", loans[LoanType.LOAN])
                chooser.arguments = args
                chooser.show(manager, "DocNameChooser")
            }
        }

        /**
         * Never shows this dialog. With multi-loan-and-multi-doc permission it defers to
         * LoanDocFolderChooser and reports the picked folder with an empty name; otherwise it
         * calls the handler at once with an empty name and nulls.
         */
        fun chooseFolder(manager: FragmentManager, userPermissions: UserPermissions, handler: Function3<String, LoanDocFolder?, DocFilter?, Unit>) {
            if (userPermissions.hasMultiLoanAndMultiDoc()) {
                LoanDocFolderChooser.show(manager) { folder ->
                    handler("", folder, null)
                }
            } else {
                handler("", null, null)
            }
        }

        /**
         * Each dialog-showing entry point goes through MultiLoanChooser, whose callback receives
         * the selected loan keys by LoanType.
         */
        private fun showWith(manager: FragmentManager, callback: (Map<LoanType, Parcelable?>) -> Unit) {
            MultiLoanChooser.show(manager, callback)
        }
    }

    /**
     * Held only as a field; if it is null, selectDocName still dismisses but reports nothing.
     */
    private var resultHandler: Function3<String, LoanDocFolder?, DocFilter?, Unit>? = null
    /**
     * Assigned in onCreateDialog and read later by the TextWatcher, the child-click listener and
     * the OK button.
     */
    private lateinit var search: EditText
    @Inject lateinit var profileRepository: ProfileRepository
    @Inject lateinit var loanUtils: LoanRepository
    @Inject lateinit var loanRequestUtils: LoanCoordinator
    @Inject lateinit var userPermissions: UserPermissions
    @Inject lateinit var docRecommendationProvider: RecommendationRepository
    @Inject lateinit var cRes: CustomStringsStore
    @Inject lateinit var contactsRepository: ContactsRepository
    @Inject lateinit var sessionStorage: SessionPrefs

    /**
     * Built on first access, which in onCreateDialog comes after injectComponent has set cRes.
     */
    private val adapter: DocumentCardButtonAdapter by lazy { DocumentCardButtonAdapter(requireActivity(), cRes) }
    /**
     * Holds both data subscriptions started in onCreateDialog; clear disposes them but leaves the
     * container reusable for a new view.
     */
    private val viewDisposables = CompositeDisposable()

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * An empty name shows a toast and returns before dismiss, so the dialog stays open for another
     * try.
     */
    fun selectDocName(docName: String) {
        if (docName.isEmpty()) {
            Toast.makeText(activity, getString(R.string.ERROR_EMPTY_NAME), Toast.LENGTH_SHORT).show()
            return
        }

        // Folder lookup ignores case: "w2" matches a folder named "W2"; with no name match it
        // falls back to the first folder whose guid starts with "other", and it is null if neither
        // exists.
        val folder = adapter.folders.firstOrNull { docName.equals(it.name, true) }
            ?: adapter.folders.find { it.guid.startsWith("other", true) }
        // Null when no filter value equals the name ignoring case, so typed free text usually
        // arrives with a null filter.
        val filter = adapter.filters.firstOrNull {
            docName.equals(it.value, true)
        }

        // Dismisses before invoking the handler, so the handler runs with the dialog already
        // closing.
        dismiss()
        resultHandler?.invoke(docName, folder, filter)
    }

    /**
     * From API 30 it applies the keyboard insets as margins on v. For example, an 800px-high
     * keyboard at the bottom gives a bottom margin of 800. It then returns insets containing only
     * the IME type; below API 30, or without root insets, the incoming insets pass through
     * unchanged. The cast requires v's layout params to be MarginLayoutParams.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val keyboardInsets = v.rootWindowInsets?.getInsets(WindowInsets.Type.ime())

            // Apply the keyboard insets as margins
            keyboardInsets?.let {
                val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(it.left, it.top, it.right, it.bottom)
                v.layoutParams = layoutParams
                return WindowInsetsCompat.toWindowInsetsCompat(
                    WindowInsets.Builder()
                        .setInsets(WindowInsets.Type.ime(), it)
                        .build()
                )
            }
        }
        return insets // Return unconsumed insets otherwise
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection must run first, because the @Inject fields and the lazy adapter are read
        // below.
        injectComponent(GlobalApplication.appComponent())

        val activity = requireActivity()


        // Changes the host activity's window, not the dialog's, so the screen behind resizes for
        // the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window?.setDecorFitsSystemWindows(true)
        } else {
            @Suppress("DEPRECATION")
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        val inflater = activity.layoutInflater
        // Inflated without a parent because setView below attaches it to the dialog.
        val root = inflater.inflate(R.layout.doc_type_chooser, null) as LinearLayout
        search = root.findViewById(R.id.searchInput)

        val initialDocName = arguments?.getString("DOC_NAME") ?: ""
        if (arguments?.getBoolean("FOLDER") == true)
            search.hint = getString(R.string.FOLDER_HINT)

        // When true, the search box is hidden, tapping an item selects it immediately, and no OK
        // button is added.
        val nonEditable = arguments?.getBoolean("NON_EDITABLE") ?: false
        if (nonEditable) {
            hide(search)
        }

        search.setText(initialDocName)
        // Places the cursor after the prefilled name so typing appends to it.
        search.setSelection(initialDocName.length)

        val docList = root.findViewById<ExpandableListView>(R.id.docList)
        docList.setGroupIndicator(null)
        docList.setAdapter(adapter)
        // Both groups stay open: the list has no group indicator to toggle them.
        for (group in 0 until adapter.groupCount) docList.expandGroup(group)
        // In editable mode a tap only copies the item into the search box; that triggers the
        // TextWatcher's filtering, and the user confirms with OK. Returning true marks the click
        // as handled.
        docList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val item = adapter.getChild(groupPosition, childPosition)
            if (nonEditable) {
                if (item is DocFilter)
                    selectDocName(item.value)
                else if (item is String)
                    selectDocName(item.toString())
            } else {
                if (item is DocFilter)
                    search.setText(item.value)
                else if (item is String)
                    search.setText(item.toString())
            }
            return@setOnChildClickListener true
        }

        // Recent items come from the loan application key first, then the loan key, and only when
        // both are absent from the session contact.
        val contactRef = sessionStorage.getContactRef()
        val selectedLoan = arguments?.getParcelableCompat("SELECTED_LOAN", LoanKey::class.java)
        val selectedLoanApp = arguments?.getParcelableCompat("SELECTED_LOAN_APP", LoanKey::class.java)

        val maybe = if (selectedLoanApp != null) {
            loanRequestUtils.loadLoan(selectedLoanApp).map { it.loanDocs }
        } else if (selectedLoan != null) {
            loanUtils.loadLoan(selectedLoan)
                .flatMap { loanRequestUtils.loadLoanDetails(it, false) }
                .map { it.loanDocs }
        } else {
            // Takes the first AppUserContact among the fetched contacts; if there is none,
            // firstElement completes empty and setRecentItems is never called.
            contactsRepository.fetchContacts(listOf(contactRef), false)
                .flattenAsObservable { it }
                .filter { it is AppUserContact }
                .cast(AppUserContact::class.java)
                .firstElement()
                .flatMap { loanRequestUtils.resolveAppUser(it) }
        }

        // Disposed in onDestroyView
        viewDisposables.add(maybe.subscribe({ adapter.setRecentItems(it) }, { logUtils.logError(it); it.printStackTrace() }))

        val progressBar = root.findViewById<ProgressBar>(R.id.progressBar)
        // Stays visible until the recommendations emit, fail or complete, each of which hides it
        // below.
        progressBar.visibility = View.VISIBLE

        // Disposed in onDestroyView
        viewDisposables.add(docRecommendationProvider.getRecommendations(true).map {
            val list = it.toMutableList()
            // Appended after the recommendations in every emitted list, so "Other" is always the
            // last entry of the full list.
            list.add(DocFilter(value = getString(R.string.OTHER)))
            return@map list.toList()
        }.subscribe({
            adapter.setAllItems(it!!)
            makeInvisible(progressBar)
        }, {
            it.printStackTrace()
            logUtils.logError(it)
            makeInvisible(progressBar)
        }, { makeInvisible(progressBar) }))

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // no-op
            }

            // Non-empty text narrows the adapter through its Filter, while clearing the text
            // restores the full list via resetFilter.
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    adapter.filter.filter(editable)
                } else {
                    adapter.resetFilter()
                }
            }
        })

        // FOLDER takes priority over nonEditable when choosing the title.
        val builder = AlertDialog.Builder(activity)
            .setTitle(
                if (arguments?.getBoolean("FOLDER") == true)
                    R.string.TITLE_FOLDER
                else if (nonEditable)
                    R.string.TITLE_NON_EDITABLE
                else
                    R.string.TITLE_DEFAULT
            )
            .setView(root)
            .setNegativeButton(R.string.CANCEL) { _, _ -> dismiss() }
        if (!nonEditable) {
            // An empty listener only makes the button exist. Its real click handler is set in the
            // show listener, so a tap no longer dismisses the dialog automatically.
            builder.setPositiveButton(R.string.OK) { _, _ -> }
        }
        val dialog = builder.create()

        // Opens the keyboard together with the dialog so the search box is ready for typing.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        if (!nonEditable)
            dialog.setOnShowListener { dialogInterface ->
                val b = (dialogInterface as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                // Runs selectDocName on the current text; empty text leaves the dialog open with a
                // toast instead of closing it.
                b.setOnClickListener { selectDocName(search.text.toString()) }
            }

        return dialog
    }
}
