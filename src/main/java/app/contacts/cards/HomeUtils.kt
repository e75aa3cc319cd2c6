/*
 * Builds the home screen's contact cards and its list of action buttons, and sends their taps on
 * to other screens. render inflates one card each for the profile, its partner and any permitted
 * team members, and each card opens a contact or profile page when tapped. populateLinks and
 * renderLinks share the items list. populateLinks replaces its SHARE and PRICING entries, while
 * renderLinks replaces its LINK entries and then hands the whole list to the ListCard, so changes
 * from populateLinks appear only once renderLinks runs. Every tap handler returns early while
 * disabled is set, and link and share taps need a HomeActivity context.
 */
package app.contacts.cards

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.common.theme.DimenIds
import app.config.keys.StringPreference
import app.contact.ActionButtonItem
import app.contact.Link
import app.contact.LinksResponse
import app.contacts.model.ContactType
import app.contacts.profile.LoProfile
import app.contacts.profile.Profile
import app.graphql.ResourceIds
import app.graphql.ResourceIds2
import app.nexus.settings.AppPrefs
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.UserPermissions
import app.ui.binding.UserInfoCardBinding
import app.util.StringHelpers
import app.util.StringHelpers.resolveResourceString
import app.util.applyCardElevation
import app.util.hide
import app.util.openLink
import app.util.ViewExtensions.setMarginBottom
import app.util.ViewExtensions.setMarginLeft
import app.util.ViewExtensions.setMarginRight
import app.util.ViewExtensions.setMarginTop
import app.util.show
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.contacts.views.ListCard
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.pricing.controllers.OBActivity
import io.reactivex.Single
import java.util.Locale

class HomeUtils(
    private val userPermissions: UserPermissions,
    private val customResources: CustomStringsStore,
    private val prefs: AppPrefs
) {
    /**
     * Reassigned by every createCard call, so after render it holds only the last card inflated;
     * click listeners capture their profile, not this binding.
     */
    private lateinit var binding: UserInfoCardBinding

    /**
     * Holds entries of all three action types; each populate or render call removes only its own
     * types before appending, so entries keep the order in which the calls added them.
     */
    val items = mutableListOf<ActionButtonItem>()

    /**
     * Subscribed once per tapped ordinary link; its Boolean is passed to openLink, and an error
     * counts as false. If it is still null when such a link is tapped, the tap does nothing.
     */
    var pendingLinks: Single<Boolean>? = null

    /**
     * Read at tap time rather than when cards are built, so setting it also silences cards and
     * buttons already on screen.
     */
    var disabled = false

    private fun onLinkClicked(li: Link, context: Context, v: View) {
        if (disabled) return

        // Link type 72 opens the verification of assets flow
        if(li.linkTypeId.isNotEmpty() && li.linkTypeId.toInt() == 72) {
            val intent = Intent(context, VOABouncerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("page_number", 123)
            intent.putExtra("key", "verification_of_assets")
            context.startActivity(intent)
        } else {
            // Ordinary links need the context to be a HomeActivity, because both the link opening
            // and the subscription go through it.
            val activity = context as HomeActivity
            // When pendingLinks is null nothing subscribes, so the link is not opened and
            // disposable is null.
            val disposable = pendingLinks?.subscribe(
                { result -> handleLinkResult(context, li, result) },
                { error -> handleLinkError(context, li, error) }
            )
            // Hands the subscription to the activity so it is kept with the activity's other
            // disposables instead of being dropped here.
            disposable?.let(activity::addDisposable)
        }
    }

    private fun handleLinkResult(context: Context, li: Link, result: Boolean) {
        val activity = context as HomeActivity
        activity.openLink(li, result)
    }

    /**
     * The error itself is ignored; the link still opens, with the same false flag a false result
     * would give.
     */
    private fun handleLinkError(context: Context, li: Link, error: Throwable) {
        val activity = context as HomeActivity
        activity.openLink(li, false)
    }

    private fun createCard(profile: Profile, adjacent: Boolean, context: Context): View {
        binding = UserInfoCardBinding.inflate(LayoutInflater.from(context))
        val card = binding.root
        // Only the first card in a group gets a top margin; later cards sit under the previous
        // card's bottom margin, so the gap between stacked cards is one margin.
        if (adjacent) {
            card.setMarginTop(card.resources.getDimension(DimenIds.CARD_MARGIN).toInt())
        }
        card.setMarginLeft(card.resources.getDimension(DimenIds.CARD_MARGIN).toInt())
        card.setMarginRight(card.resources.getDimension(DimenIds.CARD_MARGIN).toInt())
        card.setMarginBottom(card.resources.getDimension(DimenIds.CARD_MARGIN).toInt())
        card.applyCardElevation()

        // Title and license are joined by a line break only when both exist: title "Loan Officer"
        // and license "L-1" give two lines, while an empty title gives just "L-1".
        var titleText = profile.title.resolveResourceString(context) //Get title
        if (profile.license.isNotEmpty() && titleText.isNotEmpty()) {
            titleText += "\n" //Add new line between title and license if both exist
        }
        if (profile.license.isNotEmpty()) {
            titleText += profile.license
        }

        binding.userInfo.setUserInfoState(profile.profileImgUrl, Pair(profile.firstName, profile.lastName))
        binding.name.text = profile.displayName
        binding.title.text = titleText
        // Each listener captures its own profile, so tapping a card opens that card's person.
        binding.root.setOnClickListener { v -> openProfile(profile, context, v) }
        return binding.root
    }

    private fun openProfile(profile: Profile, context: Context, v: View) {
        if (disabled) return

        // Only a servicer viewing a servicer contact reaches ProfileActivity; every other pairing,
        // such as a servicer viewing a partner, goes to ContactPageActivity.
        if (!userPermissions.isServicer || profile.contactId.contactType != ContactType.SERVICER) {
            val intent = Intent(context, ContactPageActivity::class.java)
            intent.putExtra("CONTACT_ID", profile.contactId)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("CONTACT_ID", profile.contactId)
            // True only for an LoProfile that has licenses; any other Profile subtype sends false.
            intent.putExtra("SHOW_LICENSES", profile is LoProfile && profile.hasLicenses())
            context.startActivity(intent)
        }
    }

    private fun acceptAll(link: ActionButtonItem): Boolean {
        return true
    }

    private fun onShareClicked(context: Context, profile: LoProfile, v: View) {
        if (disabled) return

        val activity = context as HomeActivity
        activity.shareProfile(profile)
    }

    private fun isShareLink(link: ActionButtonItem): Boolean {
        return link.type == ActionButtonItem.ActionType.SHARE
    }

    private fun onPricingClicked(context: Context, v: View) {
        if (disabled) return

        context.startActivity(Intent(context, OBActivity::class.java))
    }

    private fun isPricingLink(link: ActionButtonItem): Boolean {
        return link.type == ActionButtonItem.ActionType.PRICING
    }

    private fun isLinkType(link: ActionButtonItem): Boolean {
        return link.type == ActionButtonItem.ActionType.LINK
    }

    fun populateLinks(profile: LoProfile, context: Context) {
        // Removes the share and pricing entries. LINK entries from renderLinks are kept.
        items.removeAll { link -> isShareLink(link) || isPricingLink(link) }

        // Share is offered when the profile asks for it or the viewer is a team member, labelled
        // with the custom share term.
        if (profile.displayShareButton || userPermissions.isTeamMember) {
            items.add(
                ActionButtonItem(
                    { v -> onShareClicked(context, profile, v) },
                    customResources.getString("share_this_app_term"),
                    ActionButtonItem.ActionType.SHARE
                )
            )
        } else {
            items.removeAll { link -> isShareLink(link) }
        }

        // A stored pricing vendor both enables the pricing button and is formatted into its label;
        // with no stored value the button is left out.
        val pricingLink = prefs.getString(StringPreference.PRICING_VENDOR)
        if (pricingLink != null) {
            items.add(
                ActionButtonItem(
                    { v -> onPricingClicked(context, v) },
                    context.getString(ResourceIds2.PRICING_VENDOR_LABEL, pricingLink),
                    ActionButtonItem.ActionType.PRICING)
            )
        } else {
            items.removeAll { link -> isPricingLink(link) }
        }
    }

    /**
     * Card order depends on the partner's state. An active partner comes first and takes the top
     * margin, giving partner then profile, while an inactive one gives profile then partner. Team
     * members follow after both.
     */
    fun render(profile: LoProfile, viewGroup: ViewGroup) {
        viewGroup.removeAllViews()
        val partner = profile.partner
        var adjacent = true
        if(partner != null && profile.isPartnerActive) {
            viewGroup.addView(createCard(partner, true, viewGroup.context))
            adjacent = false
        }
        viewGroup.addView(createCard(profile, adjacent, viewGroup.context))
        if(partner != null && !profile.isPartnerActive) {
            viewGroup.addView(createCard(partner, false, viewGroup.context))
        }

        for (user in profile.teamMembers) {
            // The permission is checked for each member, so without it no team member card is
            // added at all.
            if (userPermissions.hasPermission("show_loa_on_borrower_dashboard")) {
                viewGroup.addView(createCard(user, false, viewGroup.context))
            }
        }
    }

    /**
     * Shows the group, then sets its title from a string resource and its button text from the
     * custom strings store.
     */
    fun showStartLoanPrompt(viewGroup: ViewGroup, context: Context) {
        viewGroup.show()
        viewGroup.findViewById<TextView>(ResourceIds.START_LOAN_TITLE).text = context.getString(ResourceIds2.START_LOAN_MESSAGE)
        viewGroup.findViewById<Button>(ResourceIds.START_LOAN_BUTTON).text = customResources.getString("start_loan_app_screen_button")
    }

    fun renderLinks(
        linkResponse: LinksResponse,
        viewGroup: ViewGroup,
        context: Context,
    ) {
        // Clearing earlier LINK entries first lets renderLinks run again on each new response
        // without duplicating buttons.
        items.removeAll { link -> isLinkType(link) }

        // Drops any link whose label contains the hidden-link label text, compared
        // case-insensitively with Locale.ROOT on both sides so the match does not depend on the
        // device language.
        val filteredLinks = linkResponse.links.filterNot { it.label.lowercase(Locale.ROOT)
            .contains(context.getString(ResourceIds2.HIDDEN_LINK_LABEL).lowercase(Locale.ROOT)) }
        // Each button's handler captures its own Link and this context.
        items.addAll(filteredLinks.map { link -> ActionButtonItem({ v -> onLinkClicked(link, context, v) }, link.label, ActionButtonItem.ActionType.LINK) })

        // Visibility depends on the whole list, so share or pricing entries keep the group shown
        // even when every link was filtered out.
        if (items.isNotEmpty()) {
            viewGroup.show()
            val listCard = viewGroup.findViewById<ListCard>(ResourceIds.LINKS_LIST)
            listCard.list = items
        } else {
            viewGroup.hide()
        }
    }
}
