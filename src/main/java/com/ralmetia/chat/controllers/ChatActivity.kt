/*
 * Hosts the chat feature's Compose navigation and connects it to three activity-scoped view models
 * and the shared bottom navigation. A channel id arriving in the "chat_channel_guid" extra, from
 * onCreate or onNewIntent, goes into selectedChannelGuid; a LaunchedEffect turns it into
 * navigation to that channel and then clears it. When the passcode is required and this is the
 * task root, the id is forwarded to PasscodeActivity and this activity finishes. Preselected loan
 * extras instead select a contact and open the new message screen. Lifecycle callbacks save the
 * channel draft on stop and refresh the chat service on destroy.
 */
package com.ralmetia.chat.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import app.chat.ChatViewModel
import app.chat.ChatViewModel2
import app.chat.ContactsViewModel
import app.chat.channel.ContextAvatarSource
import app.chat.navigation.chatScreen as ChatContent
import app.chat.navigation.ChatRoute
import app.design.Content
import app.di.ScreenVisitor
import app.forms3.setEdgeToEdgeScrims
import app.nexus.settings.AppPrefs
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.session2.PasscodeManager
import app.util.overrideTransition as overrideCloseTransition
import app.util.overrideTransition as overrideOpenTransition
import app.util.sendSupportEmail
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatActivity : SNAppCompatActivity() {

    private val chatViewModel by viewModels<ChatViewModel>()

    /**
     * Serves as the channel screen's view model and as the nav controller's destination listener,
     * and receives the onStop and onDestroy calls.
     */
    private val loanViewModel by viewModels<ChatViewModel2>()

    private val profileViewModel by viewModels<ContactsViewModel>()

    // Channel to open, taken from the launching intent; cleared once it has been opened.
    private val selectedChannelGuid = MutableStateFlow<String?>(null)

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this@ChatActivity)
    }

    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeScrims()
        // Holds null when the extra is absent, and the channel effect then does nothing.
        selectedChannelGuid.update { intent?.getStringExtra("chat_channel_guid") }
        // The channel id is copied onto the passcode intent so it can be carried on once the
        // passcode is entered.
        if (passcodeUtils.isAuthenticationRequired() && isTaskRoot) {
            val passcodeIntent = Intent(this, PasscodeActivity::class.java)
            passcodeIntent.putExtra("chat_channel_guid", intent.getStringExtra("chat_channel_guid"))
            startActivity(passcodeIntent)
            finish()
        }
        setContent {

            val scope = rememberCoroutineScope()
            val items by bottomNavListBuilder.items.collectAsState()

            val channelListScrollState = rememberLazyListState()

            // Re-selecting the Chat tab scrolls the channel list back to its first item.
            bottomNavListBuilder.setReselectListener(MenuItemType.ChatItem) {
                scope.launch {
                    channelListScrollState.animateScrollToItem(0)
                }
            }

            // Open the channel selected through the intent.
            val selectedChannel by selectedChannelGuid.collectAsState()
            val navController = rememberNavController()
            // Keyed on navController, so the listener is removed when this controller leaves
            // composition and is not registered twice.
            DisposableEffect(navController) {
                navController.addOnDestinationChangedListener(loanViewModel)
                onDispose { navController.removeOnDestinationChangedListener(loanViewModel) }
            }
            // Restarts whenever the id changes. popUpTo without inclusive keeps the channel list
            // below the channel, so Back returns to the list. Resetting to null lets a later
            // intent carrying the same id trigger navigation again, for example "abc", then null,
            // then "abc". A blank id is neither opened nor cleared.
            LaunchedEffect(selectedChannel) {
                selectedChannel?.let {
                    if (!it.isBlank()) {
                        navController.navigate(ChatRoute.ChannelRoute.createRoute(it)) {
                            popUpTo(ChatRoute.ChannelListRoute.route)
                        }
                        selectedChannelGuid.update { null }
                    }
                }
            }

            // Handle preselected loan and navigate to new message screen if needed.
            val preselectedLoanId = intent?.getStringExtra("preselected_loan_id")
            // The constant key makes this run once when the composition starts, not on every
            // recomposition. Missing user id or name extras become empty strings.
            LaunchedEffect(null) {
                if (preselectedLoanId != null) {
                    profileViewModel.selectContact(
                        ContextAvatarSource(
                            appUserGuid = intent?.getStringExtra("preselected_user_id") ?: "",
                            contextGuid = preselectedLoanId,
                            contextType = "loanApp",
                            displayName = intent?.getStringExtra("preselected_name") ?: "",
                            description = "",
                            flagged = false
                        )
                    ) {}
                    // Runs after selectContact has been requested, so the new message screen opens
                    // for the preselected loan contact.
                    navController.navigate(ChatRoute.NewMessageRoute.route)
                }
            }

            // endActivityOnSend is true only when a preselected loan id came with the intent.
            Content {
                ChatContent(
                    // A borrower picks no borrower: the new message screen offers only the loan team.
                    isLargeScreen = userPermissions.isBorrower(),
                    chatChannelListVM = chatViewModel,
                    chatNewMessageVM = profileViewModel,
                    chatChannelVM = loanViewModel,
                    navController = navController,
                    bottomNavList = items,
                    listState = channelListScrollState,
                    onEmailSupport = {
                        this@ChatActivity.sendSupportEmail(
                            loEmail = profileProvider.getCurrentProfile()?.email ?: "",
                            customResources = customResources,
                            userPermissions = userPermissions,
                            sessionStorage = sessionStorage,
                            prefs = prefs
                        )
                    },
                    endActivity = { finish() },
                    endActivityOnSend = preselectedLoanId != null
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loanViewModel.refreshChatService()
    }

    /**
     * Only the channel id is taken from the new intent. getIntent() is not replaced here, so the
     * preselected loan extras read during composition still come from the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val channelGuid = intent.getStringExtra("chat_channel_guid")
        selectedChannelGuid.update { channelGuid }
    }

    override fun onResume() {
        super.onResume()
        // Runs in lifecycleScope, so the call is cancelled if the activity is destroyed. forceLoad
        // is true on every resume.
        lifecycleScope.launch {
            bottomNavListBuilder.openItem(MenuItemType.ChatItem, this@ChatActivity, forceLoad = true)
        }
    }

    /** Disables the open and close transition animations. */
    override fun onStart() {
        super.onStart()
        overrideOpenTransition(0, 0)
        overrideCloseTransition(0, 0, false)
    }

    /**
     * Saves the channel draft each time the activity stops being visible.
     */
    override fun onStop() {
        super.onStop()
        loanViewModel.saveDraft()
    }

    /**
     * This field and the three injected fields after it are passed to sendSupportEmail.
     * profileProvider also supplies the loan officer email, which becomes empty when there is no
     * current profile.
     */
    @Inject
    lateinit var sessionStorage: SessionPrefs

    @Inject
    lateinit var passcodeUtils: PasscodeManager

    @Inject
    lateinit var customResources: CustomStringsStore

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var profileProvider: ProfileRepository

    companion object
}
