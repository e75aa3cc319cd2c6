/*
 * Shows one loan's details: the loan guid comes from the launching intent, LoanViewModel loads the
 * loan, and each loanLiveData emission rebuilds the screen through bindLoanState. Archived loans
 * get a compact badge view with a share action. Other loans show the full content, may load
 * dynamic letters, and observe transactionsLiveData, whose emissions drive bindLoanDetails
 * (borrower header, milestone rows, related contacts) and bindLoanCounts (partner task counts).
 * The flags initialLoad and loadingPending let the letters stream and the transactions stream
 * together decide when the skeleton placeholder is dropped. Taps open letter web views, the
 * progress and requested-documents screens, or a contact sheet or page.
 */
package com.ralmetia.loans.client.activities

import app.loan.list.ContactAdapter
import app.loan.list.LetterListAdapter
import android.app.Application
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.common.theme.AnimatorIds
import app.common.theme.DrawableIds
import app.common.theme.StringIds
import app.session2.EnvironmentManager
import app.di.ScreenVisitor
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.ui.binding.FeedScreenBinding
import layouts.ProgressRowBinding
import app.loan2.Loan
import app.loan2.LoanDetailV2
import app.loan2.LoanKey
import app.loan2.LoanRelatedContact
import app.loan2.DynamicLetter
import app.api.ServiceProvider
import app.graphql.ResourceIds2
import app.loans3.LoanType
import app.util.DateFormats
import app.util.DateParser
import app.util.EnumLookup
import app.util.TruthyValues
import app.util.toIntOrZero
import app.util.applyColorScheme
import app.util.hide as hideView
import app.util.makeInvisible
import app.util.setSystemBarsColor
import app.util.showLongToast
import app.util.show as showView
import app.loans.ui.LoanViewModel

class LoanDetailsV2 : SNAppCompatActivity() {
    @Inject
    lateinit var snServiceProvider: ServiceProvider

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var envCache: EnvironmentManager

    /**
     * Obtained through the androidx viewModels delegate, so the same LoanViewModel instance is
     * kept across configuration changes of this activity.
     */
    private val viewModel by viewModels<LoanViewModel>()
    /**
     * Replaced by bindLetters for every non-empty letter list; it is never read before that
     * assignment.
     */
    private lateinit var letterAdapter: LetterListAdapter
    /**
     * Replaced on every bindLoanDetails call, so the contact list always reflects the latest
     * transactions value.
     */
    private lateinit var docsAdapter: ContactAdapter
    private lateinit var binding: FeedScreenBinding
    /**
     * Non-null only while the skeleton is showing; setLoading(false) restores the original views
     * and clears it, so a second false call leaves it untouched.
     */
    private var skeletonLayout: SkeletonLayout? = null
    /**
     * True while letters are still expected, and false when this loan has none to wait for.
     * onLoanChanged hides the skeleton only once this is false.
     */
    private var initialLoad = true
    /**
     * True while transaction details are still expected; bindLetters hides the skeleton only once
     * this is false. For a flagged loan whose transactions arrive first, loadingPending becomes
     * false but initialLoad is still true, so the skeleton stays until the letters arrive.
     */
    private var loadingPending = true

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before every later step that touches
        // its views.
        binding = FeedScreenBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.rootLayout)
        val closeDesc = getString(ResourceIds2.loan_details_title)
        createToolbar().setTitle(closeDesc).setCloseListener {
            onBackClicked()
        }.bindToolbar()
        showView(binding.headerBinding.dividerView)
        setSystemBarsColor()
        (app as GlobalApplication).onActivityCreated()
        // The skeleton is shown before any load starts, so the screen never appears
        // half-populated.
        setLoading(true)
        // A missing extra becomes an empty guid; the same value fills both id slots of the
        // LoanKey, and sharing is skipped later when it is blank.
        val loanGuid: String = intent.getStringExtra(LOAN_GUID_EXTRA) ?: ""
        val loanKey = LoanKey(LoanType.LOAN, loanGuid, loanGuid)
        viewModel.loadLoan(loanKey, true)
        viewModel.loanLiveData.observe(this) { loan ->
            bindLoanState(loanGuid, loan)
        }

        // A pull to refresh reloads the same key; the spinner stops when a later setLoading(false)
        // calls setRefreshing(false).
        binding.refreshLayout.apply {
            applyColorScheme()
            setOnRefreshListener { refreshLoan(loanKey) }
        }
    }

    private fun onBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * A null loan is ignored, which leaves the screen in whatever loading state it already had.
     */
    private fun bindLoanState(loanGuid: String, loan: Loan?) {
        if (loan == null) {
            return
        }
        if (loan.isArchived()) {
            setLoading(false)
            showView(binding.badgeGroup)
            hideView(binding.contentGroup)
            hideView(binding.headerLayout)
            // The name is split on spaces, so "Ana Maria Lopez" gives initials from "Ana" and
            // "Lopez", a one-word name serves as both parts, and a missing contact yields "No" and
            // "Name".
            val fullName = loan.firstPartyContact?.fullName ?: "No Name"
            val names = fullName.split(" ")
            val firstName = names.first()
            val lastName = names.last()
            binding.profileAvatar.setInitialsState(
                    firstName,
                    "",
                    lastName
            )
            binding.actionText.text = fullName
            // The loan identifier is parsed as a date and shown as an upper-case dotted month
            // inside loan_date_label.
            val finishedMonth = DateParser.parseDate(loan.identifier)
            val formattedMonth = DateFormats.formatDottedMonth(finishedMonth).uppercase()
            binding.secondaryText.text = applicationContext.getString(ResourceIds2.loan_date_label, formattedMonth)
            binding.menuButton.innerText = getString(ResourceIds2.menu_button_label)
            binding.menuButton.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableIds.menu_button_icon, null))
            binding.menuButton.setOnClickListener {
                onLoanShareClicked(loanGuid, it)
            }
            if (userPermissions.isEnabled("sn_watermark_enabled")) {
                showView(binding.menuIcon)
            } else {
                hideView(binding.menuIcon)
            }
        } else {
            // Every non-archived emission, including one after a refresh, resets both flags and
            // shows the skeleton again, so the two streams start their wait anew.
            hideView(binding.badgeGroup)
            showView(binding.contentGroup)
            showView(binding.headerLayout)
            loadingPending = true
            initialLoad = true
            setLoading(true)
            // Old observers are removed before a new one is added, so repeated loan emissions
            // never stack letter callbacks on itemsLiveData.
            if (userPermissions.isEnabled("view_dynamic_letters_from_mobile_loan") && loan.isFlagged) {
                showView(binding.emptyGroup)
                viewModel.loadTransactions(LoanKey(LoanType.LOAN, loanGuid, loanGuid))
                viewModel.itemsLiveData.removeObservers(this)
                viewModel.itemsLiveData.observe(this) { letters ->
                    bindLetters(letters)
                }
                binding.bottomRow.setOnClickListener { v ->
                    openLoanLetters(loanGuid, v)
                }
            } else {
                // No letters will be loaded, so the transactions stream alone ends the loading
                // state.
                initialLoad = false
                hideView(binding.emptyGroup)
            }
            // bindLoanCounts may later hide detailsGroup again when the task total is zero.
            if (!loan.isLocked) {
                hideView(binding.detailsGroup)
            } else {
                showView(binding.detailsGroup)
            }
            // bindLoanDetails may later override this when the milestone list is known.
            if (!loan.isEligible) {
                hideView(binding.footerGroup)
            } else {
                showView(binding.footerGroup)
            }
            if (userPermissions.isEnabled("sn_watermark_enabled")) {
                showView(binding.placeholderIcon)
            } else {
                hideView(binding.placeholderIcon)
            }
        }
        // Same replace-then-observe pattern as for letters, so each loan emission leaves exactly
        // one transactions observer.
        if (!loan.isArchived()) {
            viewModel.transactionsLiveData.removeObservers(this)
            viewModel.transactionsLiveData.observe(this) {
                onLoanChanged(it)
            }
        }
    }

    /**
     * Both binders read transactionsLiveData.value directly rather than this argument.
     */
    private fun onLoanChanged(LoanUpdate: LoanDetailV2?) {
        if (!initialLoad) {
            setLoading(false)
        }
        loadingPending = false
        bindLoanDetails()
        bindLoanCounts()
    }

    private fun bindLetters(letters: List<DynamicLetter>) {
        if (!loadingPending) {
            setLoading(false)
        }
        initialLoad = false
        // An empty list hides the letters section; otherwise a fresh adapter gets the letters in
        // newest-first order.
        if (letters.isEmpty()) {
            hideView(binding.emptyGroup)
        } else {
            letterAdapter = LetterListAdapter(this)
            val sortedLetters: List<DynamicLetter> = letters.sortedWith(LetterDateComparator())
            // Only the two newest letters are listed
            val sliced: List<DynamicLetter> = if (sortedLetters.size > 2) sortedLetters.subList(0, 2) else sortedLetters
            letterAdapter.setLetters(sliced)
            binding.itemsList.layoutManager = LinearLayoutManager(this)
            binding.itemsList.adapter = letterAdapter
            // Each new adapter gets its own click subscription, registered with the activity's
            // disposables.
            addDisposable(
                    letterAdapter.clicks.subscribe { letter -> onLetterSelected(letter) }
            )
        }
    }

    private fun onLetterSelected(letter: DynamicLetter) {
        openLetter(letter)
    }

    private fun openLetter(letter: DynamicLetter) {
        val intent = Intent(applicationContext, DynamicLetterWebViewActivity::class.java)
        // The route is the environment name followed by the letter and artifact guids, for example
        // "env/letters/L1/artifact/A1".
        val path = envCache.getEnvName() + "/letters/" + letter.letterGuid + "/artifact/" + letter.artifactGuid
        intent.putExtra("route", path)
        startActivity(intent)
    }

    private fun openLoanLetters(loanGuid: String, v: View) {
        val intent = Intent(applicationContext, DynamicLetterWebViewActivity::class.java)
        // Opens the loan-wide letters route in the same web view activity.
        val path = envCache.getEnvName() + "/letters/loan/" + loanGuid
        intent.putExtra("route", path)
        startActivity(intent)
    }

    private fun refreshLoan(loanKey: LoanKey) {
        viewModel.loadLoan(loanKey, true)
    }

    private fun scrollToLetters(v: View) {
        // Scrolls so the footer title's y position, which is relative to its parent, sits at the
        // top of the scroll container.
        binding.scrollContainer.smoothScrollTo(0, binding.footerTitle.y.toInt())
    }

    private fun openLoanProgress(v: View) {
        val intent = Intent(this, LoanProgressActivity::class.java)
        // Passes the current loan's metadata, or null when no loan value is held yet.
        intent.putExtra("abstract_loan_id", (viewModel.loanLiveData.value as Loan?)?.metadata)
        startActivity(intent)
    }

    private fun onContactSelected(contact: LoanRelatedContact) {
        openContact(contact)
    }

    private fun openContact(contact: LoanRelatedContact) {
        // The subtitle text picks the contact type; any unmapped or null subtitle falls back to
        // APP_USER.
        val typeMap = mapOf(
                "Borrower" to ContactType.APP_USER,
                "Buyer's Agent" to ContactType.PARTNER,
                "Seller's Agent" to ContactType.PARTNER,
                "Loan Officer" to ContactType.SERVICER
        )
        val type = typeMap[contact.subtitle] ?: ContactType.APP_USER
        val contactId = ContactId(
                type,
                contact.modelGuid ?: "",
                contact.modelId
        )
        // Only app users can open in the bottom sheet, and only when that permission is on;
        // partners and servicers always go to the full contact page.
        if (userPermissions.isContactSheetEnabled() && contactId.contactType == ContactType.APP_USER) {
            val contactBottomSheet = ContactBottomSheet.newInstanceFromId(contactId)
            contactBottomSheet.show(supportFragmentManager, "ContactBottomSheet")
        } else {
            val intent = Intent(this, ContactPageActivity::class.java)
            intent.putExtra("CONTACT_ID", contactId)
            startActivity(intent)
        }
    }

    private fun onLoanShareClicked(loanGuid: String, v: View) {
        // A blank guid sends no request.
        if (loanGuid.isBlank()) {
            return
        }
        // Results are observed on the main thread so the toast can touch the UI; failures are
        // printed and logged, with nothing shown to the user.
        val observable = snServiceProvider.getGatewayService().shareLoan(loanGuid)
        addDisposable(
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ showShareToast() }) { throwable ->
                            handleShareError(throwable)
                        }
        )
    }

    private fun showShareToast() {
        val successMsg = getString(ResourceIds2.request_success_message)
        showLongToast(successMsg)
    }

    private fun handleShareError(throwable: Throwable) {
        throwable.printStackTrace()
        errorLogger.logError(throwable)
    }

    /**
     * Switching between skeleton and content: true shows a shimmering skeleton (1200 ms, corner
     * radius 75) and makes the refresh layout invisible but still laid out; false reverses both
     * and stops the refresh spinner.
     */
    private fun setLoading(loading: Boolean) {
        if (!loading) {
            hideView(binding.skeletonLayout)
            val swipeRefresh = binding.refreshLayout
            showView(swipeRefresh)
            swipeRefresh.setRefreshing(false)
            skeletonLayout?.showOriginal()
            skeletonLayout = null
        } else {
            showView(binding.skeletonLayout)
            makeInvisible(binding.refreshLayout)
            skeletonLayout = binding.skeletonLayout
            skeletonLayout?.shimmerDurationInMillis = 1200L
            skeletonLayout?.maskCornerRadius = 75F
            skeletonLayout?.showSkeleton()
        }
    }

    /**
     * Null counts become 0 through toIntOrZero, and a zero total hides the details group. With a
     * total of 5 and 3 complete, incomplete is 2, so the pending color is used, arrowLabel shows
     * 2, titleText shows 3 and captionText gets 3 and 5.
     */
    private fun bindLoanCounts() {
        val loanUpdate = viewModel.transactionsLiveData.value
        val totalMilestones = loanUpdate?.partnerTaskCount?.total
        val completeTasks = loanUpdate?.partnerTaskCount?.complete
        val totalInt = totalMilestones.toIntOrZero()
        val completeInt = completeTasks.toIntOrZero()
        if (totalInt == 0) {
            hideView(binding.detailsGroup)
        } else {
            val incomplete = totalInt - completeInt
            if (incomplete != 0) {
                binding.footnoteText.setTextColor(ContextCompat.getColor(applicationContext, StringIds.card_title))
                val alertColor = ContextCompat.getColor(applicationContext, StringIds.pending)
                binding.arrowLabel.setTextColor(alertColor)
                binding.arrowIcon.setColorFilter(alertColor)
                binding.arrowIcon.backgroundTintList = ColorStateList.valueOf(alertColor)
            } else {
                val neutralColor = ContextCompat.getColor(applicationContext, StringIds.inactive)
                binding.footnoteText.setTextColor(neutralColor)
                binding.arrowLabel.setTextColor(neutralColor)
                binding.arrowIcon.setColorFilter(neutralColor)
                binding.arrowIcon.backgroundTintList = ColorStateList.valueOf(neutralColor)
            }
            binding.arrowLabel.text = applicationContext.getString(ResourceIds2.count_label, incomplete.toString())
            if (completeInt != 0) {
                binding.subtitleText.setTextColor(ContextCompat.getColor(applicationContext, StringIds.card_title))
                val primaryColor = ContextCompat.getColor(applicationContext, StringIds.highlight)
                binding.titleText.setTextColor(primaryColor)
                binding.topImage.setColorFilter(primaryColor)
                binding.topImage.backgroundTintList = ColorStateList.valueOf(primaryColor)
            } else {
                val neutralColor = ContextCompat.getColor(applicationContext, StringIds.inactive)
                binding.subtitleText.setTextColor(neutralColor)
                binding.titleText.setTextColor(neutralColor)
                binding.topImage.setColorFilter(neutralColor)
                binding.topImage.backgroundTintList = ColorStateList.valueOf(neutralColor)
            }
            binding.titleText.text = applicationContext.getString(ResourceIds2.count_label, completeInt.toString())
            binding.captionText.text = applicationContext.getString(ResourceIds2.progress_label, completeInt.toString(), totalMilestones.toString())
            // A localized config value, read through TruthyValues, decides whether the thumbnail
            // shows and which handler a tap on the group runs.
            if (TruthyValues.isTruthy(localizedStrings.getString("are_loan_docs_visible_for_partner"))) {
                showView(binding.thumbnailImage)
                binding.detailsGroup.setOnClickListener { openRequestedDocs(it) }
            } else {
                binding.detailsGroup.setOnClickListener { onEmptyClick(it) }
                hideView(binding.thumbnailImage)
            }
        }
    }

    /**
     * Set as the click target when documents are not visible; it takes no action.
     */
    private fun onEmptyClick(v: View) {
    }

    private fun openRequestedDocs(v: View) {
        val intent = Intent(this, RequestedDocsActivity::class.java)
        intent.putExtra("abstract_loan_id", (viewModel.loanLiveData.value as Loan?)?.metadata)
        // Opens the requested-documents screen for this loan's metadata with the current-user flag
        // set to false.
        intent.putExtra("FOR_CURRENT_USER_PARAM", false)
        startActivity(intent)
    }

    /**
     * The header comes from the primary borrower, and empty names fall back to blank initials and
     * "No Name"; the date again comes from the loan identifier.
     */
    fun bindLoanDetails() {
        val loanUpdate = viewModel.transactionsLiveData.value
        val firstName = loanUpdate?.primaryBorrower?.firstName ?: ""
        val lastName = loanUpdate?.primaryBorrower?.lastName ?: ""
        binding.profileAvatar.setInitialsState(
                firstName,
                "",
                lastName
        )
        binding.actionText.text = loanUpdate?.primaryBorrower?.fullName ?: "No Name"
        val loan = viewModel.loanLiveData.value
        val loanNumber = loan?.identifier
        val loanDate = DateParser.parseDate(loanNumber)
        val formattedMonth = DateFormats.formatDottedMonth(loanDate).uppercase()
        binding.secondaryText.text = applicationContext.getString(ResourceIds2.loan_date_label, formattedMonth)
        binding.headerLayout.setOnClickListener {
            scrollToLetters(it)
        }

        val milestones = loanUpdate?.milestones
        // Only a non-null empty list hides the footer. A null list still shows it, with the single
        // fallback row below.
        if (milestones != null && milestones.isEmpty()) {
            hideView(binding.footerGroup)
        } else {
            showView(binding.footerGroup)
            // Index of the last complete milestone, or -1 when none is complete. For [done, done,
            // open, open] it is 1, giving a complete count of 2; with a null list the count is the
            // string "0".
            val completedMilestoneIndex = milestones?.indexOfLast { it.isComplete }
            val completeCount = completedMilestoneIndex?.plus(1) ?: "0"
            val totalMilestones = milestones?.size
            binding.footerText.text = applicationContext.getString(ResourceIds2.progress_label, completeCount, totalMilestones.toString())
            binding.footerRow.removeAllViews()
            val inflater = LayoutInflater.from(this)
            // This row is used only by the fallback branch with no completed milestone.
            val bindingRow = ProgressRowBinding.inflate(inflater)
            if (milestones != null && completedMilestoneIndex != null && completedMilestoneIndex != -1) {
                // If the last complete milestone is the final one, the previous milestone (if any)
                // is drawn as completed and the final one as current. For three milestones all
                // done, the index is 2, so rows are drawn for indexes 1 and 2.
                if (completedMilestoneIndex + 1 == milestones.size) {
                    val previousMilestoneIndex = completedMilestoneIndex - 1
                    if (previousMilestoneIndex >= 0) {
                    val prevBinding = ProgressRowBinding.inflate(inflater)
                    prevBinding.milestoneName.text = milestones[previousMilestoneIndex].name
                    prevBinding.milestoneName.setTypeface(ResourcesCompat.getFont(
                        applicationContext,
                        AnimatorIds.completed_milestone_font
                    ))
                    showView(prevBinding.completedIcon)
                    hideView(prevBinding.currentIndicator)
                    prevBinding.statusLabel.text = getString(ResourceIds2.completed_label)
                    hideView(prevBinding.stepText)
                    // With exactly two milestones the previous row is the first one, so it gets no
                    // top connector.
                    if (milestones.size != 2) {
                        showView(prevBinding.topConnector)
                    }
                    showView(prevBinding.bottomConnector)
                    binding.footerRow.addView(prevBinding.root)
                    }
                    val currentMilestoneIndex = completedMilestoneIndex
                    val currentBinding = ProgressRowBinding.inflate(inflater)
                    currentBinding.milestoneName.text = milestones[currentMilestoneIndex].name
                    currentBinding.milestoneName.setTypeface(ResourcesCompat.getFont(
                        applicationContext,
                        AnimatorIds.current_milestone_font
                    ))
                    hideView(currentBinding.completedIcon)
                    showView(currentBinding.currentIndicator)
                    showView(currentBinding.stepText)
                    currentBinding.statusLabel.text = getString(ResourceIds2.completed_label)
                    currentBinding.stepText.text = getString(ResourceIds2.step_label, totalMilestones.toString(), totalMilestones.toString())
                    showView(currentBinding.topConnector)
                    hideView(currentBinding.bottomConnector)
                    currentBinding.currentIndicator.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(applicationContext, StringIds.highlight)
                    )
                    currentBinding.stepText.setTextColor(ContextCompat.getColor(applicationContext, StringIds.highlight))
                    binding.footerRow.addView(currentBinding.root)
                } else {
                    val completedIndex = completedMilestoneIndex
                    val completedBinding = ProgressRowBinding.inflate(inflater)
                    completedBinding.milestoneName.text = milestones[completedIndex].name
                    completedBinding.milestoneName.setTypeface(ResourcesCompat.getFont(
                        applicationContext,
                        AnimatorIds.completed_milestone_font
                    ))
                    showView(completedBinding.completedIcon)
                    hideView(completedBinding.currentIndicator)
                    completedBinding.statusLabel.text = getString(ResourceIds2.completed_label)
                    hideView(completedBinding.stepText)
                    // The first milestone has nothing above it, so its top connector stays hidden.
                    if (completedIndex != 0) {
                        showView(completedBinding.topConnector)
                    }
                    showView(completedBinding.bottomConnector)
                    binding.footerRow.addView(completedBinding.root)
                    val nextIndex = completedIndex + 1
                    val nextBinding = ProgressRowBinding.inflate(inflater)
                    nextBinding.milestoneName.text = milestones[nextIndex].name
                    nextBinding.milestoneName.setTypeface(ResourcesCompat.getFont(
                        applicationContext,
                        AnimatorIds.current_milestone_font
                    ))
                    hideView(nextBinding.completedIcon)
                    showView(nextBinding.currentIndicator)
                    showView(nextBinding.stepText)
                    nextBinding.statusLabel.text = getString(ResourceIds2.upcoming_label)
                    nextBinding.stepText.text = getString(ResourceIds2.step_label, (completedIndex + 2).toString(), totalMilestones.toString())
                    showView(nextBinding.topConnector)
                    showView(nextBinding.bottomConnector)
                    binding.footerRow.addView(nextBinding.root)
                }
            } else {
                // No milestone is complete, or the list is null: one row shows the first milestone
                // as step 1, with no top connector; its name is null when there is no first item.
                bindingRow.milestoneName.text = milestones?.firstOrNull()?.name
                bindingRow.milestoneName.setTypeface(ResourcesCompat.getFont(
                    applicationContext,
                    AnimatorIds.current_milestone_font
                ))
                hideView(bindingRow.completedIcon)
                showView(bindingRow.currentIndicator)
                showView(bindingRow.stepText)
                bindingRow.stepText.text = getString(ResourceIds2.step_label, "1", totalMilestones.toString())
                bindingRow.statusLabel.text = getString(ResourceIds2.upcoming_label)
                hideView(bindingRow.topConnector)
                showView(bindingRow.bottomConnector)
                binding.footerRow.addView(bindingRow.root)
            }
            // The progress row opens the full loan progress screen.
            binding.extraRow.setOnClickListener { v ->
                openLoanProgress(v)
            }
        }

        // A new adapter and click subscription are made on each call; the related contacts are
        // passed on as-is, even when null.
        docsAdapter = ContactAdapter(this)
        binding.footerList.layoutManager = LinearLayoutManager(this)
        binding.footerList.adapter = docsAdapter
        docsAdapter.setContacts(loanUpdate?.relatedContacts)
        addDisposable(
                docsAdapter.clickSubject.subscribe { contact ->
                    onContactSelected(contact)
                }
        )
    }

    // Orders letters newest first
    private class LetterDateComparator : Comparator<DynamicLetter> {
        /**
         * The arguments are swapped, so later createdAt values sort first; because compareValues
         * ranks null lowest, letters without a date end up last.
         */
        override fun compare(left: DynamicLetter, right: DynamicLetter): Int {
            val leftDate = left.createdAt
            val rightDate = right.createdAt
            return compareValues(rightDate, leftDate)
        }
    }

    companion object {
        /**
         * Intent extra key for the loan guid; getLoanGuidKey exposes it so launching code can
         * store the guid under the key this activity reads.
         */
        private const val LOAN_GUID_EXTRA = "LOAN_DETAILS_LOAN_GUID"

        fun getLoanGuidKey(): String = LOAN_GUID_EXTRA
    }
}
