/*
 * Shows one related contact and three radio options, and saves the chosen agent role for that
 * contact on a loan. The contact, the existing buyer and seller agents, and the loan GUID are read
 * once from intent extras in onCreate and kept in fields that the click handlers and
 * submitSelection read later. Clicking the first or third option rebuilds both agent labels and
 * shows a note when that role already has an agent. The check action either finishes with
 * RESULT_CANCELED when the second option is checked, or asks LoanViewModel to save and finishes
 * from its callback.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.ui2.BackButton as SNUIBackButton
import app.ui2.SnuiTopAppBar
import app.ui2.snuiIconButton
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.ui.binding.RadioOptionsBinding
import app.design.ContentScreen
import app.design.IconType
import app.di.ScreenVisitor
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import app.loan2.RelatedContactPartner
import app.graphql.ColorResources
import app.graphql.ResourceIds
import app.loans.AltTitleSlots as AltTitleScreens
import app.common.theme.DrawableIds
import app.util.getParcelableCompat
import app.util.hide
import app.util.overrideTransitionDefaults
import app.util.show
import app.loans2.LoanViewModel

@Suppress("unused")
class RelatedContactsOtherPartnerSelectActivity : SNAppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is installed, so every handler and submitSelection
     * can rely on it.
     */
    private lateinit var binding: RadioOptionsBinding

    /**
     * These four fields stay null when the matching extra is missing, and every later read goes
     * through a safe call.
     */
    private var relatedContact: RelatedContactPartner? = null
    private var buyerAgent: RelatedContactPartner? = null
    private var sellerAgent: RelatedContactPartner? = null
    private var loanGuid: String? = null
    /**
     * Scoped to this activity by the viewModels delegate, so it survives configuration changes; it
     * is used only when a selection is submitted.
     */
    private val viewModel by viewModels<LoanViewModel>()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeStyle()

        binding = RadioOptionsBinding.inflate(layoutInflater)
        overrideTransitionDefaults(this, ColorResources.transitionIn, ColorResources.transitionOut)
        setContentView(binding.root)
        binding.root.apply {
            applyInsetMargins()
        }

        // The keys must match the ones the launching screen puts in its Intent, because a mismatch
        // leaves the field null without an error.
        relatedContact = intent.extras?.getParcelableCompat("RELATED_CONTACT", RelatedContactPartner::class.java)
        buyerAgent =
            intent.extras?.getParcelableCompat(
                "BUYER_AGENT",
                RelatedContactPartner::class.java
            )
        sellerAgent =
            intent.extras?.getParcelableCompat(
                "SELLER_AGENT",
                RelatedContactPartner::class.java
            )
        loanGuid = intent.extras?.getString("LOAN_GUID")

        val composeView = binding.composeView
        composeView.setContent {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // the top bar to this activity's views.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            ContentScreen {
                // The back icon goes through the dispatcher so any registered back callbacks still
                // run, while the check icon is the only path to submitSelection.
                SnuiTopAppBar(
                    navigationIcon = { tint ->
                        SNUIBackButton(tint) { onBackPressedDispatcher.onBackPressed() }
                    },
                    title = AltTitleScreens.title,
                    actions = { _ ->
                        snuiIconButton(IconType.Check) { submitSelection() }
                    }
                )
            }
        }

        val relatedContactLine = binding.includedOptions.relatedContactLine
        val relatedContactLineTitle = binding.includedOptions.relatedContactLineTitle
        val relatedContactLineSubtitle = binding.includedOptions.relatedContactLineSubtitle
        val relatedContactLineAvatar = binding.includedOptions.relatedContactLineAvatar
        val relatedContactLineIcon = binding.includedOptions.relatedContactLineIcon

        // Tapping the contact row opens that contact's page, built from the fields read above.
        relatedContactLine.setOnClickListener {
            openContactPage(this, it)
        }
        relatedContactLineTitle.text = relatedContact?.fullName
        // The subtitle view is hidden rather than left blank when there is no subtitle, which also
        // covers a null relatedContact.
        if (relatedContact?.subtitle != null) {
            relatedContactLineSubtitle.show()
            relatedContactLineSubtitle.text = relatedContact?.subtitle
        } else {
            relatedContactLineSubtitle.hide()
        }

        // Missing parts become empty strings: a contact with only a first name passes an empty URL
        // and the pair (firstName, "").
        relatedContactLineAvatar.setUserInfoState(
            relatedContact?.profileImgUrl ?: "",
            (relatedContact?.firstName ?: "") to (relatedContact?.lastName ?: "")
        )

        relatedContactLineIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this.applicationContext,
                DrawableIds.contactLineIcon
            )
        )
        binding.noteView.text = this.getString(
            ResourceIds.otherPartnerPrompt,
            relatedContact?.fullName
        )

        // An asterisk marks an agent option whose role is already assigned
        binding.firstRadio.setOnClickListener {
            // Buyer's agent option clicked
            binding.thirdRadio.text = this.getString(ResourceIds.sellerAgentOption)
            // The label is rebuilt from the resource string on every click, so repeated clicks
            // never stack asterisks.
            if (buyerAgent?.id != null) {
                binding.firstRadio.text = this.getString(ResourceIds.buyerAgentOption) + "*"
                binding.titleView.show()
                binding.titleView.text = this.getString(
                    ResourceIds.agentAssignedNote,
                    buyerAgent?.fullName,
                    "Buyer's Agent"
                )
            } else {
                binding.titleView.hide()
            }
        }
        // Both agent labels go back to their plain strings, which drops any asterisk, and the
        // assigned-agent note is hidden.
        binding.secondRadio.setOnClickListener {
            // Option without an agent role clicked
            binding.firstRadio.text = this.getString(ResourceIds.buyerAgentOption)
            binding.thirdRadio.text = this.getString(ResourceIds.sellerAgentOption)
            binding.titleView.hide()
        }
        binding.thirdRadio.setOnClickListener {
            // Seller's agent option clicked
            binding.firstRadio.text = this.getString(ResourceIds.buyerAgentOption)
            if (sellerAgent?.id != null) {
                binding.thirdRadio.text = this.getString(ResourceIds.sellerAgentOption) + "*"
                binding.titleView.show()
                binding.titleView.text =
                    this.getString(ResourceIds.agentAssignedNote, sellerAgent?.fullName, "Seller's Agent")
            } else {
                binding.titleView.hide()
                // This branch does not rebuild the third label above, so a trailing asterisk is
                // stripped from its current text instead.
                binding.thirdRadio.text = binding.thirdRadio.text.removeSuffix("*")
            }
        }
    }

    private fun submitSelection() {
        // Choosing the second option ends the screen without saving anything.
        if (this@RelatedContactsOtherPartnerSelectActivity.binding.secondRadio.isChecked == true) {
            // No agent role selected
            this@RelatedContactsOtherPartnerSelectActivity.setResult(RESULT_CANCELED)
            finish()
        } else {
            // This is false whenever the first option is not checked, which covers the third
            // option and also the case where nothing is checked.
            val isBuyerAgent = this@RelatedContactsOtherPartnerSelectActivity.binding.firstRadio.isChecked
            // The activity finishes only inside this callback, so it stays open until the view
            // model invokes it.
            viewModel.loadLoanWithPartnerCallback(loanGuid, relatedContact?.guid, isBuyerAgent) {
                onSelectionSaved(this@RelatedContactsOtherPartnerSelectActivity)
            }
        }
    }

    private fun onSelectionSaved(activity: RelatedContactsOtherPartnerSelectActivity) {
        // Sets the code 1221 rather than RESULT_OK, so a caller has to compare against this exact
        // value.
        activity.setResult(1221)
        activity.finish()
    }

    private fun openContactPage(activity: RelatedContactsOtherPartnerSelectActivity, view: View) {
        // A missing contact still produces a ContactId, with an empty guid and a null id, and it
        // is sent to the contact page.
        val relatedContactId =
            ContactId(ContactType.PARTNER, activity.relatedContact?.guid ?: "", activity.relatedContact?.id)

        val intent = Intent(activity, ContactPageActivity::class.java)
        intent.putExtra(
            "CONTACT_ID",
            relatedContactId
        )
        activity.startActivity(intent)
    }

    override fun showError(thrown: Throwable?) {
        // A null throwable is ignored; any other is printed and passed to logUtils.
        if (thrown != null) {
            thrown.printStackTrace()
            logUtils.logError(thrown)
        }
    }
}
