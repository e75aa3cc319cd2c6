/*
 * Drives a paged form screen: a ViewPager shows one child fragment per page of the current phase,
 * and the activity-scoped AppViewModel holds the form, the page counter and the phase counter.
 * Navigation flows one way. Swipes and the clickable text views call setPage, which validates and
 * resolves visible pages and then writes the counter. The counter observer then moves the pager
 * and refreshes the progress bar and buttons. Deep-link query values are held in pending fields by
 * onViewCreated and applied once when a subclass calls onFormLoaded.
 */
package com.ralmetia.forms.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import app.ui.binding.PagerLayoutBinding
import app.di.ScreenVisitor
import app.form.AppViewModel
import app.form.LoanForm
import app.logging.AppLogger
import app.loans.DepthPageTransformer
import app.graphql.ResourceIds
import app.util.StringHelpers.isInteger
import app.dropdown.ValidatorRegistry

abstract class AbstractCustomFormFragment : SNFragment() {

    protected lateinit var binding: PagerLayoutBinding
    private var inReviewMode: Boolean = false
    /**
     * Must be set before any navigation, because isPageValid reads it on every forward move.
     */
    lateinit var validationManager: ValidatorRegistry
    open val isBackNavigationEnabled: Boolean = true
    /**
     * Deep-link targets captured in onViewCreated and consumed once by onFormLoaded; they are not
     * read again when the view is restored from saved state.
     */
    private var pendingPageNumber: Int? = null
    private var pendingPhaseNumber: Int? = null
    private var pendingSetKey: String? = null
    private var pendingSetValue: String? = null

    /**
     * Throws IllegalArgumentException unless the host is an SNAppCompatActivity, so every use of
     * this property requires that host.
     */
    private val hostActivity: SNAppCompatActivity
        get() = (requireActivity() as? SNAppCompatActivity) ?: throw IllegalArgumentException("Fragment created on wrong activity")

    /**
     * Activity-scoped, so the form and both counters outlive this fragment's view and are shared
     * with other fragments of the same activity.
     */
    val formViewModel: AppViewModel by activityViewModels()

    companion object {}

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this@AbstractCustomFormFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = CustomFormAdapter(childFragmentManager)

        if (savedInstanceState == null) {
            val deepLink = hostActivity.intent.data
            if (deepLink != null) {
                val pageParamStr = deepLink.getQueryParameter("page_number") ?: ""
                // Blank or non-integer values are ignored, leaving the pending page null.
                if (!pageParamStr.isBlank() && pageParamStr.isInteger()) {
                    pendingPageNumber = pageParamStr.toInt()
                }

                val phaseParamStr = deepLink.getQueryParameter("phase_number") ?: ""
                if (!phaseParamStr.isBlank() && phaseParamStr.isInteger()) {
                    pendingPhaseNumber = phaseParamStr.toInt()
                }

                pendingSetKey = deepLink.getQueryParameter("set_key")
                // If set_value is absent, set_valuer is used instead.
                pendingSetValue = deepLink.getQueryParameter("set_value") ?: deepLink.getQueryParameter("set_valuer")
            }
        }

        // A pending page of 123 replaces this screen with ProfileActivity and returns before the
        // pager is set up.
        if (pendingPageNumber == 123) {
            startActivity(Intent(hostActivity, ProfileActivity::class.java))
            hostActivity.finish()
            return
        }

        binding.pager.setPageTransformer(true, DepthPageTransformer())
        binding.pager.adapter = adapter
        // Only user swipes reach setPage, so they are validated like button presses.
        binding.pager.addOnPageChangeListener(SettledPageListener(::setPage))
        // The pager does not restore its own position; the view-model counter sets it instead.
        binding.pager.setSaveFromParentEnabled(false)

        binding.titleText.setOnClickListener { handleBackPress() }
        binding.statusText.setOnClickListener { goToNextPage() }
        binding.subtitleText.setOnClickListener { goToNextPage() }

        // Each new view starts at page 0 of phase 0 until the form observer or onFormLoaded moves
        // it.
        formViewModel.postCounter(0)
        formViewModel.postOtherCounter(0)

        formViewModel.observeForm(viewLifecycleOwner) { form ->
            AppLogger.printer.print("Form attached")
            // Page count is the size of the current phase; a null form gives zero pages.
            adapter.setPageCount(form?.getPhaseSize(formViewModel.otherCounterOrZero) ?: 0)
            setPage(formViewModel.counterOrZero)
        }

        // Every counter value written by setCounter lands here, which moves the pager and
        // refreshes progress and buttons.
        formViewModel.observeCounter(viewLifecycleOwner) { index ->
            binding.pager.setCurrentItem(index)
            updateProgress(index)
        }
    }

    protected fun setPage(newPage: Int) {
        var safeTarget = newPage
        val currentPageVal = formViewModel.counterBoxed
        val formInstance = formViewModel.form
        AppLogger.printer.print("PAGE_LOG: Requesting navigation: $currentPageVal -> $newPage")

        // A target of 0, a missing counter or an unchanged page skips validation and goes straight
        // to the counter.
        if (safeTarget != 0 && currentPageVal != null && currentPageVal != safeTarget) {
            if (formInstance != null && safeTarget < currentPageVal) {
                AppLogger.printer.print("PAGE_LOG: Navigating to previous valid page")
                // Backward moves need no validation. For example, current 5 and requested 3 passes
                // 4 to findPrevVisible, so hidden pages are skipped.
                safeTarget = formInstance.findPrevVisible(formViewModel.otherCounterOrZero, safeTarget + 1)
            } else if (formInstance != null && isPageValid(currentPageVal) && safeTarget > currentPageVal) {
                AppLogger.printer.print("PAGE_LOG: Navigating to next valid page")
                // Forward moves happen only if the current page validates. For example, current 3
                // and requested 4 passes 3 to findNextVisible.
                safeTarget = formInstance.findNextVisible(formViewModel.otherCounterOrZero, safeTarget - 1)
            } else {
                AppLogger.printer.print("PAGE_LOG: Validation failed")
                // The counter is set back to the current page, so the counter observer returns a
                // swiped pager to where it was.
                safeTarget = currentPageVal
            }
        } else {
            AppLogger.printer.print("PAGE_LOG: Skipping validation")
        }

        AppLogger.printer.print("PAGE_LOG: Navigating: $currentPageVal --> $safeTarget")
        formViewModel.setCounter(safeTarget)
    }

    /**
     * Subclasses call this with the loaded form. The pending values are copied and cleared first
     * so that they apply only once.
     */
    protected open fun onFormLoaded(form: LoanForm) {
        formViewModel.setForm(form)
        val targetSetKey = pendingSetKey
        val targetSetValue = pendingSetValue
        val targetPage = pendingPageNumber
        val targetPhase = pendingPhaseNumber

        pendingSetKey = null
        pendingPageNumber = null
        pendingPhaseNumber = null
        pendingSetValue = null

        // When a set_key is present, the value is written to the form before paging. The phase is
        // switched first so that the page lookup uses the target phase.
        if (targetSetKey != null && !targetSetKey.isBlank()) {
            form.putValue(targetSetKey, targetSetValue)
            if (targetPhase != null) {
                formViewModel.setOtherCounter(targetPhase)
            }
            if (targetPage != null) {
                // The requested page goes through findNextVisible, because writing the value may
                // have changed which pages are visible.
                setPage(form.findNextVisible(formViewModel.otherCounterOrZero, targetPage))
            }
        } else if (targetPage != null) {
            setPage(targetPage)
        }

        // Refreshes the UI directly, since setPage may not have run.
        updateProgress(formViewModel.counterOrZero)
    }

    private fun updateProgress(currentIndex: Int) {
        val phaseSize = formViewModel.form?.getPhaseSize(formViewModel.otherCounterOrZero) ?: 0
        val hasNext = formViewModel.form?.hasNextVisible(formViewModel.otherCounterOrZero, currentIndex) ?: false

        // INVISIBLE keeps the bar's layout space when a phase has fewer than two pages.
        if (phaseSize < 2) {
            binding.progressBar.visibility = View.INVISIBLE
        } else {
            binding.progressBar.visibility = View.VISIBLE
            // For example, index 2 of a 5-page phase gives (3 / 5) × 100 = 60.
            binding.progressBar.progress = ((currentIndex + 1).toDouble() / phaseSize * 100).toInt()
        }

        // statusText is the next action while visible pages remain or no form is loaded;
        // subtitleText replaces it on the last page.
        if (phaseSize == 0 || hasNext) {
            binding.subtitleText.visibility = View.GONE
            binding.statusText.visibility = View.VISIBLE
        } else {
            if (inReviewMode && binding.footer.visibility != View.VISIBLE) {
                binding.subtitleText.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.VISIBLE
                binding.statusText.visibility = View.GONE
            }
        }
    }

    private fun handleBackPress() {
        navigateBack()
    }

    fun navigateBack() {
        val pageIndex = formViewModel.counterOrZero
        // Back on the first page closes the activity.
        if (pageIndex == 0) {
            hideKeyboard()
            hostActivity.finish()
        } else if (binding.footer.visibility == View.VISIBLE) {
            binding.footer.visibility = View.GONE
            binding.footerText.visibility = View.GONE
            binding.pager.visibility = View.VISIBLE
            setPage(pageIndex)
        } else {
            formViewModel.form?.let { loadedForm ->
                setPage(loadedForm.findPrevVisible(formViewModel.otherCounterOrZero, pageIndex))
            }
        }
    }

    /**
     * The first call swaps the pager for the footer. A second call, with the footer already
     * visible, hands the form to onFormIncomplete.
     */
    private fun showReviewPage() {
        formViewModel.form?.let { loadedForm ->
            if (binding.footer.visibility == View.VISIBLE) {
                onFormIncomplete(loadedForm)
            } else {
                hideKeyboard()
                binding.pager.visibility = View.GONE
                binding.footer.visibility = View.VISIBLE
                binding.footerText.visibility = View.VISIBLE
                onReviewPageReached(ResourceIds.finalReviewPage, loadedForm)
                updateProgress(formViewModel.counterOrZero)
            }
        }
    }

    protected open fun onReviewPageReached(finalReviewPage: Int, form: LoanForm) {
        // Base implementation does nothing
    }

    fun goToNextPage() {
        val pageIndex = formViewModel.counterOrZero
        // An invalid page, or no form, leaves the click with no effect.
        if (isPageValid(pageIndex)) {
            formViewModel.form?.let { loadedForm ->
                if (!loadedForm.hasNextVisible(formViewModel.otherCounterOrZero, pageIndex)) {
                    if (inReviewMode) {
                        showReviewPage()
                    } else {
                        onFormIncomplete(loadedForm)
                    }
                } else {
                    // setPage validates the current page again, because this is a forward move.
                    setPage(loadedForm.findNextVisible(formViewModel.otherCounterOrZero, pageIndex))
                }
            }
        }
    }

    protected fun isPageValid(currentPage: Int): Boolean {
        val activeForm = formViewModel.form ?: return false

        // An empty registry passes without calling onPageValidated.
        if (validationManager.isEmpty) {
            return true
        }

        val isValid = validationManager.validate(currentPage)
        // The hook runs after every real validation, whether the page passed or failed.
        onPageValidated(activeForm)
        return isValid
    }

    protected abstract fun onPageValidated(form: LoanForm)

    protected abstract fun onFormIncomplete(form: LoanForm)

    // Forwards a page selection only when it follows a user drag that settled
    class SettledPageListener(
        private val pageChangeHandler: (Int) -> Unit
    ) : ViewPager.OnPageChangeListener {
        private var userDragged: Boolean = false
        // -1 matches no ViewPager state, so the first transition cannot count as a drag.
        private var lastScrollState: Int = -1

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // No action needed for scroll offset
        }

        override fun onPageScrollStateChanged(state: Int) {
            // onPageSelected fires during settling, so the flag covers exactly DRAGGING→SETTLING
            // up to SETTLING→IDLE. A programmatic setCurrentItem from the counter observer never
            // starts with DRAGGING, so its selection is not fed back into setPage.
            if (lastScrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
                userDragged = true
            } else if (lastScrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
                userDragged = false
            }
            lastScrollState = state
        }

        override fun onPageSelected(position: Int) {
            if (userDragged) {
                pageChangeHandler(position)
            }
        }
    }
}
