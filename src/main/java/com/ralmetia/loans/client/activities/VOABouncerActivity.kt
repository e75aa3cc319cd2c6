/*
 * Acts as a bounce screen. It shows a progress dialog that cannot be dismissed, asks the gateway
 * service for an SSO URL built from the page, phase and key extras, and opens that URL. Opening
 * waits on a second Single, which onStart stores from observeChatEnabled, and its Boolean goes to
 * openLink together with the link. On success the activity finishes. A failure in either step logs
 * the error, shows a long toast at the top of the screen and finishes. onDestroy dismisses the
 * dialog.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import app.api.ServiceProvider
import app.contact.Link
import app.di.ScreenVisitor
import app.graphql.ResourceIds2
import app.loan3.LoanRepository
import app.nexus.settings.AppPrefs
import app.loans2.LoanRepository as LinkRouter
import app.nexus.settings.SessionPrefs
import app.ui4.LabeledProgressDialog
import app.util.openLink
import app.util.overrideTransition
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.loan2.VoaUrl as VOAUrl
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class VOABouncerActivity : SNAppCompatActivity() {

    companion object {}

    @Inject lateinit var linkBuilder: LoanRepository
    @Inject lateinit var bounceRepository: AppPrefs
    @Inject lateinit var linkRouter: LinkRouter
    @Inject lateinit var sessionStore: SessionPrefs
    @Inject lateinit var snServiceProvider: ServiceProvider

    /**
     * Set in onStart and read by launchLink, so opening the URL depends on onStart having run
     * first.
     */
    private var pendingCheck: Single<Boolean>? = null

    private var progressDialog: LabeledProgressDialog? = null

    override fun onStart() {
        super.onStart()
        pendingCheck = observeChatEnabled()
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    public override fun finish() {
        super.finish()
        overrideTransition(0, 0, false)
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity that owns it.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = LabeledProgressDialog(this, ResourceIds2.Xh)
        progressDialog = dialog

        dialog.show()
        // Not cancelable, so the user cannot dismiss the dialog while the request is pending; only
        // finish and onDestroy remove it.
        dialog.setCancelable(false)

        // The request is sent on every creation, because a recreated activity does not receive
        // the result of an earlier one.
        run {
            val api = snServiceProvider.getGatewayService()
            // Missing extras are sent as -1 for page and phase, and a missing key is sent as an
            // empty string.
            val pageNumber: Int = intent.getIntExtra("page_number", -1)
            val phaseNumber: Int = intent.getIntExtra("phase_number", -1)
            val key: String? = intent.getStringExtra("key")
            val source = "1"
            val single = api.getAndroidAppUserSsoUrl(
                pageNumber,
                phaseNumber,
                source,
                key ?: "",
                "YOUR_APP_ID"
            )

            // observeOn puts openVOA and onBounceError on the main thread, so launchLink and the
            // error toast start from the UI thread.
            trackDisposable(single.observeOn(AndroidSchedulers.mainThread()).subscribe(::openVOA, ::onBounceError))
        }
    }

    private fun openVOA(url: VOAUrl) {
        launchLink(url.url)
    }

    private fun onBounceError(err: Throwable) {
        err.printStackTrace()
        logUtils.i(err)
        showErrorOnUiThread()
    }

    private fun showErrorOnUiThread() {
        // runOnUiThread is needed because onLinkError also comes here from the pendingCheck
        // subscription, which has no observeOn and may deliver on another thread.
        runOnUiThread { showErrorAndFinish(this@VOABouncerActivity) }
    }

    private fun showErrorAndFinish(activity: VOABouncerActivity) {
        val toast = Toast.makeText(activity, ResourceIds2.Tl, Toast.LENGTH_LONG)

        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
        activity.finish()
    }

    private fun launchLink(url: String) {
        val link = Link(linkUrl = url)

        // If pendingCheck is still null, the method returns without subscribing, so no link opens
        // and the activity does not finish.
        addDisposable(pendingCheck?.subscribe(
            { show -> onLinkSuccess(this, link, show) },
            { e -> onLinkError(this, e) }
        ) ?: return)
    }

    private fun onLinkSuccess(activity: VOABouncerActivity, link: Link, show: Boolean) {
        // The Boolean from pendingCheck is passed straight to openLink as its second argument, and
        // then the activity closes.
        activity.openLink(link, show)
        activity.finish()
    }

    private fun onLinkError(activity: VOABouncerActivity, e: Throwable) {
        logUtils.i(e)
        e.printStackTrace()
        activity.showErrorOnUiThread()
    }
}
