/*
 * Shows a contact screen and turns its taps into Android intents and navigation. ContactRoute
 * collects SupportViewModel's stateFlow and gives ContactScreen a lambda that reads the latest
 * SupportState. It also passes callbacks that dial, text, email, open chat, a Custom Tab or the
 * contact page, or pop the back stack. ContactScreen hands these callbacks to two layouts. A
 * profile phone tap stores the number and raises a bottom sheet that offers to text or call it.
 */
package contact.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.contacts.controllers.ContactPageActivity
import app.anim.TransitionAnims
import app.contacts.profile.LoProfile
import app.ui3.SnuiButtons
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import app.animation.ResponsiveContent
import app.util.composeSupportEmail
import app.forms3.enableEdgeToEdgeScrims
import androidx.navigation.NavController

/**
 * Explicit intent, so ChatActivity opens with no extras.
 */
private fun openChatScreen(context: Context) {
    context.startActivity(Intent(context, ChatActivity::class.java))
}

/**
 * Writing the flag recomposes ContactScreen, which adds or drops the sheet at the check further
 * down.
 */
private fun updateBottomSheet(showBottomSheet: MutableState<Boolean>, value: Boolean) {
    setBottomSheetShown(showBottomSheet, value)
}

private fun isBottomSheetShown(showBottomSheet: State<Boolean>): Boolean = showBottomSheet.value

private fun setBottomSheetShown(showBottomSheet: MutableState<Boolean>, value: Boolean) {
    showBottomSheet.value = value
}

private fun hideBottomSheet(showBottomSheet: MutableState<Boolean>) {
    setBottomSheetShown(showBottomSheet, false)
}

/**
 * Reading value at call time, not at composition, returns whatever the flow last emitted.
 */
private fun getContactState(state: State<SupportState>): SupportState = unwrapState(state)

private fun unwrapState(state: State<SupportState>): SupportState = state.value

/**
 * Uri.encode escapes all but letters, digits and a few marks, so "+1 555" becomes
 * "smsto:%2B1%20555" and the plus survives parsing; SENDTO limits handlers to messaging apps.
 */
private fun textPhone(context: Context, phoneNumber: String) {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("smsto:" + Uri.encode(phoneNumber))
    }
    context.startActivity(intent)
}

/**
 * ACTION_DIAL only fills in the dialer; the user still presses call, so no call permission is
 * needed.
 */
private fun dialPhone(context: Context, phoneNumber: String) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:" + Uri.encode(phoneNumber))
    }
    context.startActivity(intent)
}

/**
 * When isMail is true, a bare mailto goes out with the address in EXTRA_EMAIL. When false,
 * composeSupportEmail receives the address, the profile email from the current state, and the view
 * model's session, storage and prefs.
 */
private fun sendEmail(context: Context, vm: SupportViewModel, state: State<SupportState>, email: String, isMail: Boolean) {
    if (isMail) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }
        context.startActivity(intent)
    } else {
        val contactState = getContactState(state)
        context.composeSupportEmail(email, contactState.loProfile.email, vm.userSession, vm.sessionStorage, vm.prefs)
    }
}

/**
 * The start pair animates the tab opening; the exit pair animates the return to the app.
 */
private fun openWebsite(context: Context, url: String) {
    val customTabsIntent = CustomTabsIntent.Builder()
        .setStartAnimations(context, TransitionAnims.enterAnim, TransitionAnims.exitAnim)
        .setExitAnimations(context, TransitionAnims.returnEnterAnim, TransitionAnims.returnExitAnim)
        .build()
    customTabsIntent.launchUrl(context, Uri.parse(url))
}

/**
 * Only contactId is passed, under the key "CONTACT_ID".
 */
private fun openContactPage(context: Context, loProfile: LoProfile) {
    val intent = Intent(context, ContactPageActivity::class.java).apply {
        putExtra("CONTACT_ID", loProfile.contactId)
    }
    context.startActivity(intent)
}

/**
 * popBackStack returns false when nothing is left to pop; that result is ignored.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

/**
 * Never touches Context: side effects leave through the lambdas, and SupportState is pulled
 * through stateProvider.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactScreen(stateProvider: () -> SupportState, modifier: Modifier = Modifier, callNumber: (String) -> Unit, textNumber: (String) -> Unit, sendEmail: (String, Boolean) -> Unit, openChat: () -> Unit, openWebsite: (String) -> Unit, viewProfile: (LoProfile) -> Unit, onBack: () -> Unit) {
    // These use remember, not rememberSaveable, so the flag and number reset to false and empty
    // when the activity is recreated, such as on rotation.
    val showBottomSheet = remember { mutableStateOf(false) }
    val contactPhone = remember { mutableStateOf("") }
    // Reading value here subscribes this composable, so after a profile tap the recomposition
    // gives both sheet buttons the new number.
    val phone = contactPhone.value

    // Both layouts share the same callbacks; the screen width picks which one is shown
    ResponsiveContent(
        modifier,
        {
            // A profile number is stored before the sheet opens; support numbers skip the sheet
            // and go straight to callNumber.
            contactScreen(
                stateProvider = stateProvider,
                modifier = Modifier,
                profilePhoneNumberClick = { number ->
                    contactPhone.value = number
                    updateBottomSheet(showBottomSheet, true)
                },
                supportPhoneNumberClick = callNumber,
                emailClick = sendEmail,
                chatClick = openChat,
                webSiteClick = openWebsite,
                viewProfileClick = viewProfile,
                onBack = onBack,
            )
        },
        {
            ProfileScreen(
                stateProvider = stateProvider,
                modifier = Modifier,
                profilePhoneNumberClick = { number ->
                    contactPhone.value = number
                    updateBottomSheet(showBottomSheet, true)
                },
                supportPhoneNumberClick = callNumber,
                emailClick = sendEmail,
                chatClick = openChat,
                webSiteClick = openWebsite,
                viewProfileClick = viewProfile,
                onBack = onBack,
            )
        },
    )

    // The sheet exists only while the flag is true. Dismissing it clears the flag, but the number
    // stays until the next profile tap.
    if (isBottomSheetShown(showBottomSheet)) {
        ModalBottomSheet(
            onDismissRequest = { hideBottomSheet(showBottomSheet) },
            content = {
                Column(
                    modifier = Modifier.padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Button taps leave the flag set, so the sheet stays open after texting or
                    // calling.
                    SnuiButtons.Button(
                        buttonText = { PhoneLabelText(phone) },
                        modifier = Modifier.fillMaxWidth(),
                        leadingIcon = { Icon(Icons.Default.Send, contentDescription = null) },
                        onClick = { textNumber(phone) }
                    )
                    SnuiButtons.Button(
                        buttonText = { PhoneActionText(phone) },
                        modifier = Modifier.fillMaxWidth(),
                        leadingIcon = { Icon(Icons.Default.Call, contentDescription = null) },
                        onClick = { callNumber(phone) }
                    )
                }
            },
        )
    }
}

/**
 * Binds ContactScreen to a SupportViewModel from viewModel() and to this composition's Context.
 */
@Composable
fun ContactRoute(navController: NavController, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val vm: SupportViewModel = viewModel()
    val state = vm.stateFlow.collectAsState()

    // Keyed on Unit, so the scrims are enabled once on entering composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        context.enableEdgeToEdgeScrims()
    }

    // remember(state) keeps one provider lambda across recompositions; it reads state.value on
    // each call, so it still returns the newest SupportState.
    ContactScreen(
        stateProvider = remember(state) { { getContactState(state) } },
        modifier = modifier,
        callNumber = { dialPhone(context, it) },
        textNumber = { textPhone(context, it) },
        sendEmail = { email, isMail -> sendEmail(context, vm, state, email, isMail) },
        openChat = { openChatScreen(context) },
        openWebsite = { openWebsite(context, it) },
        viewProfile = { openContactPage(context, it) },
        onBack = { navigateBack(navController) }
    )
}
