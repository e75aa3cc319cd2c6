/*
 * Starts Android share flows for a contact profile, and calls the gateway service for servicer
 * codes, contact messages and sharing content. Share text comes from a SharingContent passed in by
 * the caller. Any blank piece falls back to a default built from the profile by
 * SharingContent.createBorrowerContent; that default is built lazily, at most once per call.
 * loadSharingContent gets its content from a per-guid cache first, then the network, then the
 * default, and stores network results back into the same cache. resendServicerCode and
 * sendContactMessage run on the IO scheduler and deliver on the main thread.
 */
package app.contacts.cards

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import androidx.core.content.FileProvider
import app.api.ServiceProvider
import app.cache.TinySize
import app.contact.ContactMessage
import app.contacts.model.ContactId
import app.contacts.profile.LoProfile
import app.contacts.profile.Profile
import app.graphql.ResourceIds2
import app.nexus.settings.ProfileRepository
import app.prospect.SharingContent
import app.prospect.ShareFlowRole
import app.session2.SessionManager
import app.stats.StatsLogger
import app.util.htmlToText
import app.util.toPlainText
import app.util.isNetworkAvailable
import app.util.maybeOf
import app.util.showLongToast
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.exceptions.NotConnectedException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.io.File

class SharingManager(
    private val application: Application,
    private val serviceProvider: ServiceProvider,
    private val profileProvider: ProfileRepository,
    private val logUtils: StatsLogger,
    private val sessionUtils: SessionManager,
    private val sharingContentCache: TinySize
) {
    /**
     * The cast runs at construction, so building this class with any other Application subclass
     * throws ClassCastException.
     */
    private val globalApplication: GlobalApplication = application as GlobalApplication

    companion object

    /**
     * Logging happens as a side effect only; the caller still receives the error through the
     * returned Completable.
     */
    private fun onResendError(e: Throwable) {
        e.printStackTrace()
        logUtils.logError(e)
    }

    private fun onMessageError(e: Throwable) {
        e.printStackTrace()
        logUtils.logError(e)
    }

    /**
     * Three steps run in order on the IO dispatcher: make the servicer the default, await a forced
     * session check, then force a profile refresh whose result is returned. Any Exception from any
     * step goes to onError, which runs on the IO thread, and the method returns null.
     */
    suspend fun fetchProfile(servicerId: String, onError: (exception: Exception) -> Unit): LoProfile? {
        return withContext(Dispatchers.IO) {
            try {
                serviceProvider.gatewayService.makeServicerDefault(servicerId)
                sessionUtils.checkSession(true).await()
                profileProvider.refreshProfiles(true)
            } catch (e: Exception) {
                onError(e)
                null
            }
        }
    }

    /**
     * doOnError only logs the failure, so subscribers still get the error. They receive results on
     * the main thread.
     */
    fun resendServicerCode(servicerID: String, codeID: String): Completable =
        serviceProvider.gatewayService
            .resharePartnerInvite(servicerID, codeID, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { onResendError(it) }

    /**
     * A message of only whitespace passes the emptiness check. The two early errors are returned
     * directly and skip onMessageError, so only gateway failures are logged.
     */
    fun sendContactMessage(contactID: ContactId, message: String): Completable {
        if (message.isEmpty()) return Completable.error(IllegalArgumentException("Message cannot be empty"))
        if (!globalApplication.isNetworkAvailable()) return Completable.error(NotConnectedException())

        val contactMessage = ContactMessage(contactID, message)
        return serviceProvider.gatewayService
            .sendMessage(contactMessage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { onMessageError(it) }

    }

    /**
     * Builds one SENDTO (sms) or SEND (email/other) intent and tries to launch it. If no activity
     * resolves or launching throws ActivityNotFoundException, it calls itself with one input
     * dropped. For example, a file plus an email plus a phone goes to: no file, then no email,
     * then no phone, and then a toast. That makes at most four calls.
     */
    fun shareBySmsOrEmail(
            context: SNAppCompatActivity,
            profile: Profile,
            sharingContent: SharingContent,
            role: ShareFlowRole?,
            toEmail: String,
            toPhone: String,
            file: File?,
            sms: Boolean
    ) {
        // The default content is built only if a blank text or subject forces unwrapShareContent
        // to read it.
        var defaultSharing = lazy { createSharingContentForShare(profile) }

        val share = Intent(if (sms) Intent.ACTION_SENDTO else Intent.ACTION_SEND)
        if (sms) share.data = Uri.parse("smsto:$toPhone")
        // The file is exposed as a content URI, and receivers get read access to it. For SMS this
        // is granted per package; otherwise it comes from the intent flag.
        file?.also {
            val uri = FileProvider.getUriForFile(
                    context.baseContext,
                    "com.ralmetia.loans.client.sn_file_provider.s__124234",
                    it
            )
            share.putExtra(Intent.EXTRA_STREAM, uri)
            // The default SMS package is set before the query below, so the query and the
            // permission grants cover only that package.
            if (sms) share.setPackage(Telephony.Sms.getDefaultSmsPackage(context))

            if (sms) {
                val resInfoList = context.packageManager.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            else {
                share.type = "image/png"
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } ?: run {
            if (!sms) {
                share.type = "text/plain"
            }
        }

        val shareTxt = sharingContent.getSmsText(role).ifBlank { unwrapShareContent(defaultSharing).getSmsText(role) }
        share.putExtra(Intent.EXTRA_TEXT, shareTxt)
        // The number and text are also put under extra keys beyond the standard ones, for
        // receivers that read those instead.
        if (toPhone.isNotBlank()) {
            share.putExtra("sms_to", toPhone)

            share.putExtra("address", toPhone)
            share.putExtra("sms_body", shareTxt)
        }

        // The email address and subject are added only for the non-SMS intent, and EXTRA_EMAIL
        // must be an array.
        if ((toEmail.isNotBlank()) && !sms) {
            val emailSubj = sharingContent.getEmailSubject(role).ifBlank { unwrapShareContent(defaultSharing).getEmailSubject(role) }

            share.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
            share.putExtra(Intent.EXTRA_SUBJECT, emailSubj)
        }
        try {
            // SMS launches the intent directly in a new task, skipping the chooser. Other shares
            // go through a chooser with an empty title.
            val chooser = if (sms) {
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                share
            }
            else Intent.createChooser(share, "")
            // A failed resolve on the inner intent falls through to the retry chain, just as a
            // thrown exception does. The stats below are recorded only after a launch.
            if (share.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooser)
                val attrs = mutableMapOf("destination" to if (sms) "sms" else "email")
                if (sms && toPhone.isNotBlank()) {
                    attrs["value"] = toPhone
                } else if (!sms && toEmail.isNotBlank()) {
                    attrs["value"] = toEmail
                }
                logUtils.recordStatWithMsg("shared_app", attrs)
                val bundle = Bundle().apply {
                    putBoolean("with_screenshot", file != null)
                }
                logUtils.logEventWithBundle("SHARE_sent_from_phone", bundle)

                return
            }
        } catch (ignored: ActivityNotFoundException) {
        }
        // No app handled the intent: retry with fewer extras before giving up
        if (file != null)
            shareBySmsOrEmail(context, profile, sharingContent, role, toEmail, toPhone, null, sms)
        else if (toEmail.isNotBlank())
            shareBySmsOrEmail(context, profile, sharingContent, role, "", toPhone, null, sms)
        else if (toPhone.isNotBlank())
            shareBySmsOrEmail(context, profile, sharingContent, role, "", "", null, sms)
        else
            context.baseContext.showLongToast(globalApplication.getString(ResourceIds2.share_no_app_message))
    }

    /**
     * Builds a mailto: SENDTO intent, so only email apps match, and opens it in a chooser. Any
     * exception from starting it shows a toast, and the stats are logged whether or not a launch
     * happened.
     */
    fun shareByEmail(context: Context, profile: Profile, sharingContent: SharingContent, role: ShareFlowRole?) {
        var defaultSharing = lazy { createSharingContentForEmail(profile) }
        val shareLink = profile.shortUrl
        val emailSubj = sharingContent.getEmailSubject(role).ifBlank { unwrapEmailContent(defaultSharing).getEmailSubject(role) }

        val emailBodyFormatter = StringBuilder()
        val emailBodyFetched = sharingContent.getEmailBody(role)
        // A blank fetched body is replaced by the default body as it is, without the disclaimer or
        // the HTML wrapper.
        if (emailBodyFetched.isBlank()) {
            emailBodyFormatter.append(unwrapEmailContent(defaultSharing).getEmailBody(role))
        } else {
            // The fetched body is wrapped in html/body tags only when it has no <body> tag. Two
            // line breaks and the disclaimer are then appended.
            val addBody = !emailBodyFetched.contains("<body>")
            if (addBody) emailBodyFormatter.append("<html><body>")
            emailBodyFormatter.append(emailBodyFetched)
            emailBodyFormatter.append("<br/><br/>")
            emailBodyFormatter.append(sharingContent.emailSharingDisclaimer)
            emailBodyFormatter.append("")
            if (addBody) emailBodyFormatter.append("</body></html>")
        }

        // In each pattern the leading and trailing dot match any single character. So a
        // placeholder such as %SERVICER_NAME% or {SERVICER_NAME} is replaced. The install link
        // becomes an anchor tag before the text passes through toPlainText.
        val emailText = run {
            emailBodyFormatter.toString()
                    .replace(".INSTALL_LINK.".toRegex(), "<a href='" + shareLink + "'>" + shareLink + "</a>")
                    .replace(".SERVICER_NAME.".toRegex(), profile.fullName)
                    .replace(".SERVICER_NMLS_ID.".toRegex(), profile.license)
                    .replace(".SERVICER_PHONE.".toRegex(), profile.formattedPhone)
                    .replace(".SERVICER_EMAIL.".toRegex(), profile.email)
                    .toPlainText()
        }

        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubj)
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText)
        try {
            context.startActivity(Intent.createChooser(emailIntent, globalApplication.getString(ResourceIds2.emailChooserTitle)))
        } catch (e: Exception) {
            globalApplication.showLongToast(globalApplication.getString(ResourceIds2.emailNoAppMessage))
        }
        logUtils.recordStatWithMsg("shared_app", mapOf("destination" to "email"))
        val bundle = Bundle().apply {
            putBoolean("with_screenshot", false)
        }
        logUtils.logEventWithBundle("share_app_by_email", bundle)
    }

    /**
     * Sends the SMS text through a plain-text SEND chooser. If nothing resolves, the method does
     * nothing visible. A toast appears only on ActivityNotFoundException, and the stats are logged
     * in every case.
     */
    fun shareByText(context: Context, profile: Profile, sharingContent: SharingContent, role: ShareFlowRole?) {
        var defaultSharing = lazy { createSharingContentForText(profile) }
        val smsProPlus = sharingContent.getSmsText(role).ifBlank { unwrapTextContent(defaultSharing).getSmsText(role) }

        val smsIntent = Intent(Intent.ACTION_SEND).also {
            it.type = "text/plain";
            it.putExtra(Intent.EXTRA_TEXT, smsProPlus)
        }
        try {
            val chooser = Intent.createChooser(smsIntent, "")
            if (smsIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooser)
            }
        } catch (ignored: ActivityNotFoundException) {
            globalApplication.showLongToast(globalApplication.getString(ResourceIds2.share_no_app_message))
        }
        logUtils.recordStatWithMsg("shared_app", mapOf("destination" to "sms"))
        val bundle = Bundle().apply {
            putBoolean("with_screenshot", false)
        }
        logUtils.logEventWithBundle("share_app_by_text", bundle)
    }

    /**
     * Maybe.concat subscribes to its sources in order, and firstElement stops at the first value.
     * A cache hit is emitted right away and the network is never called. A network value is cached
     * and returned. The default is built only when both are empty. Concat stops at an error, so a
     * failing fetch reaches onErrorReturn, which yields the same default.
     */
    fun loadSharingContent(profile: Profile): Maybe<SharingContent> {
        val cachedSharingContent = maybeOf(sharingContentCache.getValue(profile.contactId.guid) as SharingContent?)

        val fetchedSharingContent = serviceProvider.gatewayService
                .getSharingContent(profile.contactId.contactType.key, profile.contactId.guid)
                .doOnSuccess { sharingContent -> cacheSharingContent(profile, sharingContent) }

        // One Lazy is shared by the empty path and the error path, so the default content is
        // created at most once per subscription chain.
        val defaultSharingContent = lazy { createSharingContent(profile) }
        val defaultContent = Maybe.fromCallable { supplyDefaultSharingContent(defaultSharingContent) }

        return Maybe.concat(cachedSharingContent, fetchedSharingContent, defaultContent)
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { fallbackSharingContent(defaultSharingContent, it) }
    }

    /**
     * Goes straight to the gateway with no cache read or write, no default fallback and no
     * scheduler switch.
     */
    fun fetchSharingContent(profile: Profile): Maybe<SharingContent> {
        return serviceProvider.gatewayService.getSharingContent(
                profile.contactId.contactType.key,
                profile.contactId.guid
        )
    }

    /**
     * Same as fetchSharingContent, but the caller supplies the contact type key and guid directly.
     */
    fun fetchSharingContentByGuid(type: String, guid: String): Maybe<SharingContent> {
        return serviceProvider.gatewayService.getSharingContent(type, guid)
    }

    /**
     * These three helpers and getDefaultSharingContent all just read the Lazy. The first read in a
     * call builds the content, and later reads reuse it.
     */
    private fun unwrapShareContent(content: Lazy<SharingContent>) = content.value

    private fun unwrapEmailContent(content: Lazy<SharingContent>) = content.value

    private fun unwrapTextContent(content: Lazy<SharingContent>) = content.value

    /**
     * The three share variants build the same borrower content.
     */
    private fun createSharingContentForShare(profile: Profile) = createSharingContent(profile)

    private fun createSharingContentForEmail(profile: Profile) = createSharingContent(profile)

    private fun createSharingContentForText(profile: Profile) = createSharingContent(profile)

    private fun createSharingContent(profile: Profile): SharingContent {
        return SharingContent.createBorrowerContent(globalApplication, profile)
    }

    private fun supplyDefaultSharingContent(content: Lazy<SharingContent>): SharingContent {
        return getDefaultSharingContent(content)
    }

    private fun fallbackSharingContent(content: Lazy<SharingContent>, throwable: Throwable): SharingContent {
        return getDefaultSharingContent(content)
    }

    private fun getDefaultSharingContent(content: Lazy<SharingContent>): SharingContent {
        return content.value
    }

    /**
     * Keyed by guid only, which is the same key loadSharingContent reads, so profiles with equal
     * guids share an entry.
     */
    private fun cacheSharingContent(profile: Profile, sharingContent: SharingContent) {
        sharingContentCache.put(profile.contactId.guid, sharingContent)
    }
}
