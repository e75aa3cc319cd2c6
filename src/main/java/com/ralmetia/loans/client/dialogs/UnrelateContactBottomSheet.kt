/*
 * Shows a bottom sheet that asks the user to confirm unlinking a contact from a loan, and offers
 * quick links to call, text or e-mail that contact. newInstance stores the loan id, the contact
 * id, the contact and the buyer-agent flag in the arguments Bundle, and the lazy properties read
 * them back on first use. onCreateView builds the title, a phone row for each number the contact
 * has, and the text, e-mail and list-toggle buttons, showing only those that have data. Tapping
 * unlink passes the three stored values to the constructor callback and then closes the sheet.
 */
package com.ralmetia.loans.client.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.di.ScreenVisitor
import kotlin.math.roundToInt
import app.loan2.RelatedContactPartner
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.common.theme.StyleIds
import app.common.theme.DrawableIds
import app.common.theme.StringIds
import app.util.StringHelpers.formatPhoneDots
import app.util.getParcelableCompat
import app.util.hide
import app.util.lazy
import app.util.ViewExtensions.setMarginLeft
import app.util.ViewExtensions.setMarginRight
import app.util.show
import app.util.toggleVisibility
import app.loans2.LoanViewModel

/**
 * The callback is kept only as a constructor field, never in the Bundle, so an instance built
 * through the default constructor starts with it null.
 */
class UnrelateContactBottomSheet(
    private val unlinkCallback: ((loanGuid: String, contactGuid: String, buyerAgent: Boolean) -> Unit)? = null
): AbstractVOABottomSheet()
{
    //region Members
    private val loanGuid: String by lazy { readLoanGuid(this) }
    /**
     * Like loanGuid, this is read from the arguments on first access; a missing Bundle or key
     * gives an empty string, which is then what the callback receives.
     */
    private val contactGuid: String by lazy { readContactGuid(this) }
    /**
     * Null when no contact was passed; every check below reaches it through ?., so a null contact
     * simply leaves out all rows and optional buttons.
     */
    private val contact: RelatedContactPartner? by lazy { readContact(this) }
    /**
     * Chooses the sheet title and is handed back unchanged to the unlink callback.
     */
    private val buyerAgent: Boolean by lazy { readBuyerAgent(this) }

    private val viewModel: LoanViewModel by viewModels()
    //endregion

    //region Factory
    companion object {
        /**
         * Creates the sheet with its arguments, and shows it when a [FragmentManager] is given.
         */
        fun newInstance(
            manager: FragmentManager?,
            loanGuid: String?,
            contactGuid: String?,
            contact: RelatedContactPartner?,
            buyerAgent: Boolean,
            unlinkCallback: (loanGuid: String, contactGuid: String, buyerAgent: Boolean) -> Unit
        ): UnrelateContactBottomSheet
        {
            // The other values travel in the arguments under string keys, which must match the
            // keys used by the read functions below.
            val sheet = UnrelateContactBottomSheet(unlinkCallback)
            val bundle = Bundle()
            bundle.putString("LOAN_GUID", loanGuid)
            bundle.putString("CONTACT_GUID", contactGuid)
            // A null contact is stored as well, so readContact later returns null for it.
            bundle.putParcelable("CONTACT", contact)
            bundle.putBoolean("IS_BUYER_AGENT", buyerAgent)
            sheet.arguments = bundle
            // With a null manager the sheet is only built and returned, and the caller has to show
            // it.
            if (manager != null)
            {
                sheet.show(manager, "UnrelateContactBottomSheet")
            }
            return sheet
        }

        // getString gives null for an absent key, and the elvis turns that into an empty string
        // rather than failing.
        private fun readLoanGuid(owner: UnrelateContactBottomSheet): String
        {
            return owner.arguments?.getString("LOAN_GUID") ?: ""
        }

        private fun readContactGuid(owner: UnrelateContactBottomSheet): String
        {
            return owner.arguments?.getString("CONTACT_GUID") ?: ""
        }

        private fun readContact(owner: UnrelateContactBottomSheet): RelatedContactPartner?
        {
            return owner.arguments?.getParcelableCompat("CONTACT", RelatedContactPartner::class.java)
        }

        private fun readBuyerAgent(owner: UnrelateContactBottomSheet): Boolean
        {
            // Both a missing Bundle and a missing key give false.
            return owner.arguments?.getBoolean("IS_BUYER_AGENT", false) ?: false
        }
    }
    //endregion

    //region Properties

    /**
     * Holds the result of the last visibility toggle of the contact list; FALSE by default.
     */
    private var selected: Boolean = false

    //endregion

    //region Initializer
    /**
     * Injects this sheet's dependencies through the app component.
     */
    override fun inject(appComponent: ScreenVisitor) = appComponent.visit(this)
    //endregion

    override fun reload(forceReload: Boolean)
    {
        // A reload request closes the sheet instead of rebuilding its views.
        dismissWithResult()
    }

    //region Callback Overrides
    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Call the superclass:
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, which is why it runs here
        // rather than in onCreateView.
        setStyle(
            STYLE_NORMAL, /* style */
            StyleIds.AddClientBottomSheet /* theme */)

        // Recreated by the system without the callback, the sheet could not unlink anything.
        if (unlinkCallback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View?
    {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        val view = inflater.inflate(LayoutIds.unrelateContactSheet, container, false)

        val unlinkButton: LinearLayout = view.findViewById(ResourceIds.unlinkButton)

        val titleView: TextView = view.findViewById(ResourceIds.titleText)
        // The title depends only on the buyer-agent flag.
        val caption = getString(
            if (buyerAgent){
                ResourceIds2.unrelateBuyerAgentTitle
            } else {
                ResourceIds2.unrelateContactTitle
            }
        )
        titleView.text = caption

        val cancelButton: Button = view.findViewById(ResourceIds.cancelButton)
        val contactSelectButton: LinearLayout = view.findViewById(ResourceIds.contactSelectButton)
        val contactSelectableImageView: ImageView = view.findViewById(ResourceIds.contactSelectableImage)
        val contactTextButton: LinearLayout = view.findViewById(ResourceIds.contactTextButton)
        val contactEmailButton: LinearLayout = view.findViewById(ResourceIds.contactEmailButton)
        val contactList: LinearLayout = view.findViewById(ResourceIds.contactList)

        //region Contact-Phone-Number
        contactList.removeAllViews()
        // Counts the phone rows added below; it decides whether the list toggle is shown. A
        // contact with only an office phone gives 1 and shows the toggle, while one with no
        // numbers gives 0 and hides it.
        var contactListCount = 0
        // isNullOrEmpty covers a null contact, a null phone and an empty phone alike; in each case
        // no row is added and the text button is hidden.
        if (!contact?.phone.isNullOrEmpty())
        {
            contactListCount++
            val textPhoneRow = View.inflate(this.context, LayoutIds.contactPhoneRow, null)
            // Turns 12 dp into pixels: density 2.0 gives 24, and density 2.625 gives 31.5, which
            // roundToInt rounds up to 32.
            val d = (textPhoneRow.resources.displayMetrics.density * 12).roundToInt()
            textPhoneRow.setMarginLeft(d)
            textPhoneRow.setMarginRight(d)
            val captionView: TextView = textPhoneRow.findViewById(ResourceIds.rowCaption)
            captionView.text = getString(ResourceIds2.phoneLabel)

            val valueView: TextView = textPhoneRow.findViewById(ResourceIds.rowValue)
            // Only the displayed text is formatted; the dial and text-message handlers use the raw
            // contact.phone.
            valueView.text = contact?.phone.formatPhoneDots()

            val outerThis: UnrelateContactBottomSheet = this
            textPhoneRow.setOnClickListener(
                {
                    onClickContactPhone(outerThis, it)
                })

            contactList.addView(textPhoneRow)

            // Show the 'text message' button:
            show(contactTextButton)
            // The text-message button is wired only when a mobile phone exists, because the office
            // number never enables it.
            contactTextButton.setOnClickListener(
                {
                    onClickSendTextMessage(outerThis, it)
                })
        }
        else
        {
            hide(contactTextButton)
        }

        // Same row layout and margins as above, but for the office number, which gets its own
        // caption and its own dial handler.
        if (!contact?.unformattedOfficePhone.isNullOrEmpty())
        {
            contactListCount++
            val textPhoneRow = View.inflate(this.context, LayoutIds.contactPhoneRow, null)
            val d = (textPhoneRow.resources.displayMetrics.density * 12).roundToInt()
            textPhoneRow.setMarginLeft(d)
            textPhoneRow.setMarginRight(d)
            val captionView: TextView = textPhoneRow.findViewById(ResourceIds.rowCaption)
            captionView.text = getString(ResourceIds2.officePhoneLabel)

            val valueView: TextView = textPhoneRow.findViewById(ResourceIds.rowValue)
            valueView.text = contact?.unformattedOfficePhone.formatPhoneDots()

            val outerThis: UnrelateContactBottomSheet = this
            textPhoneRow.setOnClickListener(
                {
                    onClickContactOfficePhone(outerThis, it)
                })

            contactList.addView(textPhoneRow)
        }
        //endregion

        //region Email
        if (contact?.email.isNullOrEmpty())
        {
            hide(contactEmailButton)
        }
        else
        {
            // The e-mail button is shown and wired only when an address is present.
            show(contactEmailButton)

            val outerThis: UnrelateContactBottomSheet = this
            contactEmailButton.setOnClickListener(
                {
                    onClickContactEmail(outerThis, it)
                })
        }
        //endregion

        if (contactListCount > 0)
        {
            // The toggle appears only when at least one phone row was added to the list.
            show(contactSelectButton)
            val outerThis: UnrelateContactBottomSheet = this
            contactSelectButton.setOnClickListener {
                onToggleSelected(
                    outerThis,
                    contactList,
                    contactSelectableImageView,
                    contactSelectButton,
                    it)
            }
        }
        else
        {
            hide(contactSelectButton)
        }

        val outerThis: UnrelateContactBottomSheet = this
        // Unlink and cancel are wired in every case, whatever contact data there is.
        unlinkButton.setOnClickListener({ onUnlinkClick(outerThis, it) })
        cancelButton.setOnClickListener( { onCancelClick(outerThis, it) } )

        return view
    }
    //endregion


    //region Button Eventhandlers

    /**
     * When the user taps the contact phone, open the dialer with that number.
     */
    private fun onClickContactPhone(outerThis: UnrelateContactBottomSheet, view: View)
    {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val phoneIntent = Intent(Intent.ACTION_DIAL)
        phoneIntent.data = Uri.parse("tel:" + contact?.phone)
        // context?. skips the launch when the sheet is no longer attached.
        context?.startActivity(phoneIntent)
    }

    /**
     * When the user taps the office phone, open the dialer with that number.
     */
    private fun onClickContactOfficePhone(outerThis: UnrelateContactBottomSheet, view: View)
    {
        val phoneIntent = Intent(Intent.ACTION_DIAL)
        phoneIntent.data = Uri.parse("tel:" + contact?.unformattedOfficePhone)
        context?.startActivity(phoneIntent)
    }

    /**
     * When the user taps the contact e-mail, open an e-mail composer addressed to the contact; show a message if
     * no e-mail app can handle it.
     */
    private fun onClickContactEmail(outerThis: UnrelateContactBottomSheet, view: View)
    {
        try
        {
            // ACTION_SENDTO with a bare mailto: URI limits the choice to e-mail apps, and the
            // address goes in EXTRA_EMAIL as a one-element array.
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(contact?.email))
            }
            // Fragment.startActivity throws ActivityNotFoundException when no app can take the
            // intent, and the catch turns that into a short toast.
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException)
        {
            val message = getString(ResourceIds2.noEmailAppMessage)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * When the user taps the contact-sms, open the text message composer for the contact's phone.
     */
    private fun onClickSendTextMessage(outerThis: UnrelateContactBottomSheet, view: View)
    {
        val textIntent =Intent(Intent.ACTION_SENDTO)
        // Uri.encode escapes characters in the number, so "+1 555" becomes "%2B1%20555" inside the
        // smsto: URI.
        textIntent.data = Uri.parse("smsto:" + Uri.encode(contact?.phone))
        context?.startActivity(textIntent)
    }

    /**
     * On tapping the contact-selectable button, toggle the contact-list visibility to show or hide the list.
     */
    private fun onToggleSelected(
        outerThis: UnrelateContactBottomSheet,
        contactList: LinearLayout,
        contactSelectableImageView: ImageView,
        contactSelectButton: LinearLayout,
        view: View)
    {
        // The Boolean returned by the toggle is stored and drives both the icon and the background
        // below, so the two always change together.
        selected = toggleVisibility(contactList)
        val d = if (selected)
        {
            context?.getDrawable(DrawableIds.selectedIcon)
        }
        else
        {
            context?.getDrawable(DrawableIds.unselectedIcon)
        }
        contactSelectableImageView.setImageDrawable(d)

        if (selected)
        {
            contactSelectButton.setBackgroundColor(ResourcesCompat.getColor(resources, StringIds.selectedBackground, null))
        }
        else
        {
            contactSelectButton.setBackgroundColor(ResourcesCompat.getColor(resources, StringIds.unselectedBackground, null))
        }
    }

    /**
     * Pass the loan, the contact and the buyer-agent flag to the unlink callback, then dismiss the dialog.
     */
    private fun onUnlinkClick(outerThis: UnrelateContactBottomSheet, view: View)
    {
        // The callback runs before dismiss; when it is null nothing is unlinked, but the sheet
        // still closes.
        unlinkCallback?.invoke(loanGuid, contactGuid, buyerAgent)
        dismiss()
    }

    /**
     * Dismiss the dialog without executing any further actions.
     */
    private fun onCancelClick(outerThis: UnrelateContactBottomSheet, view: View)
    {
        dismiss()
    }

    //endregion
}
