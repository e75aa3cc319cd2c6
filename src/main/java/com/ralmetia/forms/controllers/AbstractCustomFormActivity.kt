/*
 * Drives a paged loan form: a ViewPager shows the pages of the current phase, and every page move
 * passes through setPage, which validates before moving forward and writes the chosen page into
 * the view model's counter. A counter observer set up in onCreate then scrolls the pager and
 * refreshes the progress bar and labels. Deep-link query parameters wait in pending fields until
 * bindForm applies and clears them. Subclasses supply validation reactions, the end-of-form action
 * and the review page.
 */
package com.ralmetia.forms.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.dropdown.ValidatorRegistry
import app.form.AppViewModel
import app.form.CustomFormField
import app.form.LoanForm
import app.graphql.ColorResources
import app.graphql.ResourceIds
import app.loans.DepthPageTransformer
import app.logging.AppLogger
import app.text.StringUtils
import app.ui.binding.PagerLayoutBinding
import app.util.StringHelpers.isInteger
import app.util.ViewExtensions.hideKeyboard
import app.util.overrideTransitionDefaults
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity

/**
 * Main Form Activity, that contains the logic for showing a pager and form navigation
 */
abstract class AbstractCustomFormActivity : SNAppCompatActivity() {

    /**
     * Holds the form, the page counter and the phase ("other") counter; pages and phases are read
     * from here, not from the pager.
     */
    protected val viewModel: AppViewModel by viewModels()

    protected val currentForm: LoanForm?
        get() = viewModel.form

    protected lateinit var binding: PagerLayoutBinding
    /**
     * Deep-link values read in onCreate on a fresh start; they stay null until bindForm consumes
     * and clears them.
     */
    private var pendingSetKey: String? = null
    private var pendingSetValue: String? = null

    // for deep links, our destination to navigate to after loading the correct form
    private var pendingPage: Int? = null

    // for deep links, the destination phase
    private var pendingPhase: Int? = null
    /**
     * Nothing in this class assigns it, so it must be set before canLeavePage runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var validationManager: ValidatorRegistry

    // indicates we are showing the final review page
    private var reviewMode = false
    private val backEnabled: Boolean = true

    open val isBackEnabled: Boolean
        get() = backEnabled

    /**
     * Passes page selections to the handler only when they come from a user drag, using the
     * sequence of scroll states to tell drags from moves made in code.
     */
    class PageChangeListener(private val pageChangeHandler: (Int) -> Unit) :
        ViewPager.OnPageChangeListener {

        /**
         * Set on a dragging to settling change and cleared on settling to idle; a smooth move
         * started in code goes from idle to settling without dragging, so it leaves this false.
         */
        private var settling = false

        private var lastScrollState: Int = -1

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            if (settling) {
                pageChangeHandler(position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (lastScrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
                // 1 --> 2
                // the page handler only runs via this listener after a manual drag;
                // pages set in code call the handler themselves
                settling = true
            } else if (lastScrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
                settling = false
            }
            lastScrollState = state
        }
    }

    open fun onFormDefined(def: CustomFormField) {

    }

    /**
     * On page 0 it closes the activity; if the review footer is showing, it returns to the pager;
     * otherwise it moves to the previous visible page.
     */
    fun goBack() {
        val currentPage = viewModel.counterOrZero

        if (currentPage == 0) {
            currentFocus?.hideKeyboard()
            finish()
        } else if (binding.footer.visibility == View.VISIBLE) {
            // just show the pager
            binding.footer.visibility = View.GONE
            binding.footerText.visibility = View.GONE
            binding.pager.visibility = View.VISIBLE

            // just force a navigation as it won't change
            setPage(currentPage)
        } else {
            val form = viewModel.form ?: return
            val prevPage = form.findPrevVisible(viewModel.otherCounterOrZero, currentPage)
            setPage(prevPage)
        }
    }


    protected open fun onExitClick(v: View) {
        finish()
    }

    protected open fun onReviewPage(finalReviewPage: Int, form: LoanForm) {

    }

    /**
     * Validates the current page first and does nothing if that fails; when no visible page
     * follows, it ends the form through showReview or showFormSection instead of moving.
     */
    fun onNextPressed() {
        val currentPage = viewModel.counterOrZero

        val canMove = canLeavePage(currentPage)

        if (!canMove) {
            return

        }

        val form = viewModel.form ?: return
        if (!form.hasNextVisible(viewModel.otherCounterOrZero, currentPage)) {

            if (reviewMode) {
                showReview()
            } else {
                showFormSection(form)
            }
        } else {
            val nextPage = form.findNextVisible(viewModel.otherCounterOrZero, currentPage)
            setPage(nextPage)

        }
    }

    protected abstract fun onValidationResult(form: LoanForm)

    /**
     * Called when the form has no further visible page to move to.
     */
    protected abstract fun showFormSection(form: LoanForm)

    /**
     * when another screen want to navigate to a specific page.
     * the page will not navigate if it fails validation, unless we are going backward
     */
    protected fun setPage(newPage: Int) {
        val currentPage = viewModel.counterBoxed
        val form = viewModel.form
        AppLogger.printer.log("PAGE_LOG: Requesting navigation: $currentPage -> $newPage")

        // Moves to page 0, moves from an unset counter and moves to the same page skip validation;
        // backward moves and validated forward moves are adjusted through findPrevVisible or
        // findNextVisible. For example, at page 3, setPage(1) asks findPrevVisible from 2,
        // setPage(5) asks findNextVisible from 4, and if page 3 fails validation the counter is
        // written with 3 again.
        val destinationPage = if (newPage == 0 || currentPage == null || currentPage == newPage) {
            AppLogger.printer.log("PAGE_LOG: Skipping validation")
            newPage
        } else if (form != null && newPage < currentPage) {

            AppLogger.printer.log("PAGE_LOG: Navigating to previous valid page")
            // We're going back, so send back to the last valid page
            form.findPrevVisible(viewModel.otherCounterOrZero, newPage + 1)
        } else if (form != null && canLeavePage(currentPage) && newPage > currentPage) {

            AppLogger.printer.log("PAGE_LOG: Navigating to next valid page")
            // We're moving forward to this page and our last page is valid.
            // Send to the next visible page.
            form.findNextVisible(viewModel.otherCounterOrZero, newPage - 1)
        } else {

            AppLogger.printer.log("PAGE_LOG: Validation failed")
            // We want to go to this page but it failed validation.
            currentPage
        }
        AppLogger.printer.log("PAGE_LOG: Navigating: $currentPage --> $destinationPage")
        viewModel.setCounter(destinationPage)
    }

    protected open fun bindForm(form: LoanForm) {
        viewModel.setForm(form)
        // Copies the pending deep-link values into locals and clears the fields before using them,
        // so a later bindForm call does not apply the same deep link again.
        val setKey = pendingSetKey
        val setValue = pendingSetValue
        val phase = pendingPage
        val section = pendingPhase
        pendingSetKey = null
        pendingSetValue = null
        pendingPage = null
        pendingPhase = null
        // A missing or blank set_key skips the value write; any pending page is then passed to
        // setPage unchanged.
        if (setKey != null && !StringUtils.isBlank(setKey)) {
            // extra logic to navigate to deep links.
            form.putValue(setKey, setValue)
            // The phase is applied before the page is resolved, so findNextVisible below searches
            // within the deep link's phase rather than the launch phase.
            if (section != null) {
                viewModel.setOtherCounter(section)
            }

            if (phase != null) {
                val destinationPage = form.findNextVisible(viewModel.otherCounterOrZero, phase)
                this.setPage(destinationPage)
            }
        } else if (phase != null) {
            this.setPage(phase)
        }

        this.updateProgress(viewModel.counterOrZero)

    }

    /**
     * Checks if we can leave a page and move to another. Runs validation
     */
    protected fun canLeavePage(currentPage: Int): Boolean {

        // With no form, every move is blocked; with an empty validator registry, the move is
        // allowed without calling onValidationResult; otherwise the subclass is told the result
        // after each validation, pass or fail.
        val form = viewModel.form ?: return false
        if (this.validationManager.isEmpty) {
            return true
        }

        val passed = validationManager.validate(currentPage)
        this.onValidationResult(form)

        return passed
    }

    /**
     * Now let's show the review footer.
     * if the review page is already showing, then re-show the current page we were on
     */
    private fun showReview() {
        // The first call swaps the pager for the review footer and builds the review page; a
        // second call while the footer is showing ends the form through showFormSection.
        val form = viewModel.form ?: return
        if (binding.footer.visibility == View.VISIBLE) {
            this.showFormSection(form)
        } else {
            currentFocus?.hideKeyboard()
            binding.pager.visibility = View.GONE
            binding.footer.visibility = View.VISIBLE
            binding.footerText.visibility = View.VISIBLE
            onReviewPage(ResourceIds.finalReview, form)
            this.updateProgress(viewModel.counterOrZero)
        }
    }

    private fun updateProgress(page: Int) {
        val pageCount = viewModel.form?.getPhaseSize(viewModel.otherCounterOrZero) ?: 0
        val hasNextPage = viewModel.form?.hasNextVisible(viewModel.otherCounterOrZero, page) ?: false

        // Fewer than two pages hides the bar; otherwise progress is the 1-based page over the page
        // count, e.g. page index 2 of 5 gives (3 / 5) * 100 = 60.
        if (pageCount < 2) {
            binding.progressBar.visibility = View.INVISIBLE
        } else {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.progress = (((page + 1).toDouble() / pageCount) * 100).toInt()
        }

        // Both labels call onNextPressed, so this only chooses which one shows: on the last
        // visible page it is subtitleText, unless reviewMode is on with the footer hidden;
        // otherwise it is statusText.
        if (pageCount != 0 && !hasNextPage) {
            if (reviewMode && binding.footer.visibility != View.VISIBLE) {
                binding.subtitleText.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.VISIBLE
                binding.statusText.visibility = View.GONE
            }
        } else {
            binding.subtitleText.visibility = View.GONE
            binding.statusText.visibility = View.VISIBLE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(ColorResources.transitionStart, ColorResources.transitionEnd)
        binding = PagerLayoutBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback {
            goBack()
        }

        val fm = this.supportFragmentManager
        val adapter = CustomFormAdapter(fm)

        val extraPhase = intent.getIntExtra("phase_number", 0)
        val intent = intent
        val extraPage = intent.getIntExtra("page_number", 0)
        // True whenever there is saved state, so deep-link query parameters are read only on a
        // fresh start, not after recreation.
        val savedData = savedInstanceState?.let { true } == true

        if (!savedData) {
            val data = intent.data
            if (data != null) {
                var page = data.getQueryParameter("page_number").orEmpty()
                if (!StringUtils.isBlank(page) && page.isInteger()) {
                    this.pendingPage = page.toInt()
                }
                page = data.getQueryParameter("phase_number").orEmpty()
                if (!StringUtils.isBlank(page) && page.isInteger()) {
                    this.pendingPhase = page.toInt()
                }

                this.pendingSetKey = data.getQueryParameter("set_key")
                this.pendingSetValue = data.getQueryParameter("set_value") ?: data.getQueryParameter("set_valuer")
            }
        }
        // A deep-link page of 123 launches ProfileActivity and finishes this activity before any
        // pager setup.
        if (pendingPage != null && pendingPage == 123) {

            startActivity(Intent(this, ProfileActivity::class.java))
            finish()
            return
        }

        binding.pager.setPageTransformer(true, DepthPageTransformer())
        binding.pager.setAdapter(adapter)
        binding.pager.addOnPageChangeListener(PageChangeListener(this::setPage))
        binding.titleText.setOnClickListener {
            goBack()
        }
        binding.statusText.setOnClickListener {
            onNextPressed()
        }
        binding.subtitleText.setOnClickListener {
            onNextPressed()
        }

        binding.pagerControls.exitButton.visibility = View.VISIBLE
        binding.pagerControls.exitButton.setOnClickListener(this::onExitClick)
        binding.pagerControls.secondaryButton.visibility = View.GONE
        viewModel.setCounter(extraPage)
        viewModel.setOtherCounter(extraPhase)

        // In this class, this is where the pager's page is set from the counter; the progress bar
        // and labels follow every counter change.
        this.viewModel.observeCounter(this) { page ->
            this@AbstractCustomFormActivity.binding.pager.setCurrentItem(page)
            this@AbstractCustomFormActivity.updateProgress(page)
        }


        // Once a form arrives, the adapter gets the current phase's page count, and setPage
        // re-sends the current page, which skips validation because it equals the counter.
        viewModel.observeForm(this) { form ->
            AppLogger.printer.log("Form attached")
            adapter.setPageCount(form?.getPhaseSize(viewModel.otherCounterOrZero) ?: 0)
            setPage(viewModel.counterOrZero)
        }
    }

    companion object
}
