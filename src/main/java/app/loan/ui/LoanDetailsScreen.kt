/*
 * Renders a loan details screen: a scaffold with a back-button top bar and a pull-to-refresh body.
 * The body stacks a 34dp milestone banner under one of three views: a loading list, the loan's
 * card column, or a network error view with a retry action. Each content view except the error
 * view is padded down 34dp so the banner does not cover it. The card column chooses which cards
 * appear from the loan's type and flags, and it passes clicks to callbacks supplied by the caller.
 * The only state it keeps itself is whether the loan app bottom sheet is open.
 */
package app.loan.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.design.secondaryTint as TextPrimary
import app.design.primaryTint as TextSecondary
import app.design.ThemeAccessors
import app.forms3.placeholder as loadingPlaceholder
import app.forms3.screenBackground
import systembars.systemBarsBackground
import app.animation.SnuiScaffold as AppScaffold
import app.animation.SnuiSnackbarData as SnackbarMessage
import app.animation.rememberSnuiScaffoldState as rememberAppScaffoldState
import app.animation.showSnackbar as showMessage
import app.ui2.SnuiTopAppBar as AppTopBar
import app.ui2.BackButton as BackNavigationIcon
import loan.Borrower
import loan.LoanAppOverview
import loan.LoanMilestone
import loan.SylaVio
import sylavio.ServicesState

/**
 * Draws a 34dp white row with the localized label and the given name centered together. Its height
 * matches the 34dp top padding the screen gives the content below it.
 */
@Composable
private fun MilestoneBanner(currentMilestone: String) {
  Row(
    modifier = Modifier.fillMaxWidth().height(34.dp).background(Color.White),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = stringResource(R.string.current_milestone),
      color = TextSecondary,
      textAlign = TextAlign.End,
      style = ThemeAccessors.typography.caption,
    )
    // Start alignment plus the 4dp start padding place the name just after the end-aligned label.
    Text(
      text = currentMilestone,
      modifier = Modifier.padding(start = 4.dp),
      color = TextPrimary,
      textAlign = TextAlign.Start,
      style = ThemeAccessors.typography.caption,
    )
  }
}

/**
 * Chooses the banner text by loan type. LOAN shows the milestone found below. LOAN_APPLICATION
 * shows a fixed localized label whatever the milestones hold. Any other type, or null, draws
 * nothing.
 */
@Composable
private fun CurrentMilestone(milestones: List<LoanMilestone?>?, type: SylaVio.SylaVioType?) {
  // Null entries are dropped and the first current milestone wins. A null or empty list, no
  // current entry, or a missing definition or name all fall back to "None".
  val currentMilestone = milestones?.filterNotNull()?.firstOrNull { it.isCurrentMilestone }?.definition?.name ?: "None"
  when (type) {
    SylaVio.SylaVioType.LOAN -> MilestoneBanner(currentMilestone)
    SylaVio.SylaVioType.LOAN_APPLICATION -> MilestoneBanner(stringResource(R.string.loan_application))
    else -> {}
  }
}

/**
 * Keeps no loan state of its own; everything arrives as parameters. isLoading takes priority over
 * loan, so the loading list replaces the cards even when a loan is present. A null loan that is
 * not loading shows the error view.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun LoanDetailsScreen(
  modifier: Modifier = Modifier,
  onBackClicked: () -> Unit = {},
  menuItems: List<Any> = emptyList(),
  loan: SylaVio?,
  borrowerClicked: (Borrower) -> Unit,
  loanAppClicked: (LoanAppOverview) -> Unit,
  loanAppHistoryClicked: () -> Unit,
  showLoanAppClickable: Boolean,
  loanDetailsClicked: (SylaVio) -> Unit,
  documentsClicked: (SylaVio) -> Unit,
  servicesState: ServicesState?,
  lettersClicked: () -> Unit,
  showRelatedContacts: Boolean,
  relatedContactsClicked: () -> Unit,
  activityLogClicked: (SylaVio) -> Unit,
  requestRevisionClicked: () -> Unit,
  servicesClicked: () -> Unit,
  yourTasksClicked: () -> Unit,
  title: String?,
  isLoading: Boolean,
  isRefreshing: Boolean,
  message: SnackbarMessage?,
  refreshLoanState: () -> Unit,
) {
  // menuItems is also the bottom navigation list. When it is non-empty, the scaffold gets a system
  // bars background in the primary color.
  val scaffoldState = rememberAppScaffoldState(bottomNavList = menuItems)
  // Keyed on message, so a new, unequal message relaunches the effect, and a change of key cancels
  // the one still running. An equal message shown again does not relaunch it. A null message shows
  // nothing.
  LaunchedEffect(message) {
    if (message != null) {
      scaffoldState.snackbarHostState.showMessage(message)
    }
  }
  AppScaffold(
    modifier = modifier.then(if (menuItems.isNotEmpty()) Modifier.systemBarsBackground(ThemeAccessors.colors.primary) else Modifier),
    state = scaffoldState,
    topBar = {
      AppTopBar(
        showDivider = true,
        navigationIcon = { tint -> BackNavigationIcon(tint, onBackClicked) },
        title = {
          Row(modifier = Modifier.padding(horizontal = 52.dp)) {
            // While loading the title is blank and covered by the placeholder
            val text = if (isLoading) "" else if (!title.isNullOrBlank()) title else stringResource(R.string.loan_details)
            // For example, a title of "  " with isLoading false falls back to the loan_details
            // string. Long titles are cut to one line with an ellipsis.
            Text(
              text = text,
              modifier = Modifier.fillMaxWidth().loadingPlaceholder(visible = isLoading, shape = ThemeAccessors.shapes.small),
              color = contentColorFor(ThemeAccessors.colors.primary),
              textAlign = TextAlign.Center,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
              style = ThemeAccessors.typography.h6,
            )
          }
        },
      )
    },
  ) { padding ->
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { refreshLoanState() })
    // pullRefresh comes before the scaffold padding, so the pull gesture covers the whole box. A
    // pull calls refreshLoanState, but the indicator follows isRefreshing, which only the caller
    // changes.
    Box(modifier = Modifier.pullRefresh(pullRefreshState).fillMaxHeight().padding(padding)) {
      // The banner is drawn first and the content after it in the same Box, so the content would
      // overlap the banner without its 34dp top offset.
      if (loan != null) {
        CurrentMilestone(loan.loanMilestones, loan.type)
      }
      if (isLoading) {
        // This list gets the 34dp offset even when loan is null and no banner is drawn.
        LoadingSection.drawLoadingList(Modifier.padding(top = 34.dp))
      } else if (loan != null) {
        SylaVioContent(
          modifier = Modifier.padding(top = 34.dp),
          loan = loan,
          borrowerClicked = borrowerClicked,
          loanAppClicked = loanAppClicked,
          loanAppHistoryClicked = loanAppHistoryClicked,
          requestRevisionClicked = requestRevisionClicked,
          showLoanAppClickable = showLoanAppClickable,
          loanDetailsClicked = loanDetailsClicked,
          documentsClicked = documentsClicked,
          servicesState = servicesState,
          lettersClicked = lettersClicked,
          showRelatedContacts = showRelatedContacts,
          relatedContactsClicked = relatedContactsClicked,
          activityLogClicked = activityLogClicked,
          servicesClicked = servicesClicked,
          yourTasksClicked = yourTasksClicked,
        )
      } else {
        // Retry here uses the same refresh callback as a pull gesture.
        NetworkErrorContent(Modifier.padding(horizontal = 16.dp), { refreshLoanState() })
      }
      // The indicator sits below the milestone banner when one is shown
      PullRefreshIndicator(
        isRefreshing,
        pullRefreshState,
        Modifier.align(Alignment.TopCenter).padding(top = (if (loan == null) 0 else 34).dp),
      )
    }
  }
}

/**
 * Lays out the loan's cards in a fixed order, in a vertically scrolling column with 8dp spacing.
 * Each card is optional and depends on the loan's type, flags or nullable fields, or on the
 * services state.
 */
@Composable
private fun SylaVioContent(
  modifier: Modifier = Modifier,
  loan: SylaVio,
  borrowerClicked: (Borrower) -> Unit,
  loanAppClicked: (LoanAppOverview) -> Unit,
  loanAppHistoryClicked: () -> Unit,
  requestRevisionClicked: () -> Unit,
  showLoanAppClickable: Boolean,
  loanDetailsClicked: (SylaVio) -> Unit,
  documentsClicked: (SylaVio) -> Unit,
  servicesState: ServicesState?,
  lettersClicked: () -> Unit,
  showRelatedContacts: Boolean,
  relatedContactsClicked: () -> Unit,
  activityLogClicked: (SylaVio) -> Unit,
  servicesClicked: () -> Unit,
  yourTasksClicked: () -> Unit,
) {
  Column(
    modifier = modifier
      .screenBackground()
      .fillMaxHeight()
      .verticalScroll(rememberScrollState())
      .padding(top = 8.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // A missing amount shows as 0.0, and missing program, type or purpose text shows the
    // not_available string.
    if (loan.type == SylaVio.SylaVioType.LOAN) {
      LoanSummary(
        onClick = { loanDetailsClicked(loan) },
        amount = loan.loanAmount ?: 0.0,
        loanProgram = loan.loanProgram ?: stringResource(R.string.not_available),
        loanType = loan.loanType ?: stringResource(R.string.not_available),
        loanPurpose = loan.loanPurpose ?: stringResource(R.string.not_available),
      )
    }

    // Both the package flag and a non-empty assignment list are needed. A true flag with no
    // assignments shows no tasks card.
    if (loan.hasDisclosurePackages && !loan.disclosureAssignments.isNullOrEmpty()) {
      // Only the last task in list order is used for the date. The date is the completed date,
      // then the started date, then the created date. If all three are null, no tasks card appears
      // even though tasks exist.
      val lastTask = loan.disclosureAssignments.last()
      val date = lastTask.completedAt ?: lastTask.startedAt ?: lastTask.createdAt
      if (date != null) {
        // The badge uses the loan's disclosure alert count, not the number of assignments.
        showLastUpdated(lastUpdatedDate = date, badgeCount = loan.disclosureAlertCount, onClick = yourTasksClicked)
      }
    }

    // A borrower with a blank name is skipped. The borrower and the co-borrower share one
    // callback, and each click passes its own person.
    loan.borrower?.let { borrower ->
      if (!borrower.name.isBlank()) {
        showBorrower(onClick = { borrowerClicked(borrower) }, borrower = borrower)
      }
    }

    loan.coBorrower?.let { coBorrower ->
      if (!coBorrower.name.isBlank()) {
        showBorrower(onClick = { borrowerClicked(coBorrower) }, borrower = coBorrower)
      }
    }

    // Remembered without a key, so the sheet flag survives changes to loan and resets only when
    // this content leaves composition.
    var showLoanAppBottomSheet by remember { mutableStateOf(false) }
    loan.loanApp?.let { loanApp ->
      LoanAppCard(
        onClick = {
          if (showLoanAppClickable) {
            loanAppClicked(loanApp)
          } else {
            showLoanAppBottomSheet = true
          }
        },
        loanApp = loanApp,
      )
    }
    // The flag can only become true through the card, so without a loanApp the sheet never opens.
    // Dismissing it clears the flag.
    if (showLoanAppBottomSheet) {
      LoanAppBottomSheet(
        loan = loan,
        loanAppClicked = loanAppClicked,
        loanAppHistoryClicked = loanAppHistoryClicked,
        requestRevisionClicked = requestRevisionClicked,
        onDismiss = { showLoanAppBottomSheet = false },
      )
    }

    if (showRelatedContacts && loan.type == SylaVio.SylaVioType.LOAN) {
      // Partners come first, then the buyer and seller agents, with null agents dropped; the loan's
      // partners hold its agents too, which count once, as agents (as the related contacts page
      // lists them). The card is still shown when the list is empty.
      val agents = listOfNotNull(loan.buyerAgent, loan.sellerAgent)
      // Subtracting a set removes every equal entry and keeps the order of the rest. For example,
      // partners [A, B, X] with buyer agent X and no seller agent give [A, B] plus [X], which is
      // [A, B, X].
      val contacts = (loan.partners ?: emptyList()) - agents.toSet() + agents
      PartnersSection.partnerCards(partners = contacts, onClick = { relatedContactsClicked() })
    }

    if (servicesState != null && servicesState.loansServicesEnabled) {
      // With VOA included, 2 VOA orders waiting for report approval and 3 unread appraisals give a
      // count of 5. Otherwise the count is 3.
      val serviceCount = if (servicesState.hasVoaEnabled) loan.needingReportApprovalVOAOrders + loan.appraisalUnreadCount else loan.appraisalUnreadCount
      // The count from above becomes the badge on the services card.
      ServicesSection.drawServicesState(servicesState = servicesState, badgeCount = serviceCount, onClick = { servicesClicked() })
    }

    val hasLetters = loan.preappSentDate != null || loan.prequalSentDate != null
    // allowPreApproval is nullable and only an explicit true counts. For example, with
    // allowPreApproval null and allowPrequal true, the button shows with pending false and visible
    // true. It is enabled only once either letter has a sent date.
    if (loan.allowPreApproval == true || loan.allowPrequal) {
      drawActionButton(
        enabled = hasLetters,
        pending = loan.allowPreApproval ?: false,
        visible = loan.allowPrequal,
        onClick = { lettersClicked() },
      )
    }

    if (loan.type == SylaVio.SylaVioType.LOAN) {
      // The card shows the latest upload date, and its click passes the whole loan.
      showLoanDocs(loanDocs = emptyList<Unit>(), date = loan.latestLoanDocUploadDate, onClick = { documentsClicked(loan) })
    }

    if (servicesState != null && servicesState.loanActivityEnabled) {
      // A null services state hides both this activity log button and the services card above.
      ButtonRow.drawButton(onClick = { activityLogClicked(loan) })
    }
  }
}
