/*
 * Runs the VOIE screen for one loan. It takes an owner id from the launching intent and hands it
 * to VoieViewModel. Each time the view model's borrower list arrives, it rebuilds a two-page pager
 * of VOIEPageFragment instances. A TabLayoutMediator draws a custom card tab for each page, and a
 * selection listener restyles those tabs. Order-state errors from the view model come back either
 * as a message the user can close or as a dialog that ends the activity. The observers are
 * registered only after binding is inflated, because showBorrowers writes to that binding.
 */
package com.ralmetia.verification.controllers

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.bridge2.ApplicationNotifier
import app.common.theme.AnimatorIds
import app.di.ScreenVisitor
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.loan2.LoanKey
import app.pager.PageFragmentAdapter
import app.ui.binding.Agent
import app.ui.binding.VoieActivityBinding
import app.util.applyCardElevation
import app.util.dpToPx
import app.util.getParcelableCompat
import app.util.lazyFont
import app.verification.VoieViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.verification.models.VOIEBorrower
import com.ralmetia.verification.models.VOIEStateData
import javax.inject.Inject

class VOIEActivity : SNAppCompatActivity() {
    companion object {}

    // Injections ///////////////
    @Inject lateinit var viewModelFactory: ApplicationNotifier;

    // props ////////////////////
    private lateinit var binding: VoieActivityBinding;
    /**
     * Always holds exactly two entries after showBorrowers runs: the first borrower and the
     * co-borrower, and either can be null. The pager adapter reads its size lazily, so it must be
     * assigned before the adapter is asked for a count.
     */
    lateinit var borrowerList: List<VOIEBorrower?>;
    /**
     * Both fields are kept so that a later showBorrowers call can detach the previous mediator and
     * listener before it attaches new ones.
     */
    private var tabMediator: TabLayoutMediator? = null;
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null;

    // lazy props ///////////////
    private val borrowerViewModel by viewModels<VoieViewModel>();
    /**
     * Loaded on first use; the regular face marks an unselected tab name and the bold face marks
     * the selected one.
     */
    private val regularTypeface by lazyFont(AnimatorIds.tabUnselected);
    private val boldTypeface by lazyFont(AnimatorIds.tabSelected);

    /**
     * Dismissing or cancelling this dialog finishes the activity, so it suits errors the screen
     * cannot continue from; a null msg falls back to the generic error text.
     */
    fun showErrorDialog(msg: String?): Unit {
        val dialog = AlertDialog.Builder(this);
        dialog.setTitle(ResourceIds2.errorTitle);
        dialog.setMessage(msg ?: getString(ResourceIds2.genericErrorMessage));
        dialog.setPositiveButton(android.R.string.ok) { di: DialogInterface, _: Int -> di.dismiss(); };
        dialog.setOnDismissListener { this.finish() };
        dialog.setOnCancelListener { this.finish() };
        dialog.create();
        dialog.show();
    }

    /**
     * Same dialog as showErrorDialog but without the finish listeners, so the user stays on the
     * screen after closing it.
     */
    fun showErrorMessage(msg: String?): Unit {
        val dialog = AlertDialog.Builder(this);
        dialog.setTitle(ResourceIds2.errorTitle);
        dialog.setMessage(msg ?: getString(ResourceIds2.genericErrorMessage));
        dialog.setPositiveButton(android.R.string.ok) { di: DialogInterface, _: Int -> di.dismiss(); };
        dialog.create();
        dialog.show();
    }

    /** A short message to the user (the order form's checks), through the injected notifier. */
    fun showMessage(msg: String) = viewModelFactory.showMessage(msg)

    fun showBorrowers(borrowers: List<VOIEBorrower?>): Unit {
        // An empty list cannot fill any page, so the finishing error dialog is shown instead and
        // nothing is bound.
        if (borrowers.isEmpty()) return this.showErrorDialog(getString(ResourceIds2.voieLoadError));
        binding.emptyView.visibility = View.GONE;
        binding.contentView.visibility = View.VISIBLE;
        // getOrNull keeps a one-borrower list from throwing, and the missing co-borrower simply
        // becomes null.
        val firstBorrower = borrowers.getOrNull(0);
        val secondBorrower = borrowers.getOrNull(1);
        val secondBorrowerName = secondBorrower?.fullName ?: "";
        // A co-borrower with a blank fullName is dropped to null: [A] gives [A, null], and [A, B]
        // where B's fullName is blank also gives [A, null].
        this.borrowerList = listOf(
            firstBorrower,
            secondBorrower?.takeIf { !secondBorrowerName.isBlank() }
        );
        // Each page receives only its index in its arguments; getItemCount reads borrowerList at
        // call time, which always yields 2.
        binding.viewPager.adapter = object : PageFragmentAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                val fragment = VOIEPageFragment();
                fragment.arguments = bundleOf("VOIE_BORROWER_POSITION" to position);
                return fragment;
            }
            override fun getItemCount(): Int = borrowerList.size;
        };
        // The borrowers observer can deliver more than once, and detaching first keeps mediators
        // and listeners from piling up on the same TabLayout.
        tabMediator?.detach();
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) };
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            val staticTabs = View.inflate(this, LayoutIds.voieTab, null);
            val agentBinding = Agent.bind(staticTabs);
            tab.setCustomView(staticTabs);
            // Zero padding lets the card view fill the whole tab.
            tab.view.setPadding(0, 0, 0, 0);
            // Position 0 starts in the selected style, with a bold name and card elevation, and
            // uses an 8dp outer start margin and a 4dp end margin toward the other tab.
            if (position == 0) {
                agentBinding.titleText.text = getString(ResourceIds2.borrowerTabTitle);
                agentBinding.nameText.text = firstBorrower?.fullName;
                agentBinding.nameText.typeface = boldTypeface;
                var firstLayoutParams = (agentBinding.voieCardView.layoutParams as? LinearLayout.LayoutParams)
                    ?.apply {
                        marginStart = 8f.dpToPx(this@VOIEActivity.resources);
                        marginEnd = 4f.dpToPx(this@VOIEActivity.resources);
                        topMargin = 8f.dpToPx(this@VOIEActivity.resources);
                        bottomMargin = 8f.dpToPx(this@VOIEActivity.resources);
                    };
                if (firstLayoutParams != null) agentBinding.voieCardView.layoutParams;
                agentBinding.voieCardView.applyCardElevation();
                firstBorrower?.let {
                    // The middle part of the initials is passed as an empty string.
                    agentBinding.avatar.setInitialsState(it.firstName, "", it.lastName)
                }
            } else {
                // The co-borrower tab mirrors the margins (4dp start, 8dp end) and starts with no
                // elevation.
                agentBinding.titleText.text = getString(ResourceIds2.coBorrowerTabTitle);
                agentBinding.nameText.text = secondBorrower?.fullName;
                var secondLayoutParams = (agentBinding.voieCardView.layoutParams as? LinearLayout.LayoutParams)
                    ?.apply {
                        marginStart = 4f.dpToPx(this@VOIEActivity.resources);
                        marginEnd = 8f.dpToPx(this@VOIEActivity.resources);
                        topMargin = 8f.dpToPx(this@VOIEActivity.resources);
                        bottomMargin = 8f.dpToPx(this@VOIEActivity.resources);
                    };
                if (secondLayoutParams != null) agentBinding.voieCardView.layoutParams;
                agentBinding.voieCardView.elevation = 0f;
                secondBorrower?.let {
                    agentBinding.avatar.setInitialsState(it.firstName, "", it.lastName)
                }
            }
        }.apply { attach() };
        // Selection and unselection restyle the tab by re-binding its custom view: selection sets bold
        // and elevation, unselection sets regular and zero elevation.
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit;

            // The custom view is bound again on every event instead of being cached; a tab without
            // a customView is left alone.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val agentTabBinding = tab?.customView?.let { Agent.bind(it) };
                agentTabBinding?.nameText?.typeface = this@VOIEActivity.boldTypeface;
                agentTabBinding?.voieCardView?.applyCardElevation();
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val agentTabBinding = tab?.customView?.let { Agent.bind(it) };
                agentTabBinding?.nameText?.typeface = this@VOIEActivity.regularTypeface;
                agentTabBinding?.voieCardView?.elevation = 0f;
            }
        }.also { binding.tabLayout.addOnTabSelectedListener(it) };
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // When both extras are present, VOIE_LOAN_APP_ID wins. When neither is present, the
        // finishing dialog is shown, but layout and observer setup still run.
        val loanId = intent.extras?.getParcelableCompat("VOIE_LOAN_ID", LoanKey::class.java);
        val loanAppId = intent.extras?.getParcelableCompat("VOIE_LOAN_APP_ID", LoanKey::class.java);
        if (loanAppId != null) borrowerViewModel.setOwnerId(loanAppId);
        else if (loanId != null) borrowerViewModel.setOwnerId(loanId);
        else this.showErrorDialog(getString(ResourceIds2.voieLoadError));
        binding = VoieActivityBinding.inflate(layoutInflater);
        this.setContentView(binding.root);
        setSupportActionBar(binding.appBar.toolbar);
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setTitle(getString(ResourceIds2.voieTitle));
        // Every borrower emission rebuilds the pager and the tabs through showBorrowers.
        borrowerViewModel.borrowers.observe(this) { this.showBorrowers(it) };
        // VOIEError keeps the screen open and VOIEBreakingError closes it on dismissal; any other
        // state is ignored here.
        borrowerViewModel.observeOrderState(-1, this) {
            when (it) {
                is VOIEStateData.VOIEError -> this.showErrorMessage(it.msg);
                is VOIEStateData.VOIEBreakingError -> this.showErrorDialog(it.msg);
                else -> Unit
            }
        }
    }
}
