/*
 * Explains a failed account refresh based on the error code in the "VOA_REFRESH_ERROR" extra,
 * using "DEFAULT_ERROR" when the extra is absent. onCreate inflates the panel, sets up the
 * toolbar, reads the code and "ORDER_GUID", and then calls bindErrorState. That method picks the
 * text for the amount, subtitle and title views and decides whether the two buttons appear. For
 * codes that offer an action, retry asks voaUtils to resend the email for the order GUID. The
 * message button opens a dialog whose callback sends the same request with the user's message.
 * Both paths close the page.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import app.common.theme.DrawableIds
import app.di.ScreenVisitor
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.loan3.VoaUtils
import app.ui.binding.ActionPanelBinding
import app.util.hide
import app.util.overrideTransitionDefaults
import app.util.show
import app.util.showShortToast
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.dialogs.SendMessageDialog
import javax.inject.Inject

class VOARefreshErrorPage : SNAppCompatActivity() {

    companion object {}

    @Inject
    lateinit var voaUtils: VoaUtils

    /**
     * Null when "ORDER_GUID" is missing; sendFixLink then shows the x8 toast and closes without
     * any request.
     */
    private var orderGuid: String? = null

    private lateinit var binding: ActionPanelBinding

    /**
     * Empty only until onCreate assigns the extra or its default; bindErrorState relies on it
     * being set first.
     */
    private var errorCode: String = ""

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionPanelBinding.inflate(layoutInflater)
        overrideTransitionDefaults(this, ColorResources.e, ColorResources.f)
        setContentView(binding.root)
        createSideNavigation().setSubtitleRes(ResourceIds2.tn).finishOnClose().bindToolbar()
        show(binding.summarySection.subtitleText)
        errorCode = intent.getStringExtra("VOA_REFRESH_ERROR") ?: "DEFAULT_ERROR"
        orderGuid = intent.getStringExtra("ORDER_GUID")
        bindErrorState()
    }

    private fun bindErrorState() {
        // Keeps any drawable the layout already set; C2 is used only when the image view has none.
        binding.iconImage.setImageDrawable(
            binding.iconImage.drawable
                ?: resources.getDrawable(DrawableIds.C2, null)
        )
        // Codes not listed here, including "DEFAULT_ERROR" and "RETRIABLE_REFRESH_ERROR", show
        // string jn.
        val errorString = when (errorCode) {
            "REFRESH_PERIOD_EXPIRED" -> ResourceIds2.nn
            "NEEDS_USER_ACTION" -> ResourceIds2.on
            "INVALID_CREDENTIALS" -> ResourceIds2.kn
            "MFA" -> ResourceIds2.mn
            "INVALID_CREDENTIALS_NO_ACTION" -> ResourceIds2.ln
            else -> ResourceIds2.jn
        }
        binding.amountText.text = getResourceString(errorString)
        // These two codes hide the subtitle; every other code gets a subtitle text, with en as the
        // fallback.
        if (errorCode == "INVALID_CREDENTIALS_NO_ACTION" || errorCode == "REFRESH_PERIOD_EXPIRED") {
            hide(binding.subtitleText)
        } else {
            val subTitleString = when (errorCode) {
                "NEEDS_USER_ACTION" -> ResourceIds2.`in`
                "INVALID_CREDENTIALS" -> ResourceIds2.fn
                "MFA" -> ResourceIds2.gn
                "RETRIABLE_REFRESH_ERROR" -> ResourceIds2.hn
                else -> ResourceIds2.en
            }
            binding.subtitleText.text = getResourceString(subTitleString)
        }
        // Worked case: "RETRIABLE_REFRESH_ERROR" shows jn as the amount text and hn as the
        // subtitle, and hides the title. "INVALID_CREDENTIALS_NO_ACTION" shows ln and title cn,
        // and hides the subtitle.
        if (errorCode == "RETRIABLE_REFRESH_ERROR") hide(binding.titleText) else binding.titleText.text = getResourceString(
            when {
                (errorCode == "INVALID_CREDENTIALS_NO_ACTION") -> ResourceIds2.cn
                (errorCode == "REFRESH_PERIOD_EXPIRED") -> ResourceIds2.dn
                else -> ResourceIds2.bn
            }
        )
        // The three codes hide both buttons and attach no listeners. Any other code, for example
        // "MFA", which shows mn, gn and bn, gets the send-message and retry handlers.
        when {
            (errorCode == "REFRESH_PERIOD_EXPIRED") -> {
                hide(binding.secondaryButton)
                hide(binding.primaryButton)
            }
            (errorCode == "INVALID_CREDENTIALS_NO_ACTION") -> {
                hide(binding.secondaryButton)
                hide(binding.primaryButton)
            }
            (errorCode == "RETRIABLE_REFRESH_ERROR") -> {
                hide(binding.secondaryButton)
                hide(binding.primaryButton)
            }
            else -> {
                binding.secondaryButton.setOnClickListener(::onSendMessageClick)
                binding.primaryButton.setOnClickListener(::onRetryClick)
            }
        }
    }

    private fun onRetryClick(view: View) {
        sendFixLink()
    }

    /**
     * The message is null from retry and comes from the dialog's callback for send. finish() runs
     * right after subscribing, so the page closes without waiting. onFixLinkResult later shows Zm
     * for true or x8 for false.
     */
    private fun sendFixLink(message: String? = null) {
        orderGuid?.let {
            addDisposable(
                voaUtils.resendVoaEmail(it, message).subscribe { fixIsOK ->
                    onFixLinkResult(
                        this,
                        fixIsOK
                    )
                })
            finish()
        } ?: run {
            showShortToast(getResourceString(ResourceIds2.x8))
            finish()
        }
    }

    /**
     * Reads strings through the application context's resources rather than the activity's.
     */
    private fun getResourceString(stringId: Int): String =
        applicationContext.resources.getString(stringId)

    private fun onFixLinkResult(page: VOARefreshErrorPage, fixIsOK: Boolean) {
        if (fixIsOK) page.showShortToast(page.getResourceString(ResourceIds2.Zm))
        else page.showShortToast(page.getResourceString(ResourceIds2.x8))
    }


    private fun onSendMessageClick(view: View) {
        val dialog = SendMessageDialog.newInstance(
            sendCallback = ::sendFixLink
        )

        // The tag "VOARefreshError" identifies the dialog within supportFragmentManager.
        dialog.show(supportFragmentManager, "VOARefreshError")
    }
}
