/*
 * Shows the sync state of the user's CRM link, lets the user start a sync, then polls until the
 * sync ends. The view model's access state drives the screen: each emitted SyncStatus goes through
 * updateStatus, which sets the text and icon and then either posts another status request five
 * seconds later or calls finishSync. A button tap calls showSyncing, which sets the deadline and
 * the refreshing flag, then runs getContactMaybe off the main thread before asking for a sync.
 * onStart and onStop resume or cancel polling based on refreshing, and finishSync clears the flag
 * and broadcasts a contacts refresh.
 */
package com.ralmetia.contacts.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import binding.CrmSyncBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import app.contact.CrmType
import app.contact.SyncState
import app.contact.SyncStatus
import app.di.ScreenVisitor
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.contact.page.ContactSyncViewModel
import app.nexus.settings.AppPrefs
import app.common.theme.DrawableIds
import app.util.formatSlashShortTime
import app.util.hide
import app.util.StringHelpers.orDefaultValue
import app.util.StringHelpers.resolveResourceString
import app.util.show

class CrmSyncFragment : SNFragment() {
    @Inject lateinit var syncRepository: AppPrefs

    val viewModel by viewModels<ContactSyncViewModel>()

    private lateinit var binding: CrmSyncBinding
    /**
     * Main-thread handler that queues refreshRunnable for the five-second polling; created on
     * first use.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Epoch milliseconds bounding how long polling may go on; it stays zero until showSyncing sets
     * it, so a SYNCING status seen before any tap ends polling at once.
     */
    private var refreshDeadline: Long = 0

    /**
     * Each run asks the view model for a fresh status, which comes back through the observer set
     * in onViewCreated.
     */
    private val refreshRunnable = Runnable {
        viewModel.syncCrmIntegration()
    }

    /**
     * Set through setStatusCallback and invoked only with the first status the observer receives,
     * guarded by callbackInvoked.
     */
    private var onSyncStatus: ((SyncStatus) -> Unit)? = null
    private var callbackInvoked = false
    /**
     * True from showSyncing until finishSync; it blocks repeat taps and tells onStart and onStop
     * whether polling is active.
     */
    private var refreshing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_crm_sync, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Asks again on return, since onStop dropped any pending poll and updateStatus skips
        // statuses while stopped.
        if (refreshing) {
            viewModel.syncCrmIntegration()
        }
    }

    override fun onStop() {
        super.onStop()
        if (refreshing) {
            mainHandler.removeCallbacks(refreshRunnable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CrmSyncBinding.bind(view)

        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.accessState().observe(viewLifecycleOwner) {
            if (!callbackInvoked) {
                onSyncStatus?.invoke(it)
                callbackInvoked = true
            }
            updateStatus(it)
        }

        // Initial status request; its result sets up the screen through updateStatus.
        viewModel.syncCrmIntegration()

        binding.syncButton.setOnClickListener {
            if (refreshing) {
                // ignore
            } else {
                showSyncing()
                // getContactMaybe runs on the io scheduler and its result is handled on the main
                // thread; success triggers a status request, and an error returns the screen to
                // idle.
                viewModel.getContactMaybe()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ viewModel.syncCrmIntegration() }, { reportUnknownError(); finishSync() })
            }
        }
    }

    private fun updateStatus(crmSyncStatus: SyncStatus) {
        // Statuses that arrive below STARTED are dropped, so no poll is posted then.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        // A missing CRM label fills the string's argument with an empty string.
        binding.statusText.text = getString(when (crmSyncStatus.syncState) {
            SyncState.ERROR -> ResourceIds2.crm_sync_error_status
            SyncState.SYNCING -> ResourceIds2.crm_sync_syncing_status
            else -> ResourceIds2.crm_sync_synced_status
        }, crmSyncStatus.crmType.label?.let { it.resolveResourceString(requireContext()) } ?: "")

        // Errors show a fixed detail line; otherwise the last sync date, or a no-date text when
        // the date is null.
        binding.lastSyncText.text = when (crmSyncStatus.syncState) {
            SyncState.ERROR -> getString(ResourceIds2.crm_sync_error_detail)
            else -> crmSyncStatus.lastSyncDate?.let { formatSlashShortTime(it) }.orDefaultValue { getString(ResourceIds2.crm_sync_no_date) }
        }

        // Both Surefire types share one icon, and types without their own case get the generic
        // one.
        binding.iconView.setImageDrawable(ContextCompat.getDrawable(requireContext(), when (crmSyncStatus.crmType) {
            CrmType.SUREFIRE_REST, CrmType.SUREFIRE -> IconIds.ic_crm_surefire
            CrmType.TOTAL_EXPERT -> IconIds.ic_crm_total_expert
            else -> DrawableIds.ic_crm_generic
        }))

        // Polling continues while the deadline is later than five seconds ago: a tap at time t
        // sets the deadline to t + 300000 ms, so SYNCING statuses keep posting checks until about
        // t + 305000 ms, after which the screen goes idle.
        if (crmSyncStatus.syncState == SyncState.SYNCING && refreshDeadline > System.currentTimeMillis() - DateUtils.SECOND_IN_MILLIS * 5) {
            // schedule another update check in to see if its done
            mainHandler.postDelayed(refreshRunnable, DateUtils.SECOND_IN_MILLIS * 5)
        } else {
            // sync finished or timed out: return to the idle state
            finishSync()
        }
    }

    private fun showSyncing() {
        binding.idleView.hide()
        binding.syncingView.show()
        // Uses the last known CRM label, falling back to the default CRM name when there is no
        // state, no label or no resolved string.
        binding.statusText.text = getString(ResourceIds2.crm_sync_syncing_status, viewModel.accessState().value?.crmType?.label?.let { it.resolveResourceString(requireContext()) ?: getString(ResourceIds2.crm_sync_default_crm_name) } ?: getString(ResourceIds2.crm_sync_default_crm_name))
        refreshDeadline = System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS * 5
        refreshing = true
    }

    private fun finishSync() {
        binding.idleView.show()
        binding.syncingView.hide()
        (requireActivity() as? SNAppCompatActivity)?.sendLocalBroadcast("REFRESH_CONTACTS_FRAGMENT")
        refreshing = false
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    companion object {
        /** Creates a fragment.  */
        fun newInstance(syncStatus: (SyncStatus) -> Unit): CrmSyncFragment {
            val fragment = CrmSyncFragment()
            val args = Bundle()
            fragment.setStatusCallback(syncStatus)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A callback set after the observer has delivered its first status is never invoked.
     */
    fun setStatusCallback(callback: (SyncStatus) -> Unit) {
        onSyncStatus = callback
    }

}
