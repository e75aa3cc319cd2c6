/*
 * Extension helpers that connect activity screens to shared app behaviour. They fill link rows and
 * the compliance footer from a loan-officer profile, and open URLs in a custom tab, an in-app
 * activity or an external viewer. They also compose a support email with device and session
 * details, style the system bars, wire back buttons, show a confirm dialog and request
 * notification permission. App-wide values come from the application context cast to
 * GlobalApplication, so these helpers assume that cast holds. openLink feeds openUrl, which builds
 * custom-tab menu items through createActionPendingIntent; bindCustomTabService pairs with
 * CustomTabConnection to warm the browser.
 */
package app.util

import app.util.ViewExtensions.hideKeyboard
import app.util.ViewExtensions.setHtmlText
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import app.borrower.link.ActivityLauncher
import app.common.theme.DimenIds
import app.common.theme.DrawableIds
import app.common.theme.StringIds
import app.config.keys.BooleanPreference
import app.config.keys.StringPreference
import app.contact.Link
import app.contacts.profile.LoProfile
import app.graphql.AnimIds
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.loan3.ImageLoaderHelper
import app.loan3.MenuIconHelper
import app.loan3.RxSchedulers
import app.nexus.settings.AppPrefs
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger

import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.SocialLinkActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.receivers.CustomTabBroadcastReceiver

import io.reactivex.Single

/**
 * Appends one inflated row per launcher, in list order. Each row shows the report URL, hides its
 * title view when the title is null, and forwards taps to the launcher's own listener. Inflating
 * with a null parent drops the row root's layout attributes, so addView gives the row
 * LinearLayout's default params.
 */
fun LinearLayout.addLinks(links: List<ActivityLauncher>) {
    val inflater = LayoutInflater.from(context)
    for (link in links) {
        val content = inflater.inflate(LayoutIds.F, null)
        with(content.findViewById<TextView>(ResourceIds.e2)) {
            text = link.getReportUrl()
        }
        with(content.findViewById<TextView>(ResourceIds.d2)) {
            text = link.getReportTitle()
            // Only a null title hides the view; an empty title still leaves an empty, visible
            // view.
            if (link.getReportTitle() == null) {
                visibility = View.GONE
            }
        }
        addView(content)
        content.setOnClickListener(link.getClickListener())
    }
}

/**
 * Delegates with useEconstruct false, which selects the StringIds.s tint for the logo images.
 */
fun SNAppCompatActivity.setupComplianceFooter(loInfo: LoProfile, imageUtils: ImageLoaderHelper, logUtils: StatsLogger) {
    initComplianceFooter(loInfo, imageUtils, logUtils, false)
}

/**
 * Footer views are looked up with null-tolerant calls, so a layout without one of them skips that
 * part. Each policy link is shown only when its URL is present. Tapping it opens the URL with
 * ACTION_VIEW, records a stat carrying the link, and logs an event. The separators and logo strip
 * follow the same profile data.
 */
fun SNAppCompatActivity.initComplianceFooter(loInfo: LoProfile, imageUtils: ImageLoaderHelper, logUtils: StatsLogger, useEconstruct: Boolean) {
    val txtCopyright = findViewById<TextView?>(ResourceIds.C3)?.apply {
        if (loInfo.copyright.isNotEmpty()) {
            setHtmlText(loInfo.copyright)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    findViewById<TextView?>(ResourceIds.Tg)?.apply {
        // Only an exact empty string hides this link, so a blank value such as a single space
        // still shows it; the terms link below uses a blank check instead.
        if (loInfo.privacyPolicyLink != "") {
            visibility = View.VISIBLE
            setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(loInfo.privacyPolicyLink))
                startActivity(intent)
                logUtils.recordStatWithMsg("privacy_policy", mapOf("link" to loInfo.privacyPolicyLink))
                logUtils.logEvent("LO_privacy_policy_link")
            }
        } else {
            visibility = View.GONE
        }
    }

    findViewById<TextView?>(ResourceIds.yn)?.apply {
        if (!loInfo.termsOfUseLink.isNullOrBlank()) {
            visibility = View.VISIBLE
            setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(loInfo.termsOfUseLink))
                startActivity(intent)
                logUtils.recordStatWithMsg("terms_of_use", mapOf("link" to loInfo.termsOfUseLink))
                logUtils.logEvent("LO_terms_of_use_link")
            }
        } else {
            visibility = View.GONE
        }
    }

    findViewById<TextView?>(ResourceIds.j3)?.apply {
        // Same exact-empty rule as the privacy link.
        if (loInfo.consumerAccessLink != "") {
            visibility = View.VISIBLE
            setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(loInfo.consumerAccessLink))
                startActivity(intent)
                logUtils.recordStatWithMsg("consumer_access", mapOf("link" to loInfo.consumerAccessLink))
                logUtils.logEvent("LO_consumer_access_link")
            }
        } else {
            visibility = View.GONE
        }
    }

    // The separator between the privacy and consumer-access links appears only when both are set.
    // For example, privacy set and consumer-access empty hides it.
    findViewById<View>(ResourceIds.e3)?.visibility = if (loInfo.privacyPolicyLink != "" && loInfo.consumerAccessLink != "") View.VISIBLE else View.GONE
    // This second separator follows the terms link alone, using the same blank check as that link.
    findViewById<View>(ResourceIds.f3)?.visibility = if (!loInfo.termsOfUseLink.isNullOrBlank()) View.VISIBLE else View.GONE

    // The licenses link is shown unconditionally and opens a fixed address.
    findViewById<TextView?>(ResourceIds.Fm)?.apply {
        visibility = View.VISIBLE
        setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/licenses"))
            startActivity(intent)
        }
    }

    val ll = findViewById<LinearLayout?>(ResourceIds.R6)
    // The tint is resolved once, before the loop, and is captured by every image callback.
    val tintColor = MenuIconHelper.getColor(this, if (useEconstruct) StringIds.i else StringIds.s)
    if (ll != null) {
        if (loInfo.ehLogos.isEmpty()) {
            ll.visibility = View.GONE
            txtCopyright?.gravity = Gravity.CENTER
        } else {
            ll.visibility = View.VISIBLE
            // Clearing first keeps repeated calls from stacking duplicate logos.
            ll.removeAllViews()
            txtCopyright?.gravity = Gravity.CENTER
            loInfo.ehLogos.forEach { logo ->
                val imageUrl = logo.iconUrl
                val iv = ImageView(this@initComplianceFooter)
                // Each ImageView is sized and added only inside the load callback. Logos therefore
                // appear in the order their loads complete, which can differ from the list order.
                imageUtils.loadUrlWithCallbacks(imageUrl, { image: Drawable? ->
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.CENTER
                    val margin = resources.getDimensionPixelSize(DimenIds.b)
                    params.marginStart = margin
                    params.marginEnd = margin
                    params.topMargin = margin
                    params.bottomMargin = margin
                    iv.layoutParams = params

                    // Height is capped at 45 dp converted to pixels; with adjustViewBounds the
                    // width scales to keep the image's aspect ratio.
                    iv.maxHeight = dpToPx(45f, iv.resources)
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    iv.adjustViewBounds = true

                    image?.let {
                        // mutate gives this drawable its own state, so the tint does not spread to
                        // other users of the same shared drawable.
                        it.mutate()
                        it.setTint(tintColor)
                    }

                    iv.setImageDrawable(image)
                    ll.addView(iv)
                })
            }
        }
    }

    // The watermark is only ever made visible here, never hidden, so without the permission it
    // keeps the visibility the layout gave it.
    if (userPermissions.hasPermission("sn_watermark_enabled")) {
        findViewById<ImageView?>(ResourceIds.wm)?.apply { visibility = View.VISIBLE }
    }
}

/**
 * The result is exactly the application's network-availability check.
 */
fun Context.isFeatureEnabled(): Boolean {
    return getGlobalApplication().isNetworkAvailable()
}

/**
 * The extension and this function would compile to the same static JVM signature, so JvmName keeps
 * them apart for Java callers.
 */
@JvmName("isFeatureEnabledFor")
fun isFeatureEnabled(context: Context): Boolean = context.isFeatureEnabled()

/**
 * True only when the configured app id has a non-whitespace character.
 */
fun Context.hasAppId(): Boolean {
    return getGlobalApplication().appSettings.appId.isNotBlank()
}

/**
 * True while STARTED or RESUMED. showConfirmDialog relies on it so it never shows a dialog on an
 * activity that is not started or has stopped.
 */
fun AppCompatActivity.isActivityStarted(): Boolean {
    return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}

fun Context.openLink(link: Link, customTab: Boolean) {
    var headers: Bundle? = null
    // A header bundle is built only when the link has headers, so openUrl receives null otherwise.
    if (!link.headers.isEmpty()) {
        headers = link.toBundle()
    }
    openUrl(link.linkUrl, headers, customTab, link.forExternalBrowser)
}

/**
 * Null or empty URLs return at once, and the URL is rewritten by toHttpsUrl before use. With
 * customTab true, viewIntent and code are ignored. Otherwise viewIntent chooses a plain
 * ACTION_VIEW intent over SocialLinkActivity, which receives the URL as the "link" extra.
 */
fun Context.openUrl(url: String?, headers: Bundle?, customTab: Boolean, viewIntent: Boolean = false, code: Int? = null) {
    if (url.isNullOrEmpty()) {
        return
    }
    val httpsURL = url.toHttpsUrl()

    if (customTab) {
        val intentBuilder = CustomTabsIntent.Builder()
        // The toolbar colour comes from the theme colour helper; the close icon is decoded from a
        // resource bitmap.
        val btnColor = MenuIconHelper.getColor(this, StringIds.L)
        intentBuilder.setToolbarColor(btnColor)
        intentBuilder.setShowTitle(true)
        intentBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(resources, IconIds.A))
        intentBuilder.setStartAnimations(this, AnimIds.g, AnimIds.h)
        // Exit uses the platform slide animations, while entry uses the app's own animation pair.
        intentBuilder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)

        // create menu actions; the request code is the action source read by CustomTabBroadcastReceiver
        intentBuilder.addMenuItem(getString(ResourceIds2.s5), createActionPendingIntent(this, 98))
        intentBuilder.addMenuItem(getString(ResourceIds2.Ck), createActionPendingIntent(this, 99))

        // The chat action button is added only when this context is an SNAppCompatActivity with
        // chat enabled.
        if (this is SNAppCompatActivity) {
            if (isChatEnabled) {
                val drawable = ContextCompat.getDrawable(this, DrawableIds.g2)?.also {
                    it.mutate()
                    it.setTint(ContextCompat.getColor(this, StringIds.D))
                }
                // Custom tabs take a Bitmap for the action button, so the tinted drawable is
                // converted before it is attached.
                val bitmap = MenuIconHelper.toBitmapDrawable(drawable, resources).bitmap
                intentBuilder.setActionButton(bitmap, getString(ResourceIds2.o3), createActionPendingIntent(this, 97))
            }
        }

        val customTabIntent = intentBuilder.build()
        // The android-app referrer tells the browser which package opened the tab.
        customTabIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${packageName}"))

        // Headers travel as Browser.EXTRA_HEADERS, and only when the bundle has entries.
        if (null != headers && !headers.isEmpty) {
            customTabIntent.intent.putExtra(Browser.EXTRA_HEADERS, headers)
        }
        customTabIntent.launchUrl(this, Uri.parse(httpsURL))
    } else {
        val intent = if (viewIntent) {
            Intent(Intent.ACTION_VIEW, Uri.parse(httpsURL))
        } else {
            Intent(this, SocialLinkActivity::class.java).apply {
                putExtra("link", httpsURL)
            }
        }
        if (null != headers && !headers.isEmpty) {
            intent.putExtra(Browser.EXTRA_HEADERS, headers)
        }
        // With a request code, the intent starts for result only when this context is an Activity.
        // For any other context nothing is started.
        if (code == null) {
            startActivity(intent)
        } else {
            if (this is Activity) {
                ActivityCompat.startActivityForResult(this, intent, code, null)
            }
        }
    }
}

/**
 * On API 34 and above this uses the per-activity override, with open choosing whether it applies
 * to opening or closing transitions. Older versions fall back to the deprecated call, which takes
 * no such choice, so open has no effect there.
 */
fun Activity.overrideTransition(@AnimRes enter: Int, @AnimRes exit: Int, open: Boolean = true) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            if (open)
                Activity.OVERRIDE_TRANSITION_OPEN
            else
                Activity.OVERRIDE_TRANSITION_CLOSE,
            enter, exit
        )
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(enter, exit)
    }
}

/** [overrideTransition] of an opening transition ([open] left at its default). */
fun Activity.overrideTransitionDefaults(@AnimRes defaultInTransition: Int, @AnimRes defaultOutTransition: Int) =
    overrideTransition(defaultInTransition, defaultOutTransition)

/**
 * Same JVM signature clash as isFeatureEnabled; JvmName separates this Java-facing form.
 */
@JvmName("overrideTransitionDefaultsOf")
fun overrideTransitionDefaults(activity: Activity, @AnimRes defaultInTransition: Int, @AnimRes defaultOutTransition: Int) =
    activity.overrideTransition(defaultInTransition, defaultOutTransition)

/**
 * The recipient address is read from the custom strings store under "support_email".
 */
fun Context.sendSupportEmail(loEmail: String, customResources: CustomStringsStore, userPermissions: UserPermissions, sessionStorage: SessionPrefs, prefs: AppPrefs) {
    val supportEmail = customResources.getString("support_email")
    composeSupportEmail(supportEmail, loEmail, userPermissions, sessionStorage, prefs)
}

/**
 * ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, and the chooser lists them.
 * If starting the chooser throws ActivityNotFoundException, a short toast is shown instead.
 */
fun Context.composeSupportEmail(supportEmail: String, loEmail: String, userPermissions: UserPermissions, sessionStorage: SessionPrefs, prefs: AppPrefs) {
    try {
        var sessionInfo = ""
        // The session line is added only for a logged-in user: the first and last name followed by
        // the email in parentheses.
        if (userPermissions.isLoggedIn) {
            sessionInfo = "Logged in as: ${sessionStorage.getSessionString("first_name")} ${sessionStorage.getSessionString("last_name")} (${sessionStorage.getSessionString("user_email")})\n"
        }
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
            putExtra(Intent.EXTRA_SUBJECT, "Support Request")
            val phoneType = Build.MANUFACTURER + " " + Build.MODEL
            val phoneOS: String = Build.VERSION.RELEASE
            val deviceType = Build.PRODUCT
            val appVersion: String = getAppVersion()
            // A missing activation code becomes an empty string, so the body line still appears.
            val activationCode: String = prefs.getString(StringPreference.ACTIVATION_CODE).orEmpty()
            val deviceID: String = prefs.getOrCreateDeviceId()
            val appID: String = getAppId()
            // Blank lines at the top leave room for the user to describe the issue before the
            // generated details.
            putExtra(Intent.EXTRA_TEXT, "Description of issue:\n\n\n\n" + sessionInfo +
                "Phone Type: $phoneType\nPhone OS: Android$phoneOS\nDevice Type: $deviceType\nApp Version: $appVersion" +
                "\n\nActivation Code: $activationCode\n\nLoan Officer Email: $loEmail" +
                "\n\nDevice ID: $deviceID\n\nApp ID: $appID\n\n\n")
        }
        startActivity(Intent.createChooser(intent, getString(ResourceIds2.Nj)))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, getString(ResourceIds2.Ef), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Sets the system navigation bar and status bar to be a solid, specified color
 */
fun Activity.setSystemBarsColor(@ColorRes colorResource: Int = StringIds.D, lightIcons: Boolean = true) {
    // Both bars get the same resolved colour.
    val color = ContextCompat.getColor(this, colorResource)
    window.statusBarColor = color
    window.navigationBarColor = color

    // With lightIcons true, the light-bar appearance flags are set. With false, nothing is
    // changed, so any earlier appearance stays rather than being cleared.
    if (lightIcons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )

            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            window.decorView.apply {
                // Assigning systemUiVisibility replaces every other flag on the decor view, not
                // only these two.
                systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }
}

/**
 * Reveals the back view and makes a tap finish this activity.
 */
fun Activity.showBackButton() {
    findViewById<View?>(ResourceIds.S8)?.apply {
        visibility = View.VISIBLE
        setOnClickListener { v ->
            finishActivity(this@showBackButton, v)
        }
    }
}

/**
 * Same back view, but the caller's listener replaces the default finish behaviour.
 */
fun Activity.showBackButtonWithAction(backAction: View.OnClickListener) {
    findViewById<View?>(ResourceIds.S8)?.apply {
        visibility = View.VISIBLE
        setOnClickListener(backAction)
    }
}

private fun finishActivity(activityToFinish: Activity, view: View) {
    activityToFinish.finish()
}

/** The same dialog, for callers that hand the activity in. */
@JvmName("showConfirmDialogFor")
fun showConfirmDialog(activity: AppCompatActivity, onDismiss: (() -> Unit)? = null): Dialog? =
    activity.showConfirmDialog(onDismiss)

/**
 * Returns the shown dialog, or null without showing anything when the activity is not started. The
 * positive button has no listener, so it only dismisses. onDismiss runs on every dismissal,
 * including back-press or outside-tap cancels.
 */
fun AppCompatActivity.showConfirmDialog(onDismiss: (() -> Unit)? = null): Dialog? {
    if (isActivityStarted()) {
        // with returns the value of its last expression, so the function returns the AlertDialog
        // that show() produces.
        return with(AlertDialog.Builder(this)) {
            setTitle(ResourceIds2.Jf)
            setMessage(ResourceIds2.mi)
            setPositiveButton(ResourceIds2.f1, null)
            setCancelable(true)
            setOnDismissListener { dialog ->
                onDialogDismissed(onDismiss, dialog)
            }
            show()
        }
    }
    return null
}

private fun onDialogDismissed(onDismiss: (() -> Unit)?, dialogInterface: DialogInterface) {
    if (onDismiss != null) {
        onDismiss()
    }
}

/**
 * Binds to the Chrome custom tabs service; the connection warms up the browser once connected.
 */
fun Context.bindCustomTabService(): Single<Pair<Boolean, CustomTabConnection?>> {
    // The Single always succeeds and never errors. A failed bind, or an exception, yields false
    // together with the connection, which stays null if the exception came before it was created.
    return RxSchedulers.createSingle<Pair<Boolean, CustomTabConnection?>> { subscriber ->
        var connection: CustomTabConnection? = null
        try {
            connection = CustomTabConnection()
            // Binding targets the Chrome package only; the Boolean says whether the bind request
            // was accepted.
            val result = CustomTabsClient.bindCustomTabsService(this@bindCustomTabService, "com.android.chrome", connection)
            subscriber.onSuccess(Pair(result, connection))
        } catch (e: Exception) {
            recordException(e)
            e.printStackTrace()
            subscriber.onSuccess(Pair(false, connection))
        }
    }
}

/**
 * Acts only on API 33 and above. registerForActivityResult throws once the activity is STARTED, so
 * callers need to run this before that point.
 */
fun AppCompatActivity.requestNotificationPermission(prefs: AppPrefs) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The result callback marks the permission as asked whether or not the user granted
            // it.
            prefs.putBoolean(BooleanPreference.HAS_ASKED_FOR_NOTIFICATION_PERMISSION, true)
        }

        when {
            // When already granted, the flag is set so no request is shown. When not granted and
            // already asked, neither branch runs, so the request happens at most once per stored
            // flag.
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED -> {
                prefs.putBoolean(BooleanPreference.HAS_ASKED_FOR_NOTIFICATION_PERMISSION, true)
            }
            !prefs.getBoolean(BooleanPreference.HAS_ASKED_FOR_NOTIFICATION_PERMISSION) -> {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}

/**
 * Using actionSource as the request code gives each menu item its own PendingIntent. With equal
 * codes the system would treat them as one and reuse the first extras.
 */
private fun createActionPendingIntent(context: Context, actionSource: Int): PendingIntent {
    val intentAction = Intent(context, CustomTabBroadcastReceiver::class.java).apply {
        putExtra("SN_ACTION_SOURCE", actionSource)
    }
    return PendingIntent.getBroadcast(context, actionSource, intentAction, PendingIntent.FLAG_MUTABLE)
}

fun Context.getGlobalApplication(): GlobalApplication {
    // Throws ClassCastException if the application object is not a GlobalApplication.
    return applicationContext as GlobalApplication
}

fun Context.getAppVersion(): String {
    return this.getGlobalApplication().appSettings.appVersion
}

fun Context.getAppName(): String {
    return this.getGlobalApplication().appSettings.appName
}

fun Context.getAppId(): String {
    return this.getGlobalApplication().appSettings.appId
}

fun Context.getAppKey(): String {
    return this.getGlobalApplication().appSettings.appKey
}

/**
 * Logs the throwable when present, then chooses the message. A non-blank explicit message wins.
 * Otherwise a generic string is used when the error is not a connection error and the network is
 * up, and the config message in every other case. The toast is posted through postDelayed3.
 */
fun Context.handleLoadError(logUtils: StatsLogger, throwable: Throwable?, message: String? = null) {
    if (throwable != null) {
        throwable.printStackTrace()
        logUtils.logError(throwable)
    }

    val application = applicationContext as GlobalApplication
    val msg = if (message.isNullOrBlank()) {
        when {
            !ConnectionErrors.isConnectionError(throwable) && application.isNetworkAvailable() -> {
                getString(ResourceIds2.Sl)
            }
            else -> {
                application.appSettings.configMessage
            }
        }
    } else {
        message
    }

    postDelayed3 {
        showShortToast(msg)
    }
}

/**
 * Recursively sets a touch listener on every non-EditText view so touching outside a field hides
 * the keyboard. Returning false leaves the touch unconsumed, so clicks still work. Any existing
 * touch listener is replaced, and views added later are not covered.
 */
fun View.hideKeyboardOnTouch() {
    if (this !is EditText) {
        setOnTouchListener { v, _ ->
            v.hideKeyboard()
            false
        }
    }

    // Recursion continues through EditText-free containers, so nested children are handled too.
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val innerView = getChildAt(i)
            innerView.hideKeyboardOnTouch()
        }
    }
}
