/*
 * Shows a profile's links as two lists, fed by the activity-scoped ContactLinkViewModel that this
 * fragment shares with the info tab. Once the view exists, linkResult supplies the Profile whose
 * first name fills both header texts. saveState supplies a LinksResponse: its links become action
 * buttons in the bottom list, and its socialLinks become icon items in the top list. Every tap is
 * passed to the hosting ProfileActivity's openLink, so this fragment must be attached to that
 * activity.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.contact.ActionButtonItem
import app.contact.ActionButtonItem.ActionType
import app.contact.ImageLinkItem
import app.contact.Link
import app.contact.LinksResponse
import app.contact.page.ContactLinkViewModel
import app.contacts.profile.Profile
import app.di.ScreenVisitor
import app.ui.binding.ContactCardsBinding
import resources.R
import app.util.hide
import app.util.show
import com.ralmetia.core.controllers.SNFragment

class ProfileActionsFragment : SNFragment() {
    companion object {
        fun newInstance(): ProfileActionsFragment {
            val fragment = ProfileActionsFragment()
            return fragment
        }
    }

    /**
     * activityViewModels scopes the model to the hosting activity, so ProfileInfoFragment on the
     * other tab observes the same instance.
     */
    val viewModel: ContactLinkViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContactCardsBinding

    private fun setHeaderTexts(profile: Profile) {
        binding.messageBottomText.text = getString(R.string.more_info_x, profile.firstName)
        binding.messageTopText.text = getString(R.string.connect_with_x, profile.firstName)
    }

    /**
     * The bottom list is built from links and the top list from socialLinks, and the two calls do
     * not depend on each other.
     */
    private fun applyState(state: LinksResponse) {
        renderActions(state.links)
        renderLinks(state.socialLinks)
    }

    /**
     * Each item captures its own Link in its click lambda. An empty list hides both the top list
     * and its header instead of showing an empty card.
     */
    private fun renderLinks(links: List<Link>) {
        if (links.isNotEmpty()) {
            val items: List<ImageLinkItem> = links.map(fun(it: Link): ImageLinkItem {
                // Links without a label fall back to a generic title
                return ImageLinkItem(
                    { view -> openLinkFromLinks(it, view) },
                    if (it.label.isNotBlank()) it.label else getString(R.string.link),
                    it.getLinkKind().getResId(),
                    it.linkUrl
                )
            })
            binding.contactListTop.list = items
            show(binding.contactListTop)
            show(binding.messageTopText)
        } else {
            hide(binding.contactListTop)
            hide(binding.messageTopText)
        }
    }

    private fun openLinkFromLinks(link: Link, view: View) {
        (activity as ProfileActivity).openLink(link)
    }

    /**
     * verticalDiv is shown in both branches, so only the bottom header and list depend on whether
     * any action links exist.
     */
    private fun renderActions(links: List<Link>) {
        if (links.isNotEmpty()) {
            show(binding.verticalDiv)
            show(binding.messageBottomText)
            show(binding.contactListBottom)
            val items: List<ActionButtonItem> = links.map(fun(it: Link): ActionButtonItem {
                return ActionButtonItem({ view -> openLinkFromActions(it, view) }, it.label, ActionType.LINK)
            })
            binding.contactListBottom.list = items
        } else {
            show(binding.verticalDiv)
            hide(binding.messageBottomText)
            hide(binding.contactListBottom)
        }
    }

    private fun openLinkFromActions(link: Link, view: View) {
        (activity as ProfileActivity).openLink(link)
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = ContactCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
            // binding is not touched after that.
            linkResult.observe(viewLifecycleOwner, ::setHeaderTexts)
            saveState.observe(viewLifecycleOwner, ::applyState)
        }
    }
}
