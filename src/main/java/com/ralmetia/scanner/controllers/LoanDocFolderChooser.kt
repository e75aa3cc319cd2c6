/*
 * Shows a dialog that lets the user pick a loan document folder and passes the chosen
 * LoanDocFolder to a callback. The companion's show and showForLoans first open a loan picker,
 * then build this fragment with the chosen LoanKey under "abstract_loan_id" and store the callback
 * on it. onCreateDialog injects dependencies and then calls createDialog, which picks a layout by
 * permission, loads folders either from the given loan or from the signed-in app user's contact,
 * and fills a RecyclerView when they arrive. With the loan_context permission it also reads the
 * stored BorrowerContext, which fills a context card and sets the loan keys of the added "Other"
 * folder.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextStore
import com.ralmetia.GlobalApplication
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNDialogFragment
import app.contact.AppUserContact
import app.contacts.ContactsRepository
import app.di.ScreenVisitor
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.loan2.AbstractLoan
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.loan3.LoanCoordinator
import app.loans3.LoanType
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import resources.StringIds
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.util.TextItemAdapter
import app.util.applyMaybeMainSchedulers
import app.util.getParcelableCompat
import app.util.hide
import app.util.isTruthy
import app.util.show
import app.nexus.settings.toMaybe
import app.util.toastShort

/**
 * Implements OnApplyWindowInsetsListener so that onApplyWindowInsets can give a view margins
 * matching the on-screen keyboard.
 */
class LoanDocFolderChooser : SNDialogFragment(), OnApplyWindowInsetsListener {

    @Inject
    lateinit var loanRequestUtils: LoanCoordinator

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    internal lateinit var contactsRepository: ContactsRepository

    @Inject
    lateinit var sessionStorage: SessionPrefs

    @Inject
    lateinit var cRes: CustomStringsStore

    @Inject
    lateinit var app: Application

    /**
     * Set only by the companion's show methods and never written to arguments, so a fragment
     * rebuilt through the no-argument constructor keeps it null and every callback?.invoke below
     * does nothing.
     */
    private var callback: ((LoanDocFolder) -> Unit)? = null
    /**
     * Replaced only by the coroutine in createDialog, so the "Other" folder gets whichever context
     * is held when the folder list arrives.
     */
    private var borrowerContext = BorrowerContext()

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    private fun createDialog(activity: FragmentActivity): Dialog {
        // The activity window is switched to adjust-resize only below API 30.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        val contentView: LinearLayout
        // The same check, app user plus "loan_context", also decides the context card and the
        // untitled dialog further down.
        if (userPermissions.isAppUser && userPermissions.hasPermission("loan_context")) {
            contentView = activity.layoutInflater.inflate(
                LayoutIds.dialog_loan_doc_folder_chooser_context, null
            ) as LinearLayout
        } else {
            contentView = activity.layoutInflater.inflate(
                LayoutIds.dialog_loan_doc_folder_chooser, null
            ) as LinearLayout
        }
        val progressBar = contentView.findViewById<ProgressBar>(ResourceIds.folder_progress)
        val listView = contentView.findViewById<RecyclerView>(ResourceIds.folder_list)
        listView.layoutManager = LinearLayoutManager(activity)
        listView.addItemDecoration(DividerItemDecoration(listView.context, DividerItemDecoration.VERTICAL))
        // Null when the loan picker gave no key, for example a loan with null metadata in
        // showForLoans, or a map with neither a LOAN nor a LOAN_APP entry in show.
        val loanKey = arguments?.getParcelableCompat(
            "abstract_loan_id",
            LoanKey::class.java
        )
        val contactId = sessionStorage.getContactRef()
        // Three sources, checked in order: a loan key loads that loan's docs; otherwise an app
        // user's folders come from their contact; anyone else gets an empty list, which leads to
        // the early callback below.
        val loanDocsMaybe = when {
            loanKey != null -> loanRequestUtils.loadLoan(loanKey, true)
                .map { it.loanDocs }
            userPermissions.isAppUser -> contactsRepository
                .let { repo ->
                    // first contact found by either lookup that is an app user
                    when {
                        // A blank guid yields an empty Maybe, which defaultIfEmpty turns into an
                        // empty list.
                        contactId.guid.isBlank() -> Maybe.empty<AppUserContact>()
                        else -> repo.fetchContacts(listOf(contactId), true)
                            .flattenAsObservable { it }
                            .filter { it is AppUserContact }
                            .cast(AppUserContact::class.java)
                            .firstElement()
                            .subscribeOn(Schedulers.io())
                            .observeOn(
                                AndroidSchedulers.mainThread()
                            )
                    }
                }
                .flatMap {
                    // Only the LoanDocFolder elements of the resolved list are kept.
                    loanRequestUtils.resolveAppUser(it)
                        .map { folders -> folders.filterIsInstance<LoanDocFolder>() }
                }
                .defaultIfEmpty(emptyList())
            else -> emptyList<LoanDocFolder>().toMaybe()
        }.applyMaybeMainSchedulers()
        // The subscription is handed to the base class through addDisposable.
        addDisposable(
            loanDocsMaybe.subscribe(
                { loanDocs ->
                    val adapterList: MutableList<LoanDocFolder> = mutableListOf()
                    // Sorted by name, then any folder whose guid starts with "other" is dropped,
                    // so a guid "other-42" never shows; a single "Other" folder may be added later
                    // instead.
                    adapterList.addAll(
                        loanDocs!!.sortedBy { it.name }.filter { item ->
                            !item.guid.startsWith("other")
                        }
                    )
                    progressBar.hide()
                    adapterList.sortedBy { it.name }
                    // Folders stay visible unless the user is a partner and the custom string
                    // "are_loan_docs_visible_for_partner" is not truthy.
                    val areLoanDocsVisible = !(
                        userPermissions.isPartner
                            && !cRes.getString("are_loan_docs_visible_for_partner").isTruthy()
                        )

                    // For hidden or empty folders the callback gets a folder holding only the loan
                    // key in the field for its type (a LOAN_APP key goes to loanAppID), and the
                    // dialog is dismissed; the steps below still run afterwards.
                    if (!areLoanDocsVisible || adapterList.isNullOrEmpty()) {
                        callback?.invoke(
                            when (loanKey?.loanType) {
                                LoanType.LOAN -> LoanDocFolder(loanID = loanKey)
                                LoanType.LOAN_APP -> LoanDocFolder(loanAppID = loanKey)
                                else -> LoanDocFolder()
                            }
                        )
                        dismiss()
                    }
                    // "Other" is added after the emptiness check, so it never keeps the dialog
                    // open by itself. Its loanID or loanAppID uses the borrowerContext guid,
                    // depending on the context type; for any other type both are null.
                    if (userPermissions.hasPermission("generic_doc_uploads_enabled")) {
                        adapterList
                            .add(
                                LoanDocFolder(
                                    name = "Other",
                                    loanID = if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN) LoanKey(
                                        LoanType.LOAN,
                                        borrowerContext.guid
                                    ) else null,
                                    loanAppID = if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN_APP) LoanKey(
                                        LoanType.LOAN_APP,
                                        borrowerContext.guid
                                    ) else null
                                )
                            )
                    }

                    listView.show()
                    // With no attached context the adapter is not set and the list stays empty.
                    context?.let {
                        listView
                            .adapter = TextItemAdapter(
                            it,
                            adapterList.map { Pair(it.name, it) })
                        { doc ->
                            dismiss()
                            // Each list item pairs a folder's name with the folder itself, so the
                            // clicked value is that folder.
                            callback?.invoke(doc as LoanDocFolder)
                        }
                    }
                },
                { error ->
                    activity.toastShort(StringIds.folder_load_error)
                    // Load failures show a short toast and are logged; the dialog stays open with
                    // its progress bar.
                    logUtils.logError(error)
                }
            )
        )
        if (userPermissions.isAppUser && userPermissions.hasPermission("loan_context")) {
            val mcvLoanContext = contentView.findViewById<ConstraintLayout>(ResourceIds.loan_context_card)
            val tvLoanName = contentView.findViewById<TextView>(ResourceIds.loan_context_name)
            val tvLoanAddress = contentView.findViewById<TextView>(ResourceIds.loan_context_address)
            val mbSelectLoan = contentView.findViewById<TextView>(ResourceIds.loan_context_switch)
            lifecycleScope.launch {
                // Reads only the first value the data store emits. The title and subtitle checks
                // below run once it arrives; the "Other" folder built later uses whatever
                // borrowerContext holds when it runs.
                borrowerContext =
                    BorrowerContextStore.getInstance(app).borrowerContextFlow.first()
                if (borrowerContext.title.isNotEmpty()) {
                    tvLoanName.text = borrowerContext.title
                } else {
                    tvLoanName.hide()
                }
                if (borrowerContext.subtitle.isNotEmpty()) {
                    tvLoanAddress.text = borrowerContext.subtitle
                } else {
                    tvLoanAddress.hide()
                }
                // The card is hidden when both lines are hidden, for example when the title and
                // subtitle are both empty.
                if (tvLoanName.visibility != View.VISIBLE && tvLoanAddress.visibility != View.VISIBLE) {
                    mcvLoanContext.hide()
                }
                mbSelectLoan.visibility =
                    if (borrowerContext.showSwitchLoan) View.VISIBLE else View.GONE
            }
            // Tapping the card closes this dialog, logs the event and opens the dashboard with the
            // loan selection drawer flag set.
            mcvLoanContext.setOnClickListener {
                dismiss()
                logUtils.logEvent("CONTEXT_PICKER_scanner_wrong_loan")
                activity.startActivity(
                    Intent(contentView.context, BorrowerDashboardActivity::class.java).putExtra(
                        "OPEN_LOAN_SELECTION_DRAWER", true
                    )
                )
            }

            // The context layout gets no dialog title; the card takes that place.
            return AlertDialog.Builder(activity)
                .setView(contentView)
                .setNegativeButton(
                    StringIds.cancel,
                ) { _, _ -> dismiss() }
                .create().apply {
                    // Asks for the soft keyboard to be shown when the dialog window opens.
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                }
        }
        return AlertDialog.Builder(activity)
            .setTitle(StringIds.folder_chooser_title)
            .setView(contentView)
            .setNegativeButton(
                StringIds.cancel,
            ) { _, _ -> dismiss() }
            .create().apply {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
    }

    /**
     * From API 30, when IME insets exist, they are applied as the view's margins, so its layout
     * params must be MarginLayoutParams. The returned insets then hold only the IME part. Below
     * API 30, or without IME insets, the insets pass through unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val imeInsets = v.rootWindowInsets?.getInsets(WindowInsets.Type.ime())
            if (imeInsets != null) {
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(imeInsets.left, imeInsets.top, imeInsets.right, imeInsets.bottom)
                v.layoutParams = p

                // return only the IME insets that were applied as margins
                return WindowInsetsCompat.toWindowInsetsCompat(
                    WindowInsets.Builder().setInsets(
                        WindowInsets.Type.ime(),
                        imeInsets
                    ).build()
                )
            }
        }

        return insets
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection must come first, because createDialog reads the injected fields straight away.
        injectComponent(GlobalApplication.appComponent())
        return createDialog(requireActivity())
    }

    companion object {
        private fun showMultiLoanChooser(
            manager: FragmentManager,
            callback: (Map<LoanType, LoanKey?>) -> Unit
        ) {
            MultiLoanChooser.show(manager, callback)
        }

        private fun showListChooser(
            manager: FragmentManager,
            titleRes: Int,
            itemsMaybe: Maybe<List<Pair<String, AbstractLoan>>>,
            callback: (AbstractLoan?) -> Unit
        ) {
            ListChooser.show(manager, titleRes, null, itemsMaybe, callback)
        }

        /**
         * If the picker returns both kinds, the LOAN key is used over the LOAN_APP key.
         */
        fun show(manager: FragmentManager, callback: (LoanDocFolder) -> Unit) {
            showMultiLoanChooser(manager) {
                val chooser = LoanDocFolderChooser()
                chooser.callback = callback
                chooser.arguments = bundleOf(
                    "abstract_loan_id" to (it[LoanType.LOAN] ?: it[LoanType.LOAN_APP])
                )
                chooser.show(manager, "LoanDocFolderChooser")
            }
        }

        fun showForLoans(
            manager: FragmentManager,
            listMaybe: Maybe<List<AbstractLoan>>,
            numbered: Boolean,
            callback: (LoanDocFolder) -> Unit
        ) {
            showListChooser(
                manager,
                StringIds.loan_chooser_title,
                listMaybe.map {
                    // Numbered labels count from 1, so the first loan is labelled with 1.
                    it.mapIndexed { index, loan ->
                        if (numbered) loan.formatLabel(index + 1) to loan else loan.formatLabel(null) to loan
                    }
                }
            ) { loan ->
                val chooser = LoanDocFolderChooser()
                chooser.callback = callback
                // The chosen loan's metadata is used as its LoanKey; a null loan or null metadata
                // leaves the key null, and that dialog then goes through the empty-list path for
                // non-app users.
                chooser.arguments = bundleOf("abstract_loan_id" to loan?.metadata)
                chooser.show(manager, "LoanDocFolderChooser")
            }
        }
    }
}
