/*
 * Builds the loan services screen: a scaffold with a back-arrow top bar over a pull-to-refresh
 * list of service cards, driven by the ui state flow of LoanOffersViewModel. The view model loads
 * the loan's offers when the screen enters composition, and again on pull-to-refresh or error
 * retry. The body shows an error view, a loading list or the cards, in that order of priority.
 * Each card tap either opens a dialog or starts another activity through one shared result
 * launcher. Every return from such an activity calls reload, so card statuses refresh after the
 * user acts elsewhere.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.animation.showSnackbar as showSnuiSnackbar
import app.forms3.formatDateOrToday
import app.forms3.clickableIf as snuiClickable
import app.loan.ui.LoadingSection.drawLoadingList as ServicesLoadingView
import app.loan.ui.NetworkErrorContent as ServicesErrorView
import app.network2.jsonObjectToMap
import app.loan2.LoanKey
import app.loan2.VoaRefreshPair
import app.loan.offers.LoanOffersViewModel
import app.loan.offers.ServicesScreenState
import app.loans3.LoanType
import app.quote.RateInfo
import app.ui2.SnuiAlertDialog
import app.ui2.SnuiTopAppBar
import app.util.formatCurrency
import app.util.formatRelativeDay
import app.util.isTruthy
import com.ralmetia.aus.controllers.AUSActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.loans.client.activities.AppraisalsActivity
import com.ralmetia.loans.client.activities.VOARequestFormActivity
import com.ralmetia.loans.client.activities.VOAViewerActivity
import com.ralmetia.loans.liabilities.controllers.LiabilitiesActivity
import com.ralmetia.pricing.controllers.OBActivity
import com.ralmetia.verification.controllers.VOIEActivity
import model.voa.Loan
import model.voa.VOAData as VoaOrder
import model.voa.VOIEOrder
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

/**
 * Entry composable. loanID keys the first load and every launch intent, launchBrameTor is handed
 * down for the document card, and backClicked runs from the top-bar arrow.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun LoanServicesScreen(
    loanID: LoanKey,
    modifier: Modifier = Modifier,
    launchBrameTor: () -> Unit,
    backClicked: () -> Unit
) {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so it survives
    // recomposition and its state is not reset when the screen redraws.
    val viewModel: LoanOffersViewModel = viewModel()
    // Keyed on Unit, so the load runs once each time the screen enters composition, not on
    // recomposition and not when loanID changes; later loads go through reload.
    LaunchedEffect(Unit) {
        viewModel.loadLoanOffers(loanID)
    }
    val state by viewModel.uiState.collectAsState()
    val scaffoldState = rememberSnuiScaffoldState()
    val snackbarData = state.snackbar
    // Keyed on the snackbar value: a new non-null value restarts the effect and shows it, while an
    // equal value that stays in state is not shown again.
    LaunchedEffect(snackbarData) {
        if (snackbarData != null) {
            scaffoldState.snackbarHostState.showSnuiSnackbar(snackbarData)
        }
    }
    SnuiScaffold(
        modifier = modifier,
        state = scaffoldState,
        topBar = {
            SnuiTopAppBar(
                showDivider = true,
                navigationIcon = { tint -> BackButtonContent(tint, backClicked) },
                title = { Text(stringResource(R.string.services_title)) }
            )
        }
    ) {
        // The spinner follows state.refreshing, so it shows for as long as the view model keeps
        // that flag true after reload.
        val pullRefreshState = rememberPullRefreshState(state.refreshing, { viewModel.reload() })
        Box(modifier = Modifier.pullRefresh(pullRefreshState).padding(it).fillMaxSize()) {
            // Error wins over loading: if both flags are set, only the retry view appears, and its
            // retry calls the same reload as pull-to-refresh.
            if (state.error) {
                ServicesErrorView(Modifier.padding(horizontal = 16.dp), { viewModel.reload() })
            } else if (state.loading) {
                Column(Modifier.fillMaxSize().align(Alignment.Center)) {
                    ServicesLoadingView()
                }
            } else {
                // Raw loan and order objects are passed down; the list derives each row's status
                // text, flags and click action from them.
                renderServicesList(
                    loanID = loanID,
                    services = state.services,
                    rateLock = state.loan,
                    voaOrder = state.voaData,
                    voieOrder = state.voieOrder,
                    // a "null" string means no business channels
                    businessChannels = if (state.obBusinessChannels != "null") state.obBusinessChannels else null,
                    sendReminderEmail = { voaOrderGuid -> viewModel.checkVoaOrder(voaOrderGuid) },
                    isBrameTor = state.brameTorEnabled,
                    launchBrameTor = launchBrameTor,
                    lastCreditId = state.mostRecentCreditOrderId,
                    reloadServices = { viewModel.reload() }
                )
            }
            // Drawn last in the Box so it sits above whichever branch is shown, pinned to the top
            // center.
            PullRefreshIndicator(state.refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * Renders one row per card in services, in list order, and owns the two dialog flags and the
 * single result launcher that every launched activity shares. Status text for the VOA and VOIE
 * rows comes from the orders rather than the card subtitle.
 */
@Composable
private fun renderServicesList(
    loanID: LoanKey,
    services: List<ServicesScreenState.ServicesCard>,
    rateLock: Loan?,
    voaOrder: VoaOrder?,
    voieOrder: VOIEOrder?,
    businessChannels: String?,
    sendReminderEmail: (String) -> Unit,
    isBrameTor: Boolean,
    launchBrameTor: () -> Unit,
    lastCreditId: String?,
    reloadServices: () -> Unit
) {
    val context = LocalContext.current
    // The result is ignored: coming back from any activity launched here, whatever its result
    // code, calls reloadServices.
    val activityResultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        reloadServices()
    }
    val (showBusinessChannelDialog, setShowBusinessChannelDialog) = remember { mutableStateOf(false) }
    // remember has no key, so the JSON is parsed once while this composable stays in composition
    // and a later businessChannels string is not re-parsed; a null string skips parsing and leaves
    // the map null.
    val businessChannelsJson = remember { businessChannels?.let { JSONObject(it).jsonObjectToMap() } }
    // Values become display names via toString; the keys are kept as strings and are parsed as Int
    // channel numbers only when one is picked.
    val businessChannelNames = businessChannelsJson?.mapValues { it.value.toString() }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Set by onRateLockClicked when more than one channel exists; cleared by the dialog on a
        // pick, cancel or outside dismissal.
        if (showBusinessChannelDialog) {
            renderBusinessChannelDialog(
                businessChannels = businessChannelNames,
                rateLock = rateLock,
                context = context,
                activityResultLauncher = activityResultLauncher,
                loanID = loanID,
                setShowBusinessChannelDialog = setShowBusinessChannelDialog
            )
        }
        val (showVOAResendEmailModal, setShowVOAResendEmailModal) = remember { mutableStateOf(false) }
        // Turned on by onVoaClicked when the order waits on the borrower, so the reminder is sent
        // only after the user confirms.
        if (showVOAResendEmailModal) {
            showVoaResendEmailModal(
                setShowVOAResendEmailModal = setShowVOAResendEmailModal,
                sendReminderEmail = { sendReminderEmail(it) },
                voaOrderGuid = voaOrder?.orderGuid
            )
        }

        // Rows appear in the order the view model lists the cards; each subtype gets a fixed click
        // action.
        for (card in services) {
            when (card) {
                is ServicesScreenState.ServicesCard.CreditCardCard -> ServiceCardRow(
                    card.title,
                    card.subtitle,
                    card.icon,
                    onClick = { launchCreditActivity(context, activityResultLauncher, loanID) }
                )
                is ServicesScreenState.ServicesCard.CreditCardAltCard -> ServiceCardRow(
                    card.title,
                    card.subtitle,
                    card.icon,
                    onClick = { launchLiabilitiesActivity(context, activityResultLauncher, lastCreditId) }
                )
                is ServicesScreenState.ServicesCard.MoneyCard -> ServiceCardRow(
                    card.title,
                    creditStatusText(voieOrder),
                    card.icon,
                    isPending = voieOrder?.voieState == VOIEOrder.VoieState.PENDING_APPROVAL ||
                        voieOrder?.voieState == VOIEOrder.VoieState.PENDING_BORROWER,
                    isError = voieOrder?.voieState == VOIEOrder.VoieState.ERROR,
                    onClick = { launchVoieActivity(context, activityResultLauncher, loanID) }
                )
                is ServicesScreenState.ServicesCard.DocumentCard -> ServiceCardRow(
                    card.title,
                    card.subtitle,
                    card.icon,
                    onClick = { launchAusOrDual(isBrameTor, launchBrameTor, context, activityResultLauncher, loanID) }
                )
                is ServicesScreenState.ServicesCard.LockCard -> {
                    // A locked loan uses its own expiration time; otherwise obRateInfo's
                    // lockExpirationDate is used. With no loan, the date is null.
                    val date = if (rateLock != null && rateLock.isRateLocked) {
                        rateLock.rateExpirationTime
                    } else {
                        rateLock?.obRateInfo?.lockExpirationDate
                    }
                    // Recomputed only when the date changes, so with the same date the day count
                    // does not update until the row leaves and re-enters composition.
                    val daysLeft = remember(date) { date?.let { daysUntil(it) } }
                    // A null date never counts as expired; zero or negative whole days left do.
                    val isExpired = remember(daysLeft) { daysLeft != null && isNonPositive(daysLeft) }
                    // One formatted date serves both the expired and expires texts;
                    // rateLockSubtitle decides which one, if any, is shown.
                    val subtitle = rateLockSubtitle(rateLock, isExpired, date.formatDateOrToday(false, false, false))
                    ServiceCardRow(
                        card.title,
                        subtitle,
                        card.icon,
                        isError = isExpired,
                        onClick = {
                            onRateLockClicked(
                                rateLock,
                                businessChannelNames,
                                setShowBusinessChannelDialog,
                                context,
                                activityResultLauncher,
                                loanID
                            )
                        }
                    )
                }
                is ServicesScreenState.ServicesCard.BankCard -> ServiceCardRow(
                    card.title,
                    voaStatusText(voaOrder),
                    card.icon,
                    isPending = voaOrder?.voaState == VoaOrder.VoaState.PENDING_APPROVAL ||
                        voaOrder?.voaState == VoaOrder.VoaState.PENDING_BORROWER,
                    isError = voaOrder?.voaState == VoaOrder.VoaState.ERROR,
                    onClick = {
                        onVoaClicked(loanID, voaOrder, context, activityResultLauncher, setShowVOAResendEmailModal)
                    }
                )
                is ServicesScreenState.ServicesCard.HouseCard -> ServiceCardRow(
                    card.title,
                    "",
                    card.icon,
                    badgeCount = rateLock?.appraisalUnreadCount ?: 0,
                    onClick = { launchAppraisalsActivity(context, activityResultLauncher, loanID) }
                )
            }
        }
    }
}

/**
 * Lists channel names as tappable rows. A tap closes the dialog and starts the rate lock flow with
 * that entry's key as the channel number, so keys must be integer strings: toInt throws
 * NumberFormatException otherwise.
 */
@Composable
private fun renderBusinessChannelDialog(
    businessChannels: Map<String, String>?,
    rateLock: Loan?,
    context: Context,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    loanID: LoanKey,
    setShowBusinessChannelDialog: (Boolean) -> Unit
) {
    SnuiAlertDialog(
        title = { Text(stringResource(R.string.business_channel_dialog_title)) },
        text = {
            Column(
                Modifier.verticalScroll(rememberScrollState()).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null map renders no rows, leaving only the cancel action.
                businessChannels?.entries?.forEach {
                    Text(
                        it.value,
                        Modifier.fillMaxWidth().snuiClickable(true) {
                            // With no loan, the tap does nothing and the dialog stays open until
                            // cancelled or dismissed.
                            if (rateLock != null) {
                                setShowBusinessChannelDialog(false)
                                startRateLockActivity(
                                    context,
                                    activityResultLauncher,
                                    loanID,
                                    rateLock,
                                    it.key.toInt()
                                )
                            }
                        }
                    )
                }
            }
        },
        confirmText = { Text(stringResource(R.string.cancel)) },
        onConfirm = { setShowBusinessChannelDialog(false) },
        onDismissRequest = { setShowBusinessChannelDialog(false) }
    )
}

/**
 * Opens credit ordering for this loan through the shared launcher, so returning triggers a reload.
 */
private fun launchCreditActivity(
    context: Context,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    loanId: LoanKey
) {
    val intent = Intent(context, CreditActivityV2::class.java)
    intent.putExtra("CREDIT_LOAN_ID", loanId)
    activityResultLauncher.launch(intent)
}

/**
 * lastCreditId may be null; the extra is still put, carrying a null value.
 */
private fun launchLiabilitiesActivity(
    context: Context,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    lastCreditId: String?
) {
    val intent = Intent(context, LiabilitiesActivity::class.java)
    intent.putExtra("LAST_CREDIT_ID", lastCreditId)
    activityResultLauncher.launch(intent)
}

private fun launchVoieActivity(
    context: Context,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    loanId: LoanKey
) {
    val intent = Intent(context, VOIEActivity::class.java)
    intent.putExtra("VOIE_LOAN_ID", loanId)
    activityResultLauncher.launch(intent)
}

/**
 * When brameTor is true, the caller's callback replaces AUSActivity, so that path skips the result
 * launcher and gets no reload on return.
 */
private fun launchAusOrDual(
    brameTor: Boolean,
    launchBrameTor: () -> Unit,
    context: Context,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    loanId: LoanKey
) {
    if (brameTor) {
        launchBrameTor()
    } else {
        val intent = Intent(context, AUSActivity::class.java)
        intent.putExtra("AUS_LOAN_ID", loanId)
        activityResultLauncher.launch(intent)
    }
}

/**
 * Picks the rate-lock path. With a non-null loan and obRateLockingEnabled, two or more channels
 * open the picker dialog, while zero, one or a null map start the lock flow directly with no
 * channel. Otherwise, including a null loan, OBActivity opens with only force_new and the loan id,
 * with no borrower name or lock details.
 */
private fun onRateLockClicked(
    rateLock: Loan?,
    businessChannels: Map<String, String>?,
    setShowBusinessChannelDialog: (Boolean) -> Unit,
    context: Context,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    loanId: LoanKey
) {
    if (rateLock != null && rateLock.obRateLockingEnabled) {
        if (businessChannels != null && businessChannels.size > 1) {
            setShowBusinessChannelDialog(true)
        } else {
            startRateLockActivity(
                context = context,
                activityResultLauncher = activityResultLauncher,
                abstractLoanId = loanId,
                abstractLoan = rateLock
            )
        }
    } else {
        val intent = Intent(context, OBActivity::class.java)
        intent.putExtra("force_new", true)
        intent.putExtra("abstract_loan_id", loanId)
        activityResultLauncher.launch(intent)
    }
}

/**
 * Routes a bank-account tap by order state. ZERO opens the request form, PENDING_BORROWER offers
 * to resend the email, PENDING_APPROVAL opens the viewer with review allowed, and RESULTS opens it
 * read-only. A null order or any other state, such as ERROR, does nothing.
 */
private fun onVoaClicked(
    loanId: LoanKey,
    voaOrder: VoaOrder?,
    context: Context,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    setShowVOAResendEmailModal: (Boolean) -> Unit
) {
    // Used as an expression, this when must cover every LoanType, so a new type fails to compile
    // until it is mapped. Loan and remote-loan ids fill loanId; app ids fill loanAppId.
    val pair = when (loanId.loanType) {
        LoanType.LOAN, LoanType.REMOTE_LOAN -> VoaRefreshPair(loanId = loanId)
        LoanType.LOAN_APP -> VoaRefreshPair(loanAppId = loanId)
    }
    when (voaOrder?.voaState) {
        VoaOrder.VoaState.ZERO -> {
            val intent = Intent(context, VOARequestFormActivity::class.java)
            intent.putExtra("VOA_REFRESH_PAIR", pair)
            activityResultLauncher.launch(intent)
        }
        VoaOrder.VoaState.PENDING_BORROWER -> {
            setShowVOAResendEmailModal(true)
        }
        VoaOrder.VoaState.PENDING_APPROVAL -> {
            val intent = Intent(context, VOAViewerActivity::class.java)
            intent.putExtra("ALLOW_VOA_REVIEW", true)
            intent.putExtra("VOA_REFRESH_PAIR", pair)
            activityResultLauncher.launch(intent)
        }
        VoaOrder.VoaState.RESULTS -> {
            val intent = Intent(context, VOAViewerActivity::class.java)
            intent.putExtra("ALLOW_VOA_REVIEW", false)
            intent.putExtra("VOA_REFRESH_PAIR", pair)
            activityResultLauncher.launch(intent)
        }
        else -> {}
    }
}

/**
 * Uses the same abstract_loan_id key as the OBActivity launches, and the badge on this row counts
 * unread appraisals.
 */
private fun launchAppraisalsActivity(
    context: Context,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    loanId: LoanKey
) {
    val intent = Intent(context, AppraisalsActivity::class.java)
    intent.putExtra("abstract_loan_id", loanId)
    activityResultLauncher.launch(intent)
}

/**
 * Confirming sends the reminder for the order's GUID, passing an empty string when there is none,
 * then closes; cancel and outside dismissal only close.
 */
@Composable
private fun showVoaResendEmailModal(
    setShowVOAResendEmailModal: (Boolean) -> Unit,
    sendReminderEmail: (String) -> Unit,
    voaOrderGuid: String?
) {
    SnuiAlertDialog(
        title = { Text(stringResource(R.string.voa_resend_email_title)) },
        text = { Text(stringResource(R.string.voa_resend_email_message)) },
        confirmText = { Text(stringResource(R.string.voa_resend_email_confirm)) },
        onConfirm = {
            sendReminderEmail(voaOrderGuid ?: "")
            setShowVOAResendEmailModal(false)
        },
        dismissText = { Text(stringResource(R.string.cancel)) },
        onDismiss = { setShowVOAResendEmailModal(false) },
        onDismissRequest = { setShowVOAResendEmailModal(false) }
    )
}

/**
 * Builds the OBActivity intent with branches checked in order. A locked loan shows lock details
 * with its expiration date as relative-day text. Rate info that passes isTruthy with LOCKED or
 * PENDING status shows details with that info. Anything else, including another status, starts a
 * new lock request with the loan id and borrower name.
 */
private fun startRateLockActivity(
    context: Context,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    abstractLoanId: LoanKey,
    abstractLoan: Loan,
    businessChannel: Int? = null
) {
    val intent = Intent(context, OBActivity::class.java)
    if (abstractLoan.isRateLocked) {
        intent.putExtra("already locked, show lock details", true)
        intent.putExtra("RATE_EXPIRATION_DATE", formatRelativeDay(abstractLoan.rateExpirationTime))
    } else if (abstractLoan.obRateInfo.isTruthy()) {
        when (abstractLoan.obRateInfo?.status) {
            RateInfo.LockStatus.LOCKED -> {
                intent.putExtra("already locked, show lock details", true)
                intent.putExtra("OB_RATE_INFO", abstractLoan.obRateInfo)
            }
            RateInfo.LockStatus.PENDING -> {
                intent.putExtra("already locked, show lock details", true)
                intent.putExtra("OB_RATE_INFO", abstractLoan.obRateInfo)
            }
            else -> {
                intent.putExtra("abstract_loan_id", abstractLoanId)
                intent.putExtra("RATE_LOCK_BORROWER_NAME", abstractLoan.borrowerFullName)
            }
        }
    } else {
        intent.putExtra("abstract_loan_id", abstractLoanId)
        intent.putExtra("RATE_LOCK_BORROWER_NAME", abstractLoan.borrowerFullName)
    }
    // The key is put even when businessChannel is null, which is the case for every launch except
    // a pick from the dialog.
    intent.putExtra("BUSINESS_CHANNEL", businessChannel)
    intent.putExtra("force_new", true)
    activityResultLauncher.launch(intent)
}

/**
 * Text for the lock row. A locked loan or LOCKED rate info reads expired or expires with the date.
 * PENDING reads expired with the date, or a pending message. UNLOCKED shows text only once
 * expired. A null loan, null rate info or any other status yields an empty string.
 */
@Composable
private fun rateLockSubtitle(
    rateLock: Loan?,
    isExpired: Boolean,
    formattedDate: String
): String {
    var subtitle = ""
    if (rateLock != null) {
        if (rateLock.isRateLocked) {
            subtitle = if (isExpired) {
                stringResource(R.string.rate_lock_expired, formattedDate)
            } else {
                stringResource(R.string.rate_lock_expires, formattedDate)
            }
        } else if (rateLock.obRateInfo != null) {
            when (rateLock.obRateInfo.status) {
                RateInfo.LockStatus.LOCKED -> {
                    subtitle = if (isExpired) {
                        stringResource(R.string.rate_lock_expired, formattedDate)
                    } else {
                        stringResource(R.string.rate_lock_expires, formattedDate)
                    }
                }
                RateInfo.LockStatus.PENDING -> {
                    subtitle = if (isExpired) {
                        stringResource(R.string.rate_lock_expired, formattedDate)
                    } else {
                        stringResource(R.string.rate_lock_pending)
                    }
                }
                RateInfo.LockStatus.UNLOCKED -> {
                    if (isExpired) {
                        subtitle = stringResource(R.string.rate_lock_expired, formattedDate)
                    }
                }
                else -> {}
            }
        }
    }
    return subtitle
}

/**
 * ZERO shows no subtitle. RESULTS inserts the verified asset total as currency, or an empty string
 * when the total is missing. A null order or any unlisted state, ERROR included, falls to the
 * submitting-request text.
 */
@Composable
private fun voaStatusText(voaOrder: VoaOrder?): String {
    return when (voaOrder?.voaState) {
        VoaOrder.VoaState.ZERO -> ""
        VoaOrder.VoaState.PENDING_BORROWER -> stringResource(R.string.voa_enter_bank_accounts)
        VoaOrder.VoaState.PENDING_APPROVAL -> stringResource(R.string.voa_authorize_pull)
        VoaOrder.VoaState.RESULTS -> {
            val formatted = voaOrder?.totalVerifiedAssets?.formatCurrency() ?: ""
            stringResource(R.string.voa_pull_results_received, formatted)
        }
        else -> stringResource(R.string.voa_submitting_request)
    }
}

/**
 * Same shape as voaStatusText for the VOIE order, reusing its pending strings, except that RESULTS
 * shows a fixed message with no amount.
 */
@Composable
private fun creditStatusText(voieOrder: VOIEOrder?): String {
    return when (voieOrder?.voieState) {
        VOIEOrder.VoieState.ZERO -> ""
        VOIEOrder.VoieState.PENDING_APPROVAL -> stringResource(R.string.voa_authorize_pull)
        VOIEOrder.VoieState.PENDING_BORROWER -> stringResource(R.string.voa_enter_bank_accounts)
        VOIEOrder.VoieState.RESULTS -> stringResource(R.string.voie_results_received)
        else -> stringResource(R.string.voa_submitting_request)
    }
}

/**
 * Whole days from now to date, truncated toward zero by Long division. For example, 36 hours ahead
 * gives 1, 12 hours ahead gives 0, and 30 hours past gives -1. Each call reads the current clock.
 */
private fun daysUntil(date: Date): Int {
    return ((date.time - Calendar.getInstance().time.time) / DateUtils.DAY_IN_MILLIS).toInt()
}

/**
 * Zero counts as expired, so any date less than 24 hours ahead already marks the lock row as an
 * error.
 */
private fun isNonPositive(days: Int): Boolean = days <= 0
