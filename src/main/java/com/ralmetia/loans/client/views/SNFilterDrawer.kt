/*
 * Builds and runs the loan filter drawer. loadFilters fetches the filter definitions from
 * DrasaViaRepository, and on success rebuildFilters clears the drawer container and adds its
 * sections in order: a fixed sort section, the server's sorting sections, an optional loan-officer
 * Compose section, then the checkbox filter sections. Each click handler clears the source's
 * overrides and then writes or removes one keyed filter through applyFilter or removeFilter, both
 * of which re-evaluate the Apply button. Three fields are shared across these calls:
 * currentSource, which later callbacks such as clear and the drawer listener use;
 * firstSectionPending, which gives the Apply button to only the first filter section; and the
 * applyButton reference. When the drawer closes, the combined repository filters are counted for
 * countListener and logged.
 */
package com.ralmetia.loans.client.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.views.SNDrawerLayout
import app.loan2.LoanFilter as AbstractLoanFilter
import app.loan2.FilterSection
import app.loan2.CustomDrasaViaResponse as DrasaViaResponse
import databinding.ItemFilterCheckboxBinding
import databinding.ItemFilterRadioGroupBinding
import databinding.ItemFilterSectionBinding
import databinding.ViewFilterDrawerBinding
import app.loan3.DrasaViaRepository
import app.loan3.MenuIconHelper
import resources.R
import app.loans3.LoanGroup as LoansSource
import app.design.Content as AppTheme
import app.util.hide
import javax.inject.Inject
import app.util.inflateView
import app.util.handleLoadError as showError
import design.R as DesignR

/**
 * A drawer layout that listens to its own open and close events. All three constructors inject
 * drasaViaRepo outside edit mode, so any repository call needs a view that was built outside edit
 * mode.
 */
class SNFilterDrawer :
    SNDrawerLayout,
    DrawerLayout.DrawerListener {
    /**
     * Fallback used by addSortingSection when the current filters have no "ASCENDING_DESCENDING"
     * entry. A sortType other than "Ascending" makes the descending button the checked one.
     */
    companion object {
        private val defaultSortingFilter =
            AbstractLoanFilter.SortingFilter(
                "ASCENDING_DESCENDING",
                "Sorting",
                "ASCENDING_DESCENDING",
                "Descending",
            )
    }

    /**
     * Filled in by GlobalApplication.component().visit(this) in the constructors. Because it is
     * lateinit, reading it before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var drasaViaRepo: DrasaViaRepository

    constructor(context: Context) : super(context) {
        // The layout editor preview has no application component, so injection is skipped there
        // and drasaViaRepo stays uninitialised.
        if (!isInEditMode) {
            GlobalApplication.component().visit(this)
            // Registers this view as its own DrawerListener, so onDrawerOpened and onDrawerClosed
            // drive the Apply button state, the count and the selection log.
            addDrawerListener(this)
        }
    }

    /**
     * Same injection and listener registration as the one-argument constructor.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs) {
        if (!isInEditMode) {
            GlobalApplication.component().visit(this)
            addDrawerListener(this)
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            GlobalApplication.component().visit(this)
            addDrawerListener(this)
        }
    }

    /**
     * Receives the number computed by notifyCountChanged after each successful load and each
     * drawer close. When it is null, the count is still computed but goes nowhere.
     */
    var countListener: ((Int) -> Unit)? = null
    /**
     * Set by addFilterSections on the first non-empty filter section of a build. While it is null,
     * updateApplyButton and onApplyClicked leave it alone.
     */
    private var applyButton: Button? = null
    /**
     * Source of the last rebuild. clear, the drawer listener callbacks and the default argument of
     * getCombinedFilters all read it. It starts as LOANS before any load.
     */
    private var currentSource: LoansSource = LoansSource.LOANS
    /**
     * Set back to true at each rebuild and cleared by the first non-empty filter section, so only
     * that section shows and wires the Apply button.
     */
    private var firstSectionPending = true

    /**
     * Used to initialize the drawer with all the checkboxes.
     */
    fun fetchFilters(source: LoansSource) {
        loadFilters(source)
    }

    /**
     * Used to show the filter drawer
     */
    fun openFilterDrawer() {
        // findViewById needs the view_filter_drawer layout to be inside this drawer already.
        // drawerContent is the child that DrawerLayout slides open.
        val binding = ViewFilterDrawerBinding.bind(findViewById(R.id.view_filter_drawer))
        openDrawer(binding.drawerContent)
    }

    /**
     * Clears the shown source's filters, keeping only its sorting, and rebuilds the drawer.
     */
    fun clear() {
        drasaViaRepo.removeSortingFilters(currentSource)
        // The reload goes through fetchFilters, so the rebuilt drawer reflects what the repository
        // holds after the removal, for whichever source was loaded last.
        loadFilters(currentSource)
    }

    /**
     * Fetches the filters from the repository and rebuilds the drawer with them
     */
    fun loadFilters(source: LoansSource) {
        // A null response leaves the drawer as it is. An error goes to onFiltersError and nothing
        // is rebuilt.
        drasaViaRepo.fetchFilters().subscribe(
            { response: DrasaViaResponse? -> if (response != null) onFiltersLoaded(source, response) },
            { e1: Throwable -> onFiltersError(e1) },
        )
    }

    /**
     * Replaces every row in llFilterDrawerContainer for the given source. It returns the
     * repository's stored map as read before the sections were built, or an empty map when
     * getLiveData has no value.
     */
    private fun rebuildFilters(
        source: LoansSource,
        response: DrasaViaResponse,
    ): Map<String, AbstractLoanFilter> {
        currentSource = source
        // Set back before addFilterSections runs, so the first non-empty section of this build
        // gets the Apply button.
        firstSectionPending = true
        val filtersResponse = response.getFilters(source)

        // Snapshot read before any section is built, and sections use it to preselect rows. The
        // applyFilter calls made during the build update the repository but not this map.
        val updatedFilters: Map<String, AbstractLoanFilter> =
            drasaViaRepo
                .getLiveData(source)
                ?.value ?: emptyMap()

        val binding = ViewFilterDrawerBinding.bind(findViewById(R.id.view_filter_drawer))
        // Removing every row first keeps repeated loads from stacking duplicate sections.
        binding.llFilterDrawerContainer.removeAllViews()

        addSortingSection(source, updatedFilters)
        addSortingSections(filtersResponse?.sortingOptions, updatedFilters, source)
        // Show LO section only if the user is a loan officer and both the
        // loan officer loan access flag and the multiple LO assignments flag are on
        val compatActivity = context as? SNAppCompatActivity
        // A context that is not an SNAppCompatActivity gets no loan-officer section.
        if (compatActivity != null) {
            if (compatActivity.userPermissions.isLoanOfficer() &&
                compatActivity.userPermissions.hasFeature("loan_officer_loan_access") &&
                compatActivity.userPermissions.hasFeature("has_multiple_lo_assignments")
            ) {
                addLoanOfficerSection(source)
            }
        }
        // For LOANS the server's filtering options are used. Every other source gets the single
        // local loan-app status section, whatever the response holds.
        val sections = if (source == LoansSource.LOANS) filtersResponse?.filteringOptions else getLoanAppFilterOptions()
        addFilterSections(sections, updatedFilters, source)
        return updatedFilters
    }

    /**
     * Adds the fixed Ascending/Descending section and stores the chosen sort back into the
     * repository on every build.
     */
    private fun addSortingSection(
        source: LoansSource,
        currentFilters: Map<String, AbstractLoanFilter>,
    ) {
        // sort view
        val sorterView = context.inflateView(R.layout.item_filter_section)
        val sorterBinding = ItemFilterSectionBinding.bind(sorterView)
        // set the title of the view and on click listener to show sorting options
        val filter =
            currentFilters.getOrDefault("ASCENDING_DESCENDING", defaultSortingFilter)
                as AbstractLoanFilter.SortingFilter
        // The cast above throws ClassCastException if a filter that is not a SortingFilter is
        // stored under "ASCENDING_DESCENDING".
        sorterBinding.tvFilterNameTitle.setText(R.string.sort_title)
        // sort view inner filter containers
        val innerView = context.inflateView(R.layout.item_filter_radio_group)
        val innerViewBinding = ItemFilterRadioGroupBinding.bind(innerView)
        // add the filter options
        val ascendingSorter = createRadioButton(context.getString(R.string.sort_ascending))
        // Both click handlers capture the filter read at build time, so each tap derives its new
        // value from that snapshot.
        ascendingSorter.setOnClickListener {
            onAscendingClicked(source, filter, it)
        }
        val descendingSorter = createRadioButton(context.getString(R.string.sort_descending))
        descendingSorter.setOnClickListener {
            onDescendingClicked(source, filter, it)
        }
        // add filter-options container to the sort view
        innerViewBinding.rgRadioGroup.addView(ascendingSorter)
        innerViewBinding.rgRadioGroup.addView(descendingSorter)
        val binding = ViewFilterDrawerBinding.bind(findViewById(R.id.view_filter_drawer))
        sorterBinding.filterDrawerItems.addView(innerView)
        sorterBinding.llRowLabelContainer.visibility = View.VISIBLE
        // Tapping the row label toggles whether the option list is shown, through e.
        sorterBinding.llRowLabelContainer.setOnClickListener {
            e(sorterBinding.filterDrawerItems)
        }
        innerViewBinding.rgRadioGroup.refreshChildren()
        sorterView.invalidate()
        binding.llFilterDrawerContainer.addView(sorterView)
        // Any sortType other than "Ascending", the default's included, checks Descending.
        if (filter.sortType == "Ascending") {
            ascendingSorter.isChecked = true
        } else {
            descendingSorter.isChecked = true
        }
        // Writes the current sort into the repository on every rebuild. This turns a missing entry
        // into the default and also re-evaluates Apply.
        applyFilter(source, "ASCENDING_DESCENDING", filter)
    }

    private fun onFilterToggleClicked(
        binding: ViewFilterDrawerBinding,
        view: View,
    ) {
        e(binding.drawerContent)
    }

    /** Shows or hides the given content (the section's row label toggles its options). */
    private fun e(content: View) {
        // Only VISIBLE turns into GONE. GONE and INVISIBLE both turn into VISIBLE.
        content.visibility = if (content.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Lays out and redraws the group after its radio buttons were added. */
    private fun RadioGroup.refreshChildren() {
        for (i in 0 until childCount) getChildAt(i).invalidate()
        requestLayout()
    }

    /**
     * Each button gets wrap-content RadioGroup params and the design radio selector drawable. It
     * is returned unattached, and the caller adds it to a group.
     */
    private fun createRadioButton(text: String): RadioButton {
        val button = RadioButton(context)
        val params =
            RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT,
            )
        button.layoutParams = params
        button.text = text
        button.setButtonDrawable(
            MenuIconHelper.getDrawable(
                context,
                DesignR.drawable.radio_button_selector,
            ),
        )
        return button
    }

    private fun onAscendingClicked(
        source: LoansSource,
        sortingFilter: AbstractLoanFilter.SortingFilter,
        view: View,
    ) = onSortingClicked(source, sortingFilter, "Ascending", view)

    private fun onDescendingClicked(
        source: LoansSource,
        sortingFilter: AbstractLoanFilter.SortingFilter,
        view: View,
    ) = onSortingClicked(
        source,
        sortingFilter,
        "Descending",
        view,
    )

    /**
     * Shared by both sort buttons. It stores the result of withSortType(value) on the build-time
     * filter under the fixed "ASCENDING_DESCENDING" key. For example, tapping Ascending stores a
     * filter whose sortType is "Ascending", and the next rebuild checks that button.
     */
    private fun onSortingClicked(
        source: LoansSource,
        sortingFilter: AbstractLoanFilter.SortingFilter,
        value: String,
        view: View,
    ) {
        // Every change handler in this drawer clears the source's overrides first, then writes.
        drasaViaRepo.clearOverrides(listOf(source))
        applyFilter(source, "ASCENDING_DESCENDING", sortingFilter.withSortType(value))
    }

    /**
     * Stores the tapped option itself under its section's key, so a later tap in the same section
     * writes under the same key.
     */
    private fun onSectionSorterClicked(
        source: LoansSource,
        sorterSection: FilterSection,
        sortingFilter: AbstractLoanFilter,
        view: View,
    ) {
        drasaViaRepo.clearOverrides(listOf(source))
        applyFilter(source, sorterSection.sectionKey, sortingFilter)
    }

    /**
     * Adds one radio section for each server sorting section that has options. Each section ends
     * up with at most one checked button.
     */
    private fun addSortingSections(
        sections: List<FilterSection>?,
        currentFilters: Map<String, AbstractLoanFilter>,
        source: LoansSource,
    ) {
        sections?.forEach { sectionFilter ->
            if (!sectionFilter.getFilters().isEmpty()) {
                // Stored choice for this section from the build-time snapshot. It is null when
                // nothing is stored under the section key.
                val filter = currentFilters[sectionFilter.sectionKey]
                // sort view main container
                val sorterView = context.inflateView(R.layout.item_filter_section)
                val sorterBinding = ItemFilterSectionBinding.bind(sorterView)
                // sort view title
                sorterBinding.tvFilterNameTitle.text = sectionFilter.sectionTitle
                // sort view inner filter containers
                val innerView = context.inflateView(R.layout.item_filter_radio_group)
                val innerViewBinding = ItemFilterRadioGroupBinding.bind(innerView)
                var checkedSorter: CompoundButton? = null
                sectionFilter.getFilters().forEachIndexed { index, it ->
                    val radioFilter = it as AbstractLoanFilter.SortingFilter
                    val sorter = createRadioButton(radioFilter.labelName)
                    sorter.setOnClickListener { view ->
                        onSectionSorterClicked(source, sectionFilter, it, view)
                    }
                    // If the stored option is in the list, that option is checked. Otherwise the
                    // first option is checked and stored. For example, with options [A, B] and B
                    // stored, A is skipped even at index 0 because B exists, and B is checked;
                    // with C or nothing stored, A is checked and applied.
                    if (filter == null || filter.keyValue != radioFilter.keyValue) {
                        if (index == 0 && sectionFilter.getFilters().none { f -> f.keyValue == filter?.keyValue }) {
                            applyFilter(source, sectionFilter.sectionKey, it)
                            checkedSorter = sorter
                        }
                    } else {
                        checkedSorter = sorter
                    }
                    innerViewBinding.rgRadioGroup.addView(sorter)
                }
                innerViewBinding.rgRadioGroup.refreshChildren()
                sorterBinding.filterDrawerItems.addView(innerView)
                // add filter-options container to the sort view
                val binding = ViewFilterDrawerBinding.bind(findViewById(R.id.view_filter_drawer))
                binding.llFilterDrawerContainer.addView(sorterView)
                // Only the one remembered button is checked, after the group is attached to the
                // drawer.
                checkedSorter?.isChecked = true
            }
        }
    }

    /**
     * Builds a checkbox section for each non-empty filter section and picks each filter's rows by
     * filterType. Types other than "Loan Folder", "Milestone" and "Bool" add no rows, so such a
     * section shows only its title.
     */
    private fun addFilterSections(
        sections: List<FilterSection>?,
        currentFilters: Map<String, AbstractLoanFilter>,
        source: LoansSource,
    ) {
        sections?.forEach { sectionFilter ->
            if (!sectionFilter.getFilters().isEmpty()) {
                // filter view main container
                val filterView = context.inflateView(R.layout.item_filter_section)
                val filterBinding = ItemFilterSectionBinding.bind(filterView)
                // if any filter exist
                if (firstSectionPending) {
                    firstSectionPending = false
                    val applyButton =
                        filterBinding.btApply
                            .apply {
                                visibility = View.VISIBLE
                            }
                    this.applyButton = applyButton
                    applyButton.setOnClickListener { onApplyClicked(source, it) }
                    // Sets the first enabled state from the build-time snapshot as soon as the
                    // button exists.
                    updateApplyButton(currentFilters)
                }

                filterBinding.tvFilterNameTitle.text = sectionFilter.sectionTitle
                val filterInnerContainerView = filterBinding.filterDrawerItems
                sectionFilter.getFilters().forEach {
                    when (it.filterType) {
                        "Loan Folder" -> {
                            // Uses the stored filter when there is one, otherwise the section's
                            // own definition. The cast throws if a different filter type is stored
                            // under this key.
                            val filter =
                                currentFilters.getOrDefault(it.keyValue, it) as AbstractLoanFilter.FolderLoanFilter
                            val groupedFilterSections = filter.folders
                            // One mutable copy of the selected folders is shared by every checkbox
                            // handler in this filter, so successive taps add up. It is only made
                            // anew on the next rebuild.
                            val subFilterMap = filter.foldersSelected.toMutableMap()
                            groupedFilterSections.forEach { subFilterString ->
                                val checkBoxView = context.inflateView(R.layout.item_filter_checkbox)
                                val checkBoxBinding = ItemFilterCheckboxBinding.bind(checkBoxView)
                                // setting the click event
                                checkBoxBinding.booleanItemCheckbox
                                    .apply {
                                        // Inside apply, this is the CheckBox. A CheckBox has
                                        // already flipped isChecked by the time its click listener
                                        // runs, so the handler sees the new state.
                                        setOnClickListener { view ->
                                            onFolderChanged(
                                                source,
                                                this,
                                                subFilterMap,
                                                subFilterString,
                                                filter,
                                                view,
                                            )
                                        }
                                        // to make it checked if present 'true' is the state in filter obj
                                        isChecked = filter.foldersSelected[subFilterString] == true
                                    }
                                // setting the text
                                checkBoxBinding.tvUnitLabel.text = subFilterString
                                // Tapping the label row calls performClick on the box, which
                                // toggles it and runs the same folder handler.
                                checkBoxBinding.checkBoxLabelClickContainer.setOnClickListener { view ->
                                    onFolderLabelClicked(
                                        checkBoxBinding.booleanItemCheckbox,
                                        view,
                                    )
                                }
                                filterInnerContainerView.addView(checkBoxView)
                            }
                        }
                        "Milestone" -> {
                            val filter =
                                currentFilters.getOrDefault(it.keyValue, it) as AbstractLoanFilter.MilestoneLoanFilter
                            // A shared mutable copy of the selected milestones, used the same way
                            // as the folder selection above.
                            val mstringKeysCopy = filter.milestonesSelected.toMutableMap()
                            filter.milestones.forEach { mString ->
                                val checkBoxView = context.inflateView(R.layout.item_filter_checkbox)
                                val checkBoxBinding = ItemFilterCheckboxBinding.bind(checkBoxView)
                                // setting the click event
                                checkBoxBinding.booleanItemCheckbox.apply {
                                    setOnClickListener { view ->
                                        onMilestoneChanged(
                                            source,
                                            this,
                                            mstringKeysCopy,
                                            mString,
                                            filter,
                                            view,
                                        )
                                    }
                                    // Only an explicit true checks the box. A false or missing key
                                    // leaves it unchecked.
                                    isChecked =
                                        filter.milestonesSelected[mString] ==
                                        true
                                }
                                // setting the text
                                checkBoxBinding.tvUnitLabel.text = mString
                                checkBoxBinding.checkBoxLabelClickContainer.setOnClickListener { view ->
                                    onMilestoneLabelClicked(
                                        checkBoxBinding.booleanItemCheckbox,
                                        view,
                                    )
                                }
                                filterInnerContainerView.addView(checkBoxView)
                            }
                        }
                        "Bool" -> {
                            // A Bool filter gets two rows, one for true and one for false, and
                            // both boxes share one listener that reads both boxes.
                            val filter =
                                currentFilters.getOrDefault(it.keyValue, it) as AbstractLoanFilter.BoolLoanFilter
                            // True filter view
                            val trueCheckBoxView = context.inflateView(R.layout.item_filter_checkbox)
                            val trueCheckBoxBinding = ItemFilterCheckboxBinding.bind(trueCheckBoxView)
                            val trueFilterCheckBox = trueCheckBoxBinding.booleanItemCheckbox
                            trueFilterCheckBox.isChecked = filter.trueChecked
                            // true row click, checks the box
                            trueCheckBoxView.setOnClickListener { view ->
                                onTrueBoxClicked(trueFilterCheckBox, view)
                            }
                            trueCheckBoxBinding.tvUnitLabel.text = filter.trueLabel
                            // False filter view
                            val falseCheckBoxView = context.inflateView(R.layout.item_filter_checkbox)
                            val falseCheckBoxBinding = ItemFilterCheckboxBinding.bind(falseCheckBoxView)
                            val falseFilterCheckBox = falseCheckBoxBinding.booleanItemCheckbox
                            falseFilterCheckBox.isChecked = filter.falseChecked
                            // false row click, checks the box
                            falseCheckBoxView.setOnClickListener { view ->
                                onFalseBoxClicked(falseFilterCheckBox, view)
                            }
                            falseCheckBoxBinding.tvUnitLabel.text = filter.falseLabel

                            // The row listeners call performClick on their box, so both a row tap
                            // and a box tap reach onBoolFilterChanged.
                            val clickListener =
                                View.OnClickListener { view ->
                                    onBoolFilterChanged(
                                        source,
                                        filter,
                                        trueFilterCheckBox,
                                        falseFilterCheckBox,
                                        view,
                                    )
                                }

                            trueFilterCheckBox.setOnClickListener(clickListener)
                            falseFilterCheckBox.setOnClickListener(clickListener)

                            filterInnerContainerView.addView(trueCheckBoxView)
                            filterInnerContainerView.addView(falseCheckBoxView)
                        }
                    }
                }
                // add inner view to main container
                val binding = ViewFilterDrawerBinding.bind(findViewById(R.id.view_filter_drawer))
                binding.llFilterDrawerContainer.addView(filterView)
            }
        }
    }

    /**
     * Reloads only when the repository has a cached response for this source, then disables Apply.
     */
    private fun onApplyClicked(
        source: LoansSource,
        view: View,
    ) {
        refreshIfCached(source)
        applyButton?.isEnabled = false
    }

    private fun onTrueBoxClicked(
        trueBox: CheckBox,
        view: View,
    ) {
        trueBox.performClick()
    }

    private fun onFalseBoxClicked(
        falseBox: CheckBox,
        view: View,
    ) {
        falseBox.performClick()
    }

    /**
     * Keeps a Bool filter only when exactly one box is checked. For example, (true, false) or
     * (false, true) is stored, while both checked or both unchecked removes the key.
     */
    private fun onBoolFilterChanged(
        source: LoansSource,
        boolFilter: AbstractLoanFilter.BoolLoanFilter,
        trueBox: CheckBox,
        falseBox: CheckBox,
        view: View,
    ) {
        drasaViaRepo.clearOverrides(listOf(source))
        val filter = boolFilter.withChecked(trueBox.isChecked, falseBox.isChecked)
        val trueFalse = Pair(filter.trueChecked, filter.falseChecked)
        if (trueFalse != Pair(true, false) && trueFalse != Pair(false, true)) {
            removeFilter(source, filter.keyValue)
        } else {
            applyFilter(source, filter.keyValue, filter)
        }
    }

    /**
     * Puts a ticked milestone into the shared selection or takes an unticked one out. It then
     * stores the filter returned by withMilestonesSelected, or removes the key once nothing is
     * left. For example, with selection {A}, unticking A leaves {}, so the filter key is removed.
     */
    private fun onMilestoneChanged(
        source: LoansSource,
        milestoneCheckBox: CheckBox,
        selected: MutableMap<String, Boolean>,
        mString: String,
        milestoneFilter: AbstractLoanFilter.MilestoneLoanFilter,
        view: View,
    ) {
        drasaViaRepo.clearOverrides(listOf(source))
        if (milestoneCheckBox.isChecked) {
            selected[mString] = true
        } else {
            selected.remove(mString)
        }
        if (selected.isNotEmpty()) {
            applyFilter(
                source,
                milestoneFilter.keyValue,
                milestoneFilter.withMilestonesSelected(selected),
            )
        } else {
            removeFilter(source, milestoneFilter.keyValue)
        }
    }

    private fun onMilestoneLabelClicked(
        milestoneCheckBox: CheckBox,
        view: View,
    ) {
        milestoneCheckBox.performClick()
    }

    /**
     * Follows the same add, remove, then store-or-remove flow as onMilestoneChanged, keyed by
     * folder name.
     */
    private fun onFolderChanged(
        source: LoansSource,
        folderCheckBox: CheckBox,
        selected: MutableMap<String, Boolean>,
        mString: String,
        folderFilter: AbstractLoanFilter.FolderLoanFilter,
        view: View,
    ) {
        drasaViaRepo.clearOverrides(listOf(source))
        if (folderCheckBox.isChecked) {
            selected[mString] = true
        } else {
            selected.remove(mString)
        }
        if (selected.isNotEmpty()) {
            applyFilter(
                source,
                folderFilter.keyValue,
                folderFilter.withFoldersSelected(
                    selected,
                ),
            )
        } else {
            removeFilter(source, folderFilter.keyValue)
        }
    }

    private fun onFolderLabelClicked(
        folderCheckBox: CheckBox,
        view: View,
    ) {
        folderCheckBox.performClick()
    }

    /**
     * Reuses the section layout but hides its title and hosts LoanOfficerFilterContent inside
     * AppTheme in the compose container. The Composable gets this drawer for its repository and
     * context.
     */
    private fun addLoanOfficerSection(source: LoansSource) {
        val sectionView = context.inflateView(R.layout.item_filter_section)
        val sectionBinding = ItemFilterSectionBinding.bind(sectionView)
        sectionBinding.tvFilterNameTitle.hide()
        sectionBinding.composeContainerView.setContent {
            AppTheme {
                LoanOfficerFilterContent(this@SNFilterDrawer, source)
            }
        }
        val binding = ViewFilterDrawerBinding.bind(findViewById(R.id.view_filter_drawer))
        binding.llFilterDrawerContainer.addView(sectionView)
    }

    /**
     * Local section used for every source other than LOANS. It holds one Bool filter keyed
     * "submitted" in section "loan_app_status", with labels taken from resources.
     */
    private fun getLoanAppFilterOptions(): List<FilterSection> {
        val submittedFromLending =
            AbstractLoanFilter.BoolLoanFilter(
                keyValue = "submitted",
                trueLabel = context.getString(R.string.loan_app_filter_true_text),
                falseLabel = context.getString(R.string.loan_app_filter_false_text),
            )
        return listOf(
            FilterSection(
                sectionKey = "loan_app_status",
                sectionTitle = context.getString(R.string.loan_app_filter_title),
                filters = listOf(submittedFromLending),
            ),
        )
    }

    private fun refreshIfCached(source: LoansSource) {
        if (drasaViaRepo.getCachedResponse(source) != null) {
            loadFilters(source)
        }
    }

    /**
     * The final Apply state comes from the snapshot taken before the build, and it replaces the
     * updates that applyFilter made during the build. The count is then taken from the combined
     * filters.
     */
    private fun onFiltersLoaded(
        source: LoansSource,
        response: DrasaViaResponse,
    ) {
        updateApplyButton(rebuildFilters(source, response))
        notifyCountChanged()
    }

    private fun onFiltersError(
        e1: Throwable,
    ) {
        // Errors are shown only when the context is an SNAppCompatActivity, and are dropped
        // otherwise.
        if (context is SNAppCompatActivity) {
            context.showError(
                logUtils,
                e1,
            )
        }
    }

    private fun removeFilter(
        source: LoansSource,
        key: String,
    ) {
        // When removeFilter returns null, the button is left as it is. Otherwise the returned map
        // decides whether it is enabled.
        drasaViaRepo.removeFilter(source, key)?.also { updateApplyButton(it) }
    }

    private fun applyFilter(
        source: LoansSource,
        key: String,
        filter: AbstractLoanFilter,
    ) {
        // The map returned by putFilter is used to re-evaluate Apply.
        drasaViaRepo.putFilter(source, key, filter).also { updateApplyButton(it) }
    }

    /**
     * Folder and sorting filters never enable Apply on their own. For example, {Sorting, Folder}
     * leaves it disabled, while {Sorting, Milestone{A=true}} enables it.
     */
    private fun updateApplyButton(filters: Map<String, AbstractLoanFilter>) {
        applyButton?.apply {
            // enabled as soon as a boolean filter or a selected milestone is present
            isEnabled =
                filters.isNotEmpty() &&
                filters.values.any { filter ->
                    when (filter) {
                        is AbstractLoanFilter.BoolLoanFilter -> true
                        is AbstractLoanFilter.MilestoneLoanFilter ->
                            filter.milestonesSelected.isNotEmpty() && filter.milestonesSelected.values.any { it }
                        else -> false
                    }
                }
        }
    }

    /**
     * Counts one for each "Bool" or "ID" filter and one for each milestone set to true, while
     * other types add nothing. For example, {Bool, Milestone{A=true, B=false, C=true}, Sorting}
     * gives 1 + 2 = 3.
     */
    private fun notifyCountChanged(filters: Map<String, AbstractLoanFilter> = getCombinedFilters()) {
        val filtersCount =
            filters.values.fold(0) { acc, filter ->
                when (filter.filterType) {
                    "Bool", "ID" -> acc + 1
                    "Milestone" -> {
                        val milestoneFilter = filter as AbstractLoanFilter.MilestoneLoanFilter
                        if (milestoneFilter.milestonesSelected.isNotEmpty()) {
                            acc + milestoneFilter.milestonesSelected.count { it.value }
                        } else {
                            acc
                        }
                    }
                    else -> acc
                }
            }
        countListener?.invoke(filtersCount)
    }

    /**
     * Closing the drawer is the point where the count listener and the selection log both see the
     * final state.
     */
    override fun onDrawerClosed(drawerView: View) {
        val filters = getCombinedFilters()
        notifyCountChanged(filters)
        logFilterSelections(filters)
    }

    /**
     * Re-evaluates Apply from the combined filters each time the drawer opens.
     */
    override fun onDrawerOpened(drawerView: View) {
        updateApplyButton(getCombinedFilters())
    }

    /**
     * Required by DrawerListener, and nothing is done here on a slide.
     */
    override fun onDrawerSlide(
        drawerView: View,
        slideOffset: Float,
    ) {
    }

    /**
     * Required by DrawerListener, and nothing is done here on a state change.
     */
    override fun onDrawerStateChanged(newState: Int) {
    }

    /**
     * Merges the live-data map with the flow's current value. A missing live-data value counts as
     * empty, and on duplicate keys the flow's entry wins because Map.plus keeps the right-hand
     * value.
     */
    private fun getCombinedFilters(source: LoansSource = currentSource): Map<String, AbstractLoanFilter> {
        val overrides =
            drasaViaRepo
                .getLiveData(source)
                ?.value
                ?: emptyMap()
        val draft =
            drasaViaRepo
                .getFlow(source)
                .value
        return overrides + draft
    }

    /**
     * Sends one "LOAN_FILTER_select" event for each Bool, ID and Sorting filter and one for each
     * milestone set to true. Folder filters are not logged.
     */
    private fun logFilterSelections(filters: Map<String, AbstractLoanFilter>) {
        filters.forEach {
            when (it.value.filterType) {
                "Bool" -> {
                    val bundle = Bundle()
                    val boolFilter = it.value as AbstractLoanFilter.BoolLoanFilter
                    // Any Bool filter without trueChecked is logged as ":FALSE".
                    if (boolFilter.trueChecked) {
                        bundle.putString("loan_filter_key", "${it.key}:TRUE")
                    } else {
                        bundle.putString("loan_filter_key", "${it.key}:FALSE")
                    }
                    logUtils.logEvent("LOAN_FILTER_select", bundle)
                }
                "ID" -> {
                    val bundle = Bundle()
                    // Because of the as? cast, a filter typed "ID" that is not an IdFilter logs an
                    // empty value instead of throwing.
                    val idFilter = it.value as? AbstractLoanFilter.IdFilter
                    bundle.putString("loan_filter_key", it.key)
                    bundle.putString("loan_filter_value", idFilter?.id ?: "")
                    logUtils.logEvent("LOAN_FILTER_select", bundle)
                }
                "Milestone" -> {
                    val mileStoneFilter = it.value as AbstractLoanFilter.MilestoneLoanFilter
                    // Only milestones whose value is true produce an event.
                    val selectedValue = mileStoneFilter.milestonesSelected.filterValues { it }
                    selectedValue.forEach { selected ->
                        val bundle = Bundle()
                        bundle.putString("loan_filter_value", selected.key)
                        bundle.putString("loan_filter_key", it.key)
                        logUtils.logEvent("LOAN_FILTER_select", bundle)
                    }
                }
                "Sorting" -> {
                    val bundle = Bundle()
                    // Logs the filter's keyValue as the value and the map key as the key.
                    bundle.putString("loan_filter_value", it.value.keyValue)
                    bundle.putString("loan_filter_key", it.key)
                    logUtils.logEvent("LOAN_FILTER_select", bundle)
                }
            }
        }
    }
}
