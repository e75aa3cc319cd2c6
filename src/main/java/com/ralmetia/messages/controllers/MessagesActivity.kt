/*
 * Shows the user's messages in a paged RecyclerView, keeps the list fresh through pull-to-refresh,
 * "sn_message" local broadcasts and an options menu, and turns a message into navigation based on
 * its action string. onCreate connects the view model's paged messages LiveData to
 * updateMessageList. That method stops the swipe spinner, switches between the list and the empty
 * view, and either submits to the current adapter or builds a new one when scrollToTopOnLoad is
 * set. handleMessageClick marks a message read and, for most actions, hands the target Intent to
 * startActivityWithLoanContext. That method either starts it at once or waits for the view model
 * to post a loan context. The broadcast receiver, the mark-all-read snackbar and refreshMessages
 * all share the swipe spinner state and the repository's refresh and pending calls.
 */
package com.ralmetia.messages.controllers

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.messages.views.MessageCard
import com.ralmetia.notifications.activities.NotificationControlActivity
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.underwriting.views.AUSActivity
import app.R
import app.ui2.BottomNavBar
import databinding.ActivityMessagesBinding
import design.R as DesignR
import app.di.ScreenVisitor
import app.loans3.LoanType
import app.forms3.applyInsetMargins as applyViewDefaults
import app.forms3.setEdgeToEdgeStyle as applyWindowDefaults
import app.util.StringHelpers.urlDecode as cleanUrl
import app.util.addSpacingDecoration as configureList
import app.util.openUrl as openCustomTab
import app.util.StringHelpers.parseUri
import extensions.reportUrlError
import util.setSystemBarColors
import app.util.SwipeRefreshExt.applyColorScheme as styleSwipeRefresh
import app.util.setValueSafe as updateValue
import io.reactivex.Single
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.borrower.BorrowerContext as LoanContext
import app.loan2.LoanKey as AbstractLoanId
import messages.Message
import app.ui2.BottomNavItem
import app.bridge2.HomeDashboard as BottomNavListBuilder
import app.bridge2.MenuItemType
import app.loan3.DashboardActivityResolver as MyLoanActivityResolver
import app.loan3.LoanRepository
import app.messages2.MessageRepository
import app.nexus.settings.UserPermissions as Permissions
import app.nexus.settings.SessionPrefs as SessionStorage
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.design.AppTheme
import app.messages.MessagesViewModel
import app.ui4.SnackbarFactory as SnackbarHelper

/**
 * Several callbacks share state here: the adapter may be replaced after creation, and
 * scrollToTopOnLoad is set by a snackbar action and cleared by the next list update.
 */
class MessagesActivity : SNAppCompatActivity() {

    @Inject
    lateinit var messageRepository: MessageRepository

    @Inject
    lateinit var loanRepository: LoanRepository

    /**
     * Decides whether the options menu gets the notification-settings entry.
     */
    @Inject
    lateinit var permissions: Permissions

    @Inject
    lateinit var messageUtils: MessageRepository

    @Inject
    lateinit var sessionStorage: SessionStorage

    /**
     * Cast to GlobalApplication in onCreate; the cast throws if the injected Application is of
     * another type.
     */
    @Inject
    lateinit var app: Application

    /**
     * Supplies the dashboard activity class used for app_user disclosures and for the loan-app,
     * milestones and documents actions.
     */
    @Inject
    lateinit var myLoanActivityResolver: MyLoanActivityResolver

    /**
     * Source of the bottom bar items and of the Account reselect listener; both are read only when
     * fromAccount is true.
     */
    @Inject
    lateinit var bottomNavListBuilder: BottomNavListBuilder

    @Inject
    lateinit var settings: AppPrefs

    @Inject
    lateinit var navigator: ProfileRepository

    private lateinit var binding: ActivityMessagesBinding

    /**
     * When true, the next list emission swaps in a new adapter instead of diffing into the current
     * one, then resets this flag.
     */
    private var scrollToTopOnLoad = false

    /**
     * Set in onCreate; each view_url tap subscribes to it and passes its Boolean result as the
     * last argument of openCustomTab.
     */
    private lateinit var customTabService: Single<Boolean>

    /**
     * Comes from the FromAccount extra; onResume shows the Compose bottom bar only when this is
     * true.
     */
    private var fromAccount = false

    /**
     * Created each time refreshSignal turns true and dismissed when it turns false; null until the
     * first true.
     */
    private var progressDialog: SNProgressDialog? = null

    private val viewModel: MessagesViewModel by viewModels()

    /**
     * A var because updateMessageList can replace it through recreateAdapter.
     */
    private var adapter = MessagesAdapter()
    /**
     * Registered in onCreate for "sn_message". Only intents whose refresh extra is true have any
     * effect. Each one adds 1 to viewModel.pageNumber, and that number is used as the plural
     * quantity, so after two broadcasts the 5-second snackbar shows the text for 2 new messages.
     */
    private val localBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val refresh = intent.getBooleanExtra("refresh", false)
            if (refresh) {
                viewModel.pageNumber = viewModel.pageNumber + 1
                val pluralsText = resources.getQuantityString(
                    R.plurals.new_messages, viewModel.pageNumber,
                    viewModel.pageNumber
                )
                val snackbar = SnackbarHelper.makeSnackbar(
                    binding.swipeContainer,
                    pluralsText, resources.getDrawable(DesignR.drawable.ic_new_messages, null),
                    5000
                )
                // Refresh starts the spinner, resets the counter to 0, reloads, and sets
                // scrollToTopOnLoad so the resulting emission rebuilds the adapter.
                snackbar.setAction(getString(R.string.refresh)) {
                    startRefreshing()
                    viewModel.pageNumber = 0
                    messageUtils.refreshMessages()
                    scrollToTopOnLoad = true
                }
                snackbar.show()
            }
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarColors(R.color.status_bar, R.color.navigation_bar)
        binding = ActivityMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // FLAG_SECURE keeps the screen content out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val globalApplication = app as GlobalApplication
        globalApplication.onMessagesOpened()
        customTabService = observeChatEnabled()
        // Back goes through exitOrReturnHome, so a screen opened from a push goes to HomeActivity
        // instead of just closing.
        onBackPressedDispatcher.addCallback {
            exitOrReturnHome()
        }
        toolbar().reset().title(R.string.messages).onMenuClick { view ->
            showOptionsMenu(view)
        }.commit()
        applyWindowDefaults()
        binding.root.applyViewDefaults()
        fromAccount = intent.getBooleanExtra("FromAccount", false)
        // An error_message extra is shown once as a short toast.
        if (intent.hasExtra("error_message")) {
            Toast.makeText(this, intent.getStringExtra("error_message"), Toast.LENGTH_SHORT).show()
        }
        this.binding.list.visibility = View.VISIBLE
        // A null value counts as false, which dismisses the dialog.
        viewModel.refreshSignal.observe(this) {
            setProgress(it == true)
        }
        // A refresh is requested before the paged LiveData is observed; every later emission flows
        // into updateMessageList.
        messageUtils.refreshMessages()
        viewModel.messagesFlow.observeMessages()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        // Attached to the adapter created at field initialization. On every insert it scrolls to
        // whatever position is first visible at that moment.
        adapter.registerAdapterDataObserver(ListScrollObserver(layoutManager))
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        binding.list.configureList()
        styleSwipeRefresh(binding.swipeContainer)
        // A pull goes through refreshMessages, which also handles the spinner when the list stays
        // empty.
        binding.swipeContainer.setOnRefreshListener {
            refreshMessages()
        }
        analytics().logEvent("push_notification_displayed")
        analytics().logScreen("MESSAGE_list")
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Unregistered in onDestroy, so broadcasts are handled for the whole time between create
        // and destroy.
        localBroadcastManager.registerReceiver(
            localBroadcastReceiver,
            IntentFilter("sn_message")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        if (fromAccount) {
            // The composition is disposed when the view tree's lifecycle is destroyed. setContent
            // runs again on every resume while fromAccount is true, replacing the earlier content.
            binding.bottomNavigation.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            binding.bottomNavigation.setContent {
                val bottomNavItems = bottomNavListBuilder.items.collectAsState()
                AppTheme(false) {
                    BottomNavBar(bottomNavItems.value)
                }
            }
            // Reselecting the Account item closes this screen and returns to whatever lies below
            // it.
            bottomNavListBuilder.setReselectListener(MenuItemType.AccountItem) {
                finish()
            }

        }
    }

    /**
     * With FROM_PUSH set, HomeActivity is started and this activity is not finished. Otherwise, or
     * if starting throws, the activity finishes.
     */
    fun exitOrReturnHome() {
        try {
            if (intent.getBooleanExtra("FROM_PUSH", false))
                startActivity(Intent(this, HomeActivity::class.java))
            else
                this.finish()
        } catch (err: Exception)
        {
            this.finish()
        }
    }

    /**
     * The message is always marked read first, then dispatched on message.action. An action with
     * no match does nothing more. message.detail carries the payload, which is a route, form GUID,
     * loan GUID or link depending on the action.
     */
    fun handleMessageClick(message: Message) {
        val messageList = listOf(message)
        messageUtils.markMessagesAsRead(messageList)
        when (message.action) {
            "view_dynamic_letter" -> {
                val intent = Intent(this, DynamicLetterWebViewActivity::class.java)
                intent.putExtra("route", message.detail)
                startActivity(intent)
            }
            "view_custom_form" -> {
                val intent = Intent(this, CustomFormRequestActivity::class.java)
                intent.putExtra("REQUEST_GUID", message.detail)
                startActivityWithLoanContext(intent, message.loanGuid, message.loanAppGuid)
            }
            "view_du_findings" -> {
                val intent = Intent(application, AUSActivity::class.java)
                // detail is sent as LOAN_GUID, with a flag that allows requesting DU from that
                // screen.
                intent.putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
                val quoteId = message.detail
                intent.putExtra("LOAN_GUID", quoteId)
                intent.putExtra("CAN_REQUEST_DU", true)
                startActivity(intent)
            }
            "view_disclosure_package" -> {
                var messageLink = message.detail
                messageLink = messageLink.cleanUrl()
                if (!URLUtil.isValidUrl(messageLink) &&
                    !messageLink.startsWith("http") &&
                    !messageLink.isBlank()
                ) {
                    messageLink = "https://" + messageLink
                }
                val intent: Intent
                val forCurrentUser: Boolean
                // app_user accounts read disclosure_assignment_guid from the raw message.detail
                // rather than the cleaned link. forCurrentUser is passed as the noHistory
                // argument, so this branch keeps the dashboard in history and the other branch
                // does not.
                if (sessionStorage.getSessionString("account_type") == "app_user") {
                    val uri = Uri.parse(message.detail)
                    val assignmentGuid = uri.getQueryParameter("disclosure_assignment_guid")
                    intent = Intent(this, myLoanActivityResolver.getTargetActivity())
                    intent.putExtra("force_loan_reload", true)
                    intent.putExtra("open_disclosure", assignmentGuid)
                    forCurrentUser = false
                } else {
                    // Use account-specific loan requested documents to view disclosures
                    val builderUri = messageLink.parseUri()
                    // Only loan_type "remote_loan" maps to REMOTE_LOAN; a missing or other value
                    // gives LOAN.
                    val loanType = when (builderUri.getQueryParameter("loan_type")) {
                        "remote_loan" -> LoanType.REMOTE_LOAN
                        else -> LoanType.LOAN
                    }
                    intent = Intent(this, RequestedDocsActivity::class.java)
                    // A missing loan_guid yields an id built on an empty string.
                    val loanId = AbstractLoanId(loanType, builderUri.getQueryParameter("loan_guid") ?: "")
                    intent.putExtra("abstract_loan_id", loanId)
                    intent.putExtra("force_loan_reload", true)
                    intent.putExtra("FOR_CURRENT_USER_PARAM", true)
                    forCurrentUser = true
                }
                // The message's own loanGuid wins. The link's loan_guid is the fallback and can
                // also be null.
                var contextId = message.loanGuid
                if (contextId == null) {
                    val builderUri = messageLink.parseUri()
                    contextId = builderUri.getQueryParameter("loan_guid")
                }
                startActivityWithLoanContext(intent, contextId, message.loanAppGuid, forCurrentUser)
            }
            "view_pdf" -> {
                var messageLink = message.detail
                messageLink = messageLink.cleanUrl()
                if (!URLUtil.isValidUrl(messageLink) && !messageLink.startsWith("http")
                ) {
                    messageLink = "https://" + messageLink
                }
                val intent = Intent(this, PdfViewerActivity::class.java)
                intent.putExtra("URL_EXTRA", messageLink)
                startActivityWithLoanContext(intent, message.loanGuid, message.loanAppGuid)
            }
            "view_url" -> {
                var messageLink = message.detail
                messageLink = messageLink.cleanUrl()
                if (!URLUtil.isValidUrl(messageLink) &&
                    !messageLink.startsWith("http") &&
                    !messageLink.isBlank()
                ) {
                    messageLink = "https://" + messageLink
                }
                // Parsing with java.net.URL checks the link and extracts its path. A malformed
                // link, such as one with an unknown scheme, is logged and toasted, and the method
                // returns without opening anything.
                val pathOnly = try {
                    URL(messageLink).path
                } catch (e: Exception) {
                    analytics().logException(e)
                    Toast.makeText(this, "Error opening link", Toast.LENGTH_SHORT).show()
                    return
                }
                // Links whose path starts with /letters/ open in the in-app letter viewer, with
                // the full link as the route.
                if (pathOnly.startsWith("/letters/")) {
                    val intent = Intent(this, DynamicLetterWebViewActivity::class.java)
                    intent.putExtra("route", messageLink)
                    startActivity(intent)
                } else {
                    try {
                        val uri = Uri.parse(messageLink)
                        var authHeader: Bundle? = null
                        val refererValue = uri?.host
                        // The session token is sent as an Authorization header only when a token
                        // exists and the host equals one fixed host, compared case-insensitively.
                        // Any other host gets a null header.
                        if (sessionStorage.hasToken() && uri != null && refererValue != null && refererValue.equals("mortgage-app.example", ignoreCase = true)) {
                            authHeader = Bundle().apply {
                                putString("Authorization", "Token token=${sessionStorage.getSessionString("token")}" )
                            }
                        }
                        // Waits on the custom tab connection set up in onCreate. Errors from it
                        // are printed, and the link opens without a custom tab.
                        customTabService.subscribe({ result ->
                            openCustomTab(messageLink, authHeader, result)
                        }, { e ->
                            e.printStackTrace()
                            openCustomTab(messageLink, authHeader, false)
                        })
                    } catch (e: Exception) {
                        reportUrlError(messageLink, "MESSAGE_DETAIL")
                        analytics().logException(e)
                        Toast.makeText(this, "Error opening link", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            "view_loan_app", "view_milestones", "view_documents" -> {
                if (features().isAvailable()) {
                    startActivityWithLoanContext(Intent(this, myLoanActivityResolver.getTargetActivity()), message.loanGuid, message.loanAppGuid)
                }
            }
        }
    }

    /**
     * Launches an activity with optional loan or loan application context.
     *
     * If the account supports the "loan_context" feature, the view model loads the context for
     * [loanGuid] and [loanAppGuid] and the [Intent] is started once that context arrives.
     * Otherwise the activity is started directly.
     *
     * @param intent The intent to launch the desired activity.
     * @param loanGuid The GUID of the loan (optional).
     * @param loanAppGuid The GUID of the loan application (optional).
     * @param noHistory Whether the launched activity is kept out of the history stack.
     */
    private fun startActivityWithLoanContext(
        intent: Intent,
        loanGuid: String? = null,
        loanAppGuid: String? = null,
        noHistory: Boolean = true
    ) {

        // Perform the ViewModel call to set loan or loan app context
        if (features().isAvailable() && features().isEnabled("loan_context")) {
            // The view model loads the context for these GUIDs, either of which may be null, and
            // posts the result to pendingFlow.
            viewModel.loadMessages(loanGuid, loanAppGuid)

            // Start the activity when the ViewModel posts the context data.
            viewModel.pendingFlow.removeObservers(this)
            // Earlier observers were removed just above, so only the most recent tap's Intent is
            // launched when a context is posted.
            viewModel.pendingFlow.observe(this) { context ->
                onLoanContextReady(intent, noHistory, context)
            }
        } else {

            // Without the loan_context feature the Intent starts immediately, and noHistory has no
            // effect.
            startActivity(intent)
        }

    }

    /**
     * Callback invoked when the loan context has been loaded.
     *
     * If [context] is available, this method optionally adds a context-changed message and
     * flags to the [intent] and starts the activity.
     * If [context] is null, a snackbar is shown instead.
     * The loaded context is cleared afterwards.
     *
     * @param intent The intent to launch on success.
     * @param noHistory Whether the launched activity is kept out of the history stack.
     * @param context The loaded context, or null if it is not accessible.
     */
    private fun onLoanContextReady(intent: Intent, noHistory: Boolean, context: LoanContext?) {
        // refreshSignal is set to false first, so any progress dialog is dismissed whether or not
        // the context loaded.
        updateValue(viewModel.refreshSignal, false)

        context?.let { loanContext ->
            // Optional message
            if (viewModel.syncing) {
                when (loanContext.contextType) {
                    LoanContext.ContextType.LOAN-> intent.putExtra(
                        "show_context_changed", "Viewing loan for ${loanContext.title}")
                    LoanContext.ContextType.LOAN_APP-> intent.putExtra(
                        "show_context_changed", "Viewing ${loanContext.title}")
                    else -> {}
                }
            }
            // Both flags are added on every success; only NO_HISTORY depends on the caller.
            if (noHistory) intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        } ?: run {
            // With a null context nothing is started, and a 5-second error snackbar appears
            // instead.
            val snackbar = SnackbarHelper.makeSnackbar(
                binding.swipeContainer,
                getString(R.string.loan_context_error)
            )
            snackbar.setDuration(5000).show()
        }

        // Clear the loaded context
        viewModel.resetPending()
    }

    /**
     * An extension function so onCreate can call it on viewModel.messagesFlow. The owner is this
     * activity, so emissions stop after it is destroyed.
     */
    fun LiveData<PagedList<Message>>.observeMessages() {
        // Observe changes in the messages LiveData and update the adapter
        observe(this@MessagesActivity) { messages ->
            updateMessageList(messages)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateMessageList(messages: PagedList<Message>) {
        stopRefreshing()
        binding.apply {
            // An empty PagedList shows emptyView; any item count above 0 shows the list.
            if (messages.isEmpty()) {
                list.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            } else {
                list.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }


            if (scrollToTopOnLoad) {
                // The new adapter replaces the field. The ListScrollObserver registered in
                // onCreate stays on the first instance.
                recreateAdapter(messages, list).let {
                    adapter = it
                    scrollToTopOnLoad = false
                }
                adapter.notifyDataSetChanged()
            } else {
                adapter.submitList(messages)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setProgress(progress: Boolean) {
        if (progress) {
            // Each true creates and shows a new dialog under the "SNPROGRESS" tag.
            progressDialog = SNProgressDialog.newInstance()
            progressDialog?.show(supportFragmentManager, "SNPROGRESS")
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun recreateAdapter(
        messages: PagedList<Message>,
        recyclerView: RecyclerView
    ): MessagesAdapter {
        val adapter = MessagesAdapter()
        // swapAdapter with true recycles the old views. The list is submitted only after the new
        // adapter is attached.
        recyclerView.swapAdapter(adapter, true)
        adapter.submitList(messages)
        return adapter
    }

    private fun startRefreshing() {
        binding.swipeContainer.isRefreshing = true
    }

    private fun stopRefreshing() {
        binding.swipeContainer.isRefreshing = false
    }

    /**
     * Resets the new-message counter to 0 and reloads. After 5 seconds, if the spinner is still on
     * and the list is non-null and empty, it turns the spinner off. A non-empty list stops it
     * earlier in updateMessageList. The launched job belongs to lifecycleScope, so it is cancelled
     * if the activity is destroyed.
     */
    private fun refreshMessages() {
        viewModel.pageNumber = 0
        messageUtils.refreshMessages()
        lifecycleScope.launch {
            delay(5000L)
            // Stop the spinner if the list is still empty after the wait
            if (binding.swipeContainer.isRefreshing) {
                val messages = viewModel.messagesFlow.value
                if (messages != null && messages.isEmpty()) {
                    binding.swipeContainer.isRefreshing = false
                }
            }
        }
    }

    private fun showOptionsMenu(v: View) {
        val popupMenu = PopupMenu(this, v)

        // Item id 1, mark all read, is always added; id 2 is added only when notifications can be
        // managed.
        popupMenu.menu.add(
            Menu.NONE, 1, Menu.NONE,
            resources.getString(R.string.mark_all_read)
        )
        if (permissions.canManageNotifications()) {
            popupMenu.menu.add(
                Menu.NONE, 2, Menu.NONE,
                resources.getString(R.string.notification_settings)
            )
        }

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                1 -> {
                    // Acts only when the repository reports more than 0 unread. With 3 unread, the
                    // snackbar shows the plural text for 3. No unread count, or 0, means nothing
                    // happens.
                    val state = messageUtils.messages.value
                    val unRead = state?.unreadCount

                    if (unRead != null && unRead > 0) {
                        startRefreshing()
                        messageUtils.fetchLatestMessages()
                        val markReadText = resources.getQuantityString(
                            R.plurals.messages_marked_read,
                            unRead, unRead
                        )

                        val snackbar = SnackbarHelper.makeSnackbar(
                            binding.swipeContainer,
                            markReadText, resources.getDrawable(DesignR.drawable.ic_mark_read, null),
                            5000
                        )
                        // Undo restarts the spinner and calls syncPending.
                        snackbar.setAction(getString(R.string.undo)) {
                            startRefreshing()
                            messageUtils.syncPending()
                        }

                        // Material fires onDismissed for every dismissal, including after Undo, so
                        // clearPending follows undo as well.
                        snackbar.addCallback(SnackbarDismissCallback(this))
                        snackbar.show()
                    }
                }
                2 -> {
                    val intent = Intent(this, NotificationControlActivity::class.java)
                    startActivity(intent)
                }
            }
            // Returning true marks every click as handled, including ids with no branch.
            true
        }
        popupMenu.show()
    }

    /**
     * An inner class so binding can reach messageUtils on the activity.
     */
    private inner class MessagesAdapter :
        PagedListAdapter<Message, MessageViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            val mC = parent.context
            val v = MessageCard(mC)
            return MessageViewHolder(v)
        }

        /**
         * decryptMessageBody runs on every bind, so a message scrolled back into view is reported
         * again.
         */
        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            // getItem returns null for a placeholder slot that has not loaded yet; such rows are
            // left unbound until the real item arrives.
            val message = getItem(position)
            if (message != null) {
                messageUtils.decryptMessageBody(message)
                holder.bindMessage(message)
            }
        }

        override fun getItemCount(): Int {
            // currentList is null before the first submit, which gives a count of 0.
            return currentList?.size ?: 0
        }
    }

    private class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The click listener is set again on every bind. A view that is not a MessageCard is left
         * untouched.
         */
        fun bindMessage(message: Message) {
            (itemView as? MessageCard)?.apply {
                setData(message)
                itemView.setOnClickListener {
                    this@MessageViewHolder.onCardClick()
                }
            }
        }

        private fun onCardClick() {
            (itemView as MessageCard).onClick()
        }
    }

    /**
     * Re-scrolls to the first visible position after items are inserted; other change types do not
     * trigger it.
     */
    private class ListScrollObserver(private val manager: LinearLayoutManager) :
        RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            manager.scrollToPosition(manager.findFirstVisibleItemPosition())
        }
    }

    /**
     * Holds the activity to reach messageUtils. clearPending runs for every dismiss event:
     * timeout, swipe, action, or being replaced.
     */
    private class SnackbarDismissCallback(private val activity: MessagesActivity) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            activity.messageUtils.clearPending()
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Message> =
            object : DiffUtil.ItemCallback<Message>() {
                override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
                    // Identity requires both serverMessageId and messageId to match, so two
                    // messages that share only one of the ids count as different items.
                    return oldItem.serverMessageId == newItem.serverMessageId && oldItem.messageId == newItem.messageId
                }

                override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
                    // Contents are compared with Message.equals, so any field difference rebinds
                    // the row.
                    return oldItem == newItem
                }
            }
    }
}
