package app.bridge2

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.asFlow
import app.chat.channel.ChatDao
import app.loan3.DashboardActivityResolver
import app.messages2.MessageRepository
import app.nexus.settings.UserPermissions
import app.ui2.BottomNavItem
import com.ralmetia.GlobalApplication
import com.ralmetia.account.AccountActivity
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.calc.controllers.CalculatorActivity
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.loDashboard.LODashboardActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.scanner.controllers.ScannerMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * Navigation helper class that renders the bottom menu on the home activity.
 */
class HomeDashboard(
  val userPermissions: UserPermissions,
  private val myLoanActivityResolver: DashboardActivityResolver,
  val chatDAO: ChatDao,
  val messageUtils: MessageRepository,
  app: Application,
) {
  /**
   * The cast throws ClassCastException unless the Application is a GlobalApplication. Badge
   * collectors run in this scope rather than in the activity's.
   */
  private val scope = (app as GlobalApplication).applicationScope
  /**
   * The placeholder jobs start active, so the first cancel before a launch is harmless.
   */
  private var profileJob: Job = SupervisorJob()
  private var chatBadgeJob: Job = SupervisorJob()

  private val itemsState = MutableStateFlow<List<BottomNavItem>>(emptyList())
  val items: StateFlow<List<BottomNavItem>> = itemsState

  companion object {
    fun launch(nextActivity: Class<*>, currentActivity: Activity) {
      // REORDER_TO_FRONT brings an existing instance of the target forward instead of stacking a
      // new one.
      Intent(currentActivity, nextActivity).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).apply {
        currentActivity.startActivity(this)
      }
    }
  }

  /**
   * Only the item of this type changes. If the menu has no such item, nothing changes.
   */
  private fun updateItemBadge(
    type: MenuItemType,
    showBadge: Boolean,
    badgeCount: Int?,
  ) = itemsState.update { current ->
    current.map { item ->
      if (item.type == type) item.copy(showBadge = showBadge, badgeCount = badgeCount) else item
    }
  }

  /**
   * Renders the navigation items.
   *
   * @param type The menu item type initially selected.
   * @param activity The home activity.
   * */
  private suspend fun loadMenu(type: MenuItemType, activity: Activity) {
    // The first matching branch wins, so app users never reach the servicer or team member checks.
    val targetActivity: Class<*> =
      if (userPermissions.isAppUser) {
        myLoanActivityResolver.getTargetActivity()
      } else if (userPermissions.isServicer && userPermissions.hasPermission("lo_dashboard_refresh_enabled")) {
        LODashboardActivity::class.java
      } else if (userPermissions.isServicer) {
        ActivityFeedActivity::class.java
      } else if (userPermissions.isTeamMember && userPermissions.hasPermission("team_member_dashboard")) {
        LODashboardActivity::class.java
      } else {
        HomeActivity::class.java
      }
    // Team members without team_member_dashboard get no home item. Those with it get
    // LODashboardActivity.
    val homeItem =
      if (userPermissions.isTeamMember && !userPermissions.hasPermission("team_member_dashboard")) {
        null
      } else {
        BottomNavItem(MenuItemType.HomeItem) {
          launch(targetActivity, activity)
          selectItem(MenuItemType.HomeItem)
        }
      }
    val calculatorItem =
      if (userPermissions.isAppUser && userPermissions.hasPermission("user_has_calculator")) {
        BottomNavItem(MenuItemType.CalculatorItem) {
          launch(
            if (userPermissions.hasPermission("mobile_calc_revamp")) {
              CalculatorActivity::class.java
            } else {
              CalculatorWebActivity::class.java
            },
            activity
          )
          selectItem(MenuItemType.CalculatorItem)
        }
      } else {
        null
      }
    val loansItem =
      if (userPermissions.canViewMyLoanAsStaff()) {
        BottomNavItem(MenuItemType.LoansItem) {
          launch(LoanListActivity::class.java, activity)
          selectItem(MenuItemType.LoansItem)
        }
      } else {
        null
      }
    val docsItem =
      if (userPermissions.isAppUser && userPermissions.hasPermission("borrower_document_portal_enabled")) {
        BottomNavItem(MenuItemType.DocsItem) {
          launch(ValvoRioActivity::class.java, activity)
          selectItem(MenuItemType.DocsItem)
        }
      } else if (userPermissions.isAppUser && userPermissions.hasPermission("user_has_scanner")) {
        BottomNavItem(MenuItemType.ScannerItem) {
          launch(ScannerMain::class.java, activity)
          selectItem(MenuItemType.ScannerItem)
        }
      } else {
        null
      }
    val contactsItem =
      if (userPermissions.isStaff && userPermissions.canAccessStaffFeatures()) {
        BottomNavItem(MenuItemType.ContactsItem) {
          launch(TabbedContactsActivity::class.java, activity)
          selectItem(MenuItemType.ContactsItem)
        }
      } else {
        null
      }
    val chatItem =
      if (userPermissions.hasPermission("chatEnabled")) {
        BottomNavItem(MenuItemType.ChatItem) {
          launch(ChatActivity::class.java, activity)
          selectItem(MenuItemType.ChatItem)
        }
      } else {
        null
      }
    val accountItem = BottomNavItem(MenuItemType.AccountItem) {
      launch(AccountActivity::class.java, activity)
      selectItem(MenuItemType.AccountItem)
    }
    // This list fixes the menu order. Null entries are dropped, and only the item matching type is
    // selected. The list is rebuilt from new items, so earlier setReselectListener calls do not
    // carry over.
    itemsState.update { current ->
      listOf(
        homeItem,
        calculatorItem,
        loansItem,
        docsItem,
        contactsItem,
        chatItem,
        accountItem
      ).mapNotNull { item -> item?.copy(selected = item.type == type) }
    }

    // Cancelling first keeps a reload from leaving two collectors writing the chat badge.
    if (chatBadgeJob.isActive) {
      chatBadgeJob.cancel()
    }
    // Without chatEnabled this job finishes at once and the chat badge is never updated.
    chatBadgeJob = scope.launch(Dispatchers.Default) {
      if (userPermissions.hasPermission("chatEnabled")) {
        // Will monitor chat badge count and update badge for chat.
        chatDAO.getUnreadChannelCount().collectLatest { chatBadgeCount ->
          updateItemBadge(
            type = MenuItemType.ChatItem,
            showBadge = chatBadgeCount > 0,
            badgeCount = chatBadgeCount
          )
        }
      }
    }

    // Team members get no unread-message badge.
    if (userPermissions.isTeamMember) {
      return
    }
    if (profileJob.isActive) {
      profileJob.cancel()
    }
    profileJob =
        scope.launch(Dispatchers.Default) {
          // Monitors the unread message count and updates the account badge (home badge for servicers).
          messageUtils.messages.asFlow().collectLatest { metadata ->
            updateItemBadge(
              type =
                if (userPermissions.isServicer) {
                  // Servicers see the unread count on the home item; everyone else sees it on the
                  // account item.
                  MenuItemType.HomeItem
                } else {
                  MenuItemType.AccountItem
                },
              showBadge = true,
              badgeCount = metadata.unreadCount
            )
          }
        }
  }

  private fun selectItem(type: MenuItemType) {
    // Without this guard, an absent type would leave every item unselected.
    if (!hasItem(type)) {
      return
    }

    itemsState.update { current ->
      current.map { item ->
        item.copy(selected = item.type == type)
      }
    }
  }

  /**
   * This does nothing if no item of this type is in the menu yet.
   */
  fun setReselectListener(type: MenuItemType, onReselect: () -> Unit) {
    itemsState.update { current ->
      current.map { item ->
        if (item.type == type) {
          item.copy(onReselect = onReselect)
        } else {
          item
        }
      }
    }
  }

  /**
   * Open a top-level menu item by type. If the item has not yet been rendered, the
   * menu will be created.
   *
   * @param type The navigation item being opened.
   * @param activity The home activity.
   * */
  suspend fun openItem(type: MenuItemType, activity: Activity, forceLoad: Boolean = false) {
    // The menu is built and selected on the main thread, where its click handlers launch
    // activities.
    withContext(Dispatchers.Main) {
      // forceLoad rebuilds the menu and restarts the badge collectors even when items already
      // exist.
      if (items.value.isNotEmpty() && !forceLoad) {
        selectItem(type)
      } else {
        loadMenu(type, activity)
      }
    }
  }

  /** [openItem] under the names that the screens call it by: the screen's own item is selected. */
  suspend fun selectItem(type: MenuItemType, activity: Activity) = openItem(type, activity)

  suspend fun updateItems(type: MenuItemType, activity: Activity) = openItem(type, activity)

  /**
   * Shows the item of [type] as selected, for a screen opened from that item: tapping it again
   * runs [onReselect] (the screen goes back to it).
   */
  fun selectItem(type: MenuItemType, onReselect: () -> Unit) {
    selectItem(type)
    setReselectListener(type, onReselect)
  }

  fun menuItems(): StateFlow<List<BottomNavItem>> = items

  /**
   * Empties the menu and stops its badge collectors as the session ends (a logged-out handler):
   * the next user's screens build the menu again from their own permissions.
   */
  fun clear() {
    chatBadgeJob.cancel()
    profileJob.cancel()
    itemsState.value = emptyList()
  }

  /**
   * Check if an item exists within a menu.
   *
   * @return `true` if this item search returned a result, `false` otherwise.
   */
  fun hasItem(item: MenuItemType): Boolean = items.value.any { it.type == item }
}
