/*
 * Shows the contacts of one ContactSource in a paged list and reports each pick to the host
 * activity. newInstance stores the source and a chooser flag as arguments, onCreateView reads them
 * back, and onViewCreated wires the adapters, the loading spinner and the refresh gesture, then
 * posts loadContacts. loadContacts, gated by READ_CONTACTS for phone contacts, observes the view
 * model's pages into update and, outside chooser mode, the owner contacts into submitContacts for
 * the second strip. The tri-state permissionGranted is shared by loadContacts, the permission
 * callback and the end-text button, and it decides whether to ask, give up or load.
 */
package com.ralmetia.contacts.controllers

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.model.Contact as AbstractContact
import app.contacts.model.ContactSource
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import app.api.ServiceProvider
import app.contacts.cards.SharingManager
import app.contact.page.ContactListViewModel
import app.contact.page.ItemAdapter
import app.contact.page.LetterHeaderCallbacks
import app.contact.page.ProfileAdapter
import app.contact.page.StickyHeaderDecoration
import app.contacts.ContactMetaStore
import app.contact.AppUserContact
import app.contact.ProspectContact
import app.ui.binding.ListScreenBinding
import app.di.ScreenVisitor
import app.graphql.ResourceIds2
import app.graphql.UpdateUserRecentActivityMutation
import app.loan3.ImageLoaderHelper
import app.loan3.LoanRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.contacts.profile.LoProfile
import com.apollographql.apollo3.rx2.Rx2Apollo
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.common.theme.DrawableIds
import app.util.SwipeRefreshExt
import app.util.toRxObservable as bindToLifecycle
import app.util.getAppId
import app.util.hide
import app.util.isFeatureEnabled
import app.util.hideKeyboardOnTouch
import app.util.show
import app.util.showShortToast

class ContactsFragment : SNFragment() {

    @Inject
    lateinit var sessionStorage: SessionPrefs
    @Inject
    lateinit var imageUtils: ImageLoaderHelper
    @Inject
    lateinit var analytics: SharingManager
    @Inject
    lateinit var appNavigator: LoanRepository
    @Inject
    lateinit var profileProvider: ProfileRepository
    @Inject
    lateinit var pagedContactsHistory: ContactMetaStore
    @Inject
    lateinit var snServiceProvider: ServiceProvider
    @Inject
    lateinit var userPermissions: UserPermissions
    @Inject
    lateinit var app: Application

    private lateinit var binding: ListScreenBinding
    private lateinit var source: ContactSource

    private var fromContactChooser = false
    // null if can ask for permission again
    private var permissionGranted: Boolean? = null

    /**
     * The host activity implements this to receive picks; getContactSelectionListener casts the
     * activity, so picks are silently dropped in a host that does not implement it.
     */
    fun interface ContactSelectionListener {
        fun onContactSelected(contact: AbstractContact?, source: ContactSource)
    }

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private val viewModel: ContactListViewModel by activityViewModels()

    /**
     * The listener is told first in every case; only app-user and prospect contacts outside
     * chooser mode also send the recent-activity mutation, and when it completes the owner
     * contacts are observed again so the second strip reflects it.
     */
    private fun select(contact: AbstractContact) {
        getContactSelectionListener()?.onContactSelected(contact, source)
        if ((contact is AppUserContact || contact is ProspectContact) && !fromContactChooser) {
            val accountId = contact.contactID.guid
            addDisposable( createContactCompletable(contact, accountId)
                    .subscribe({ observeContacts() }, logger::logException))
        }
    }

    private fun getContactSelectionListener() = activity as? ContactSelectionListener

    /**
     * empty holds the page count (0 for a null list), not a flag; the end text appears only for
     * phone contacts after an explicit refusal with nothing to show.
     */
    private fun update(pagelist: PagedList<AbstractContact>?) {
        val empty = pagelist?.size ?: 0
        if (source == ContactSource.PHONE_CONTACTS && permissionGranted == false && empty == 0) {
            binding.endText.show()
        } else {
            binding.endText.hide()
        }
        val itemAdapter = binding.recyclerView.adapter as? ItemAdapter
        itemAdapter?.submitList(pagelist)

        if (!fromContactChooser) {
            // Profile errors go to the Throwable overload of onPermissionResult, which logs them
            // and stops the refresh spinner, and the share button stays hidden.
            if (userPermissions.hasPermission("unified_share_flow_enabled") && userPermissions.isLoggedIn) {
                addDisposable(profileProvider.observeProfile(false).subscribe({ showShareButton(it) }) { e ->
                    onPermissionResult(e)
                    binding.menuButton.hide()
                })
            } else {
                binding.menuButton.hide()
            }
            // The content layout and the refresh layout are swapped: a null or empty list shows
            // content and hides the list, any rows do the reverse; chooser mode only ever hides
            // content.
            if (pagelist != null && !pagelist.isEmpty()) {
                binding.contentLayout.hide()
                binding.refreshLayout.show()
            } else {
                binding.contentLayout.show()
                binding.refreshLayout.hide()
            }
        } else {
            binding.contentLayout.hide()
        }

        itemAdapter?.submitList(pagelist)
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }

        // Update tab title if in TabbedContactsActivity
        if (activity is TabbedContactsActivity) {
            // The tab shows the cached filtered total unless the page count is zero, larger than
            // it, or the cache holds 20 or fewer; e.g. 5 rows with 50 cached shows 50, 5 rows with
            // 15 cached shows 5, and 60 rows with 50 cached shows 60.
            var cacheTotal = 0
            for (type in source.contactTypes) {
                val cachedContacts = pagedContactsHistory.load(type)
                if (cachedContacts != null) {
                    cacheTotal += cachedContacts.filteredTotal
                }
            }
            (activity as TabbedContactsActivity).updateTabTitle(source, if (empty == 0 || empty > cacheTotal|| 20 >= cacheTotal) empty else cacheTotal)
        }
    }

    /**
     * This overload handles failures from profile loading; a null result just stops the spinner.
     */
    private fun onPermissionResult(result: Throwable?) {
        if (result != null) {
            result.printStackTrace()
            logger.logException(result)
        }
        showRefresh(false)
    }

    private fun showShareButton(profile: LoProfile) {
        val button = binding.menuButton
        button.show()
        button.setOnClickListener { startShareFlow(profile, it) }
    }

    private fun startShareFlow(profile: LoProfile, view: View) {
        logger.logEvent("SHARE_flow_start")
        val intent = Intent(activity, UnifiedShareFlowActivity::class.java)
        // The partner extra is added when the user is logged in or the profile has a partner, so
        // it can be null in the logged-in case.
        if (userPermissions.isLoggedIn || profile.partner != null) {
            intent.putExtra("partner", profile.partner)
        }
        startActivityForResult(intent, 123)
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * The cast requires an SNAppCompatActivity host and throws ClassCastException otherwise;
     * firing the event shows the spinner before refreshing, so refreshContacts or the update
     * callback must clear it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as SNAppCompatActivity).registerEventHandler("REFRESH_CONTACTS_FRAGMENT") {
            showRefresh(true)
            refreshContacts()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher has to be registered here, before the fragment starts; its Boolean result
        // goes to the overload that stores the answer and reloads.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }
    }

    /**
     * The fragment must be created through newInstance, since valueOf throws
     * IllegalArgumentException for a missing or unknown source name.
     */
    override fun onCreateView(inf: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        if (parent != null) {
            binding = ListScreenBinding.inflate(inf, parent, false)
        }
        source = ContactSource.valueOf(arguments?.getString("SOURCE_TYPE") ?: "")
        fromContactChooser = arguments?.getBoolean("FROM_CONTACT_CHOOSER") ?: false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.hideKeyboardOnTouch()
        binding.contentLayout.hide()
        val itemAdapter = ItemAdapter(view.context, imageUtils, !fromContactChooser)
        binding.recyclerView.adapter = itemAdapter
        addDisposable(itemAdapter.clicks.subscribe(::select))
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        if (!fromContactChooser) {
            val profileAdapter = ProfileAdapter(view.context, imageUtils) { binding.secondRecycler.smoothScrollToPosition(0) }
            binding.secondRecycler.adapter = profileAdapter
            addDisposable(profileAdapter.clicks().subscribe(::select))
            // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0), so a
            // downward drag collapses or expands the bar instead of triggering a reload.
            binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
                binding.refreshLayout.isEnabled = (verticalOffset == 0)
            }
        }
        binding.startText.setOnClickListener { onShareClicked(it) }
        binding.endText.setOnClickListener { onPermissionButtonClicked(it) }
        binding.menuButton.innerText = getString(ResourceIds2.share_create)
        binding.menuButton.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.share_icon, null))
        if (!fromContactChooser) {
            binding.recyclerView.addItemDecoration(StickyHeaderDecoration(context, LetterHeaderCallbacks(itemAdapter)))
        }
        SwipeRefreshExt.applyColorScheme(binding.refreshLayout)
        viewModel.getFilteredPages(source).observe(viewLifecycleOwner) { onPermissionResult(it) }
        // startWith(false) gives an initial hidden state, and the 500 ms debounce keeps loads
        // shorter than that from flashing the bar; debounce emits on the computation scheduler,
        // hence the switch back to the main thread before touching views.
        val disposable = viewModel.isLoading(source).bindToLifecycle(this)
                .startWith(false)
                .distinctUntilChanged()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isLoading ->
                    try {
                        if (isLoading) {
                            binding.progressBar.show()
                        } else {
                            binding.progressBar.hide()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        addViewDisposable(disposable)
        // Posting defers the first load, and any permission prompt it raises, until after
        // onViewCreated has returned.
        Handler(Looper.getMainLooper()).post { loadContacts() }
        // A manual pull also asks a tabbed host to refresh its own contacts before this fragment
        // refreshes its source.
        binding.refreshLayout.setOnRefreshListener {
            (activity as? TabbedContactsActivity)?.refreshContacts(true)
            refreshContacts()
        }
    }

    /**
     * A null stream from the view model means nothing is subscribed; null emissions become an
     * empty list, which hides the card in submitContacts.
     */
    private fun observeContacts() {
        viewModel.getOwnerContacts(source, userPermissions.profile.guid, sessionStorage.getSessionString("account_type") ?: "")
                ?.distinctUntilChanged()
                ?.debounce(500, TimeUnit.MILLISECONDS)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ submitContacts(it ?: emptyList()) }, { it.printStackTrace() })
                ?.let { addViewDisposable(it) }
    }

    /**
     * The card is hidden before re-observing, and submitContacts shows it again only if the new
     * owner list is non-empty; when the feature is disabled the spinner is stopped and a toast
     * shows the app id instead.
     */
    private fun refreshContacts() {
        context?.let { context ->
            if (context.isFeatureEnabled()) {
                viewModel.refreshContacts(source)
                if (!fromContactChooser) {
                    binding.cardView.hide()
                    observeContacts()
                }
            } else {
                showRefresh(false)
                context.showShortToast(context.getAppId())
            }
        }
    }

    private fun showRefresh(show: Boolean) {
        binding.refreshLayout.isRefreshing = show
    }

    private fun onShareClicked(view: View) {
        logger.logEvent("SHARE_select_new_contact_from_search")
        getContactSelectionListener()?.onContactSelected(null, source)
    }

    /**
     * If the system will still show the permission dialog, resetting to null lets loadContacts ask
     * again; otherwise the app's details settings screen is opened and the host activity finishes.
     */
    private fun onPermissionButtonClicked(view: View) {
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            permissionGranted = null
            loadContacts()
        } else {
            with(Intent()) {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", app.packageName, null)
                addCategory(Intent.CATEGORY_DEFAULT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                data = uri
                startActivity(this)
                activity?.finish()
            }
        }
    }

    /**
     * Storing the answer first matters: a false value makes the following loadContacts return
     * early for phone contacts.
     */
    private fun onPermissionResult(permissionGranted: Boolean) {
        this.permissionGranted = permissionGranted
        loadContacts()
    }

    /**
     * For phone contacts the cases are: false stops here; granted shows the list, observes pages
     * and sets true; not granted with null asks via the launcher; not granted otherwise records
     * false; e.g. a refusal arrives as false, so the next call returns immediately.
     */
    private fun loadContacts() {
        if (source == ContactSource.PHONE_CONTACTS) {
            if (permissionGranted == false) return
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                binding.refreshLayout.show()
                viewModel.getContactPages(source).observe(viewLifecycleOwner, ::update)

                permissionGranted = true
            } else {
                binding.refreshLayout.hide()
                showRefresh(false)
                binding.endText.visibility = View.VISIBLE
                if (permissionGranted == null) {
                    requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                } else {
                    permissionGranted = false
                }
            }
        } else {
            // Non-phone sources need no permission and always observe pages; the owner-contact
            // strip is loaded only outside chooser mode.
            viewModel.getContactPages(source).observe(viewLifecycleOwner, ::update)
            if (!fromContactChooser) {
                val accountId = sessionStorage.getSessionString("account_type")
                val contacts = viewModel.getOwnerContacts(source, userPermissions.profile.guid, accountId ?: "")
                val filteredContacts = contacts
                        ?.distinctUntilChanged()
                        ?.debounce(500, TimeUnit.MILLISECONDS)
                        ?.observeOn(AndroidSchedulers.mainThread())
                filteredContacts
                        ?.subscribe({ submitContacts(it ?: emptyList()) }, { it.printStackTrace() })
                        ?.let { addViewDisposable(it) }
            }
        }
    }

    /**
     * An empty list only hides the card and leaves the strip's previous items in its adapter; a
     * non-empty list shows the card, hides the content layout and replaces the strip's items.
     */
    private fun submitContacts(contacts: List<AbstractContact>) {
        if (contacts.isEmpty()) {
            binding.cardView.hide()
        } else {
            binding.cardView.show()
            binding.contentLayout.hide()
            (binding.secondRecycler.adapter as? ProfileAdapter)?.submitList(contacts)
        }
    }

    /**
     * The mutation takes the account id and the string "app_user" for app users, "prospect" for
     * anything else; its response is discarded, so the Completable only signals success or
     * failure, both delivered on an io thread.
     */
    private fun createContactCompletable(contact: AbstractContact, accountId: String): Completable =
            Rx2Apollo.single(snServiceProvider.apolloClient.mutation(UpdateUserRecentActivityMutation(accountId,if (contact is AppUserContact) "app_user" else "prospect")))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMapCompletable { Completable.complete() }

    companion object {
        /**
         * The source is saved by enum name, matching the valueOf lookup in onCreateView.
         */
        fun newInstance(contactsSource: ContactSource, fromContactChooser: Boolean): ContactsFragment {
            val fragment = ContactsFragment()
            val bundle = Bundle()
            bundle.putString("SOURCE_TYPE", contactsSource.name)
            bundle.putBoolean("FROM_CONTACT_CHOOSER", fromContactChooser)
            fragment.arguments = bundle
            return fragment
        }
    }
}
