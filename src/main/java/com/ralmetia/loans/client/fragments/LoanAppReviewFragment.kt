/*
 * Shows a read-only review of a loan form as a scrolling list of phase headers, page titles, field
 * answers and dividers. When the activity-scoped form view model publishes a non-null form,
 * populateItems turns its phases, shown pages and fields into a flat list of ReviewItem rows and
 * hands them to ReviewAdapter. The adapter keeps the full submitted list and a set of phase
 * numbers whose rows it hides. It diffs the filtered list against what is on screen whenever
 * either one changes. Taps on page and field rows go to the fragment and are passed on to the
 * hosting activity as a phase and page pair, while taps on a phase header toggle that phase's
 * rows.
 */
package com.ralmetia.loans.client.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.ralmetia.core.controllers.SNFragment
import app.ui.binding.RecyclerBinding
import app.di.ScreenVisitor
import app.bridge2.MenuDiffCallback
import app.form.AppViewModel
import app.form.CustomFormField as Field
import app.form.LoanForm
import app.loans.injection.ValueChangeListener
import app.loan2.LoanAppViewModel
import app.loan2.LoanKey
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds
import app.util.StringHelpers
import app.util.isPresent
import app.util.lazyDrawable
import app.util.makeInvisible
import app.util.show

class LoanAppReviewFragment : SNFragment(), ValueChangeListener {

  /**
   * Both view models are scoped to the activity, so other fragments of the same activity see the
   * same instances.
   */
  private val formViewModel: AppViewModel by activityViewModels()
  private val loanAppViewModel: LoanAppViewModel by activityViewModels()
  /**
   * Set in onCreateView. populateItems reads it, and populateItems is only reached from the form
   * observer registered in onViewCreated.
   */
  private lateinit var binding: RecyclerBinding

  private fun onFormChanged(form: LoanForm?) {
    if (form != null) {
      populateItems(form)
    }
  }

  private fun populateItems(form: LoanForm) {
    val items = mutableListOf<ReviewItem>()

    // A missing or negative PHASE_EXTRA gives -1, which means every phase is listed. For example,
    // PHASE_EXTRA = 1 on a three-phase form lists only the pages of phase 1, with no header.
    val targetPhase = arguments?.getInt("PHASE_EXTRA", -1) ?: -1
    val showAll = targetPhase < 0

    for (phase in 0 until form.phaseCount) {
      if (!showAll && phase != targetPhase) {
        continue
      }
      val loanApps = loanAppViewModel.getLoanApps()
      // A header is added only when all phases are listed, the form has more than one phase, and a
      // loan app whose value equals the phase index exists. Otherwise the phase's pages appear
      // with no header that could collapse them.
      if (showAll && form.phaseCount > 1) {
        val phaseData = loanApps.firstOrNull { it.value == phase }
        if (phaseData != null) {
          items += ReviewItem.PhaseItem(
            phase,
            with(StringHelpers) { phaseData.label.resolveResourceString(requireContext()) },
            phaseData.subLabel,
          )
        }
      }
      for (page in 0 until form.getPhaseSize(phase)) {
        val pageData = form.getPage(phase, page)
        // Hidden pages add no rows at all, so the PageItem below always gets true for isValidPage.
        val isShown = form.isPageShown(pageData)
        if (isShown) {
          items += ReviewItem.PageItem(phase, page, pageData.instructions, isShown)
          val fields: MutableList<ReviewItem> = mutableListOf()
          // add each field
          pageData.fields.forEach { fieldName ->
            val field: Field? = form.findField(fieldName)
            // Field names the form cannot resolve are skipped without adding a row.
            if (field != null) {
              when (field.type) {
                "multi_choice" -> {
                  // The selected values are joined with the default ", " separator, giving for
                  // example "A, B".
                  fields.add(
                    ReviewItem.FieldItem(
                      phase,
                      page,
                      field.title,
                      form.getMultiValues(fieldName).joinToString(),
                    ),
                  )
                }
                "agreement",
                "boolean" -> {
                  // Both types are read as a flag and shown as Yes or No.
                  fields.add(
                    ReviewItem.FieldItem(
                      phase,
                      page,
                      field.title,
                      if (form.getBoolean(fieldName)) "Yes" else "No",
                    ),
                  )
                }
                else -> {
                  fields.add(
                    ReviewItem.FieldItem(phase, page, field.title, form.getString(fieldName)),
                  )
                }
              }
            }
          }
          // Field rows follow their page row in the order of pageData.fields, and then a divider
          // closes the page.
          items += fields
          items += ReviewItem.DividerItem(phase, page)
        }
      }
    }

    // Rows are submitted only when the adapter is a ReviewAdapter. With any other adapter, or
    // none, the list stays as it was.
    binding.recyclerView.adapter.apply {
      when (this) {
        is ReviewAdapter -> submitItems(items)
      }
    }
  }

  override fun injectComponent(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = RecyclerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    with(binding.recyclerView) {
      itemAnimator = DefaultItemAnimator()
      // The adapter gets the fragment as its listener, so row taps come back through
      // onValueChanged.
      adapter =
        ReviewAdapter(
          LayoutInflater.from(requireContext()),
          this@LoanAppReviewFragment,
        )
      layoutManager =
        LinearLayoutManager(view.context).apply {
          orientation = RecyclerView.VERTICAL
        }
    }
    // Observation starts only after the adapter is set, so the first form delivered already finds
    // a ReviewAdapter to fill.
    formViewModel.observeForm(this) { onFormChanged(it) }
  }

  /**
   * The adapter's page and field rows report their taps here. If the activity does not implement
   * ValueChangeListener, the tap has no effect.
   */
  override fun onValueChanged(
    phase: Int?,
    page: Int,
  ) {
    // broadcast to the activity if one is listening
    (activity as? ValueChangeListener)?.onValueChanged(phase, page)
  }

  class ReviewAdapter(
    private val inflater: LayoutInflater,
    private val navigator: ValueChangeListener,
  ) : RecyclerView.Adapter<ReviewViewHolder>() {
    /**
     * Holds every row from the latest submitItems call, before any phase is hidden.
     */
    private var submittedItems: List<ReviewItem> = listOf()
    /**
     * Holds the rows on screen. The positions used by getItemViewType and bindItem index into this
     * list.
     */
    private var visibleItems: List<ReviewItem> = listOf()
    /**
     * For any phase in this set, its page, field and divider rows are left out of visibleItems,
     * but its header row stays.
     */
    private val expandedPhases: MutableSet<Int> = mutableSetOf()

    private fun applyDiff() {
      // For example, submitted rows Phase0, Page0, Field0, Divider0, Phase1, Page1, with phase 0
      // in the set, leave Phase0, Phase1, Page1.
      val targetList =
        submittedItems.filter {
          it is ReviewItem.PhaseItem || !expandedPhases.contains(it.phase)
        }
      val callback = MenuDiffCallback(visibleItems, targetList)
      val diffResult = DiffUtil.calculateDiff(callback)
      // visibleItems is replaced before the updates are dispatched, so the callbacks that follow
      // read the new list.
      visibleItems = targetList
      diffResult.dispatchUpdatesTo(this)
    }

    fun submitItems(newItems: List<ReviewItem>) {
      submittedItems = newItems
      applyDiff()
    }

    /**
     * Called from a phase header tap with that header's new state. Adding a phase that is already
     * present, or removing one that is absent, leaves the set unchanged but still runs a new diff.
     */
    private fun togglePhase(
      phase: Int,
      expanded: Boolean,
    ) {
      if (expanded) {
        expandedPhases.add(phase)
      } else {
        expandedPhases.remove(phase)
      }
      applyDiff()
    }

    fun bindItem(
      holder: ReviewViewHolder,
      position: Int,
    ) {
      val itemViewModel = visibleItems[position]
      when (holder) {
        is PhaseViewHolder -> {
          // The casts hold because onCreateViewHolder chose the holder type from the class of the
          // item at this same position. The header indicator follows membership in expandedPhases
          // rather than the holder's earlier state.
          holder.bind(itemViewModel as ReviewItem.PhaseItem, expandedPhases.contains(itemViewModel.phase))
        }
        is PageViewHolder -> {
          holder.bind(itemViewModel as ReviewItem.PageItem)
        }
        is FieldViewHolder -> {
          holder.bind(itemViewModel as ReviewItem.FieldItem)
        }
        is PlaceholderViewHolder -> {
          holder.bind()
        }
      }
    }

    /**
     * VIEW_TYPE_DIVIDER, like any other unmatched type, falls to the else branch and gets the
     * divider layout with a PlaceholderViewHolder.
     */
    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
    ): ReviewViewHolder =
      when (viewType) {
        VIEW_TYPE_PHASE ->
          inflater.inflate(LayoutIds.reviewPhaseItem, parent, false).let {
            PhaseViewHolder(it, ::togglePhase)
          }
        VIEW_TYPE_PAGE ->
          inflater.inflate(LayoutIds.reviewPageItem, parent, false).let {
            PageViewHolder(it, navigator)
          }
        VIEW_TYPE_FIELD ->
          inflater.inflate(LayoutIds.reviewFieldItem, parent, false).let {
            FieldViewHolder(it, navigator)
          }
        else ->
          inflater.inflate(LayoutIds.reviewDividerItem, parent, false).let {
            PlaceholderViewHolder(it)
          }
      }

    override fun getItemCount(): Int = visibleItems.size

    override fun getItemViewType(position: Int): Int =
      when (visibleItems[position]) {
        is ReviewItem.PhaseItem -> VIEW_TYPE_PHASE
        is ReviewItem.PageItem -> VIEW_TYPE_PAGE
        is ReviewItem.FieldItem -> VIEW_TYPE_FIELD
        is ReviewItem.DividerItem -> VIEW_TYPE_DIVIDER
      }

    override fun onBindViewHolder(
      holder: ReviewViewHolder,
      position: Int,
    ) {
      bindItem(holder, position)
    }

    /**
     * These numbers only need to be distinct, and getItemViewType and onCreateViewHolder must
     * agree on them.
     */
    companion object {
      private const val VIEW_TYPE_PHASE = 0
      private const val VIEW_TYPE_PAGE = 1
      private const val VIEW_TYPE_FIELD = 2
      private const val VIEW_TYPE_DIVIDER = 3
    }
  }

  /**
   * Every row carries its phase, so the adapter can hide all rows of a phase by that number alone.
   */
  sealed class ReviewItem {
    abstract val phase: Int

    data class PhaseItem(
      override val phase: Int,
      val title: String,
      val subTitle: String,
    ) : ReviewItem()

    data class PageItem(
      override val phase: Int,
      val page: Int,
      val title: String,
      val isValidPage: Boolean,
    ) : ReviewItem()

    data class FieldItem(
      override val phase: Int,
      val page: Int,
      val title: String,
      val value: String,
    ) : ReviewItem()

    data class DividerItem(
      override val phase: Int,
      val page: Int,
    ) : ReviewItem()
  }

  sealed class ReviewViewHolder(
    val view: View,
  ) : RecyclerView.ViewHolder(view)

  class PlaceholderViewHolder(
    view: View,
  ) : ReviewViewHolder(view) {
    fun bind() {
      // do nothing
    }
  }

  class PhaseViewHolder(
    view: View,
    private val collapseHandler: (Int, Boolean) -> Unit,
  ) : ReviewViewHolder(view) {
    private val collapsedIcon: Drawable? by lazyDrawable(IconIds.collapsedIndicator)
    private val expandedIcon: Drawable? by lazyDrawable(IconIds.expandedIndicator)
    /**
     * Reset from the adapter's set on every bind, then flipped locally on a tap so the icon
     * changes at once.
     */
    private var expanded: Boolean = false

    fun bind(
      itemViewModel: ReviewItem.PhaseItem,
      isExpanded: Boolean,
    ) {
      view.findViewById<TextView>(ResourceIds.phaseTitle).text = itemViewModel.title
      val subTitle = view.findViewById<TextView>(ResourceIds.phaseSubtitle)
      // An absent subtitle makes the view invisible rather than gone, so it still takes up its
      // space.
      if (itemViewModel.subTitle.isPresent()) {
        subTitle.text = itemViewModel.subTitle
        subTitle.show()
      } else {
        subTitle.makeInvisible()
      }
      setExpanded(isExpanded)
      // The listener captures the item from this bind, so a recycled holder reports the phase it
      // now shows.
      view.setOnClickListener { onHeaderClicked(itemViewModel, it) }
    }

    private fun setExpanded(isExpanded: Boolean) {
      expanded = isExpanded
      val indicator = view.findViewById<ImageView>(ResourceIds.expandIndicator)
      indicator.setImageDrawable(if (expanded) expandedIcon else collapsedIcon)
    }

    private fun onHeaderClicked(
      itemViewModel: ReviewItem.PhaseItem,
      t: View,
    ) {
      // The flipped state goes to togglePhase, which adds the phase to expandedPhases when the
      // state becomes true and removes it otherwise.
      setExpanded(!expanded)
      collapseHandler(itemViewModel.phase, expanded)
    }
  }

  class PageViewHolder(
    view: View,
    private val navigator: ValueChangeListener,
  ) : ReviewViewHolder(view) {
    fun bind(itemViewModel: ReviewItem.PageItem) {
      view.findViewById<TextView>(ResourceIds.pageTitle).text = itemViewModel.title
      // Clearing the listener for a page that is not valid keeps a recycled row from reporting the
      // page it showed before.
      if (itemViewModel.isValidPage) {
        view.isClickable = true
        view.setOnClickListener { onRowClicked(itemViewModel, it) }
      } else {
        view.isClickable = false
        view.setOnClickListener(null)
      }
    }

    private fun onRowClicked(
      itemViewModel: ReviewItem.PageItem,
      t: View,
    ) {
      navigator.onValueChanged(itemViewModel.phase, itemViewModel.page)
    }
  }

  class FieldViewHolder(
    view: View,
    private val navigator: ValueChangeListener,
  ) : ReviewViewHolder(view) {
    fun bind(itemViewModel: ReviewItem.FieldItem) {
      view.findViewById<TextView>(ResourceIds.fieldTitle).text = itemViewModel.title
      view.findViewById<TextView>(ResourceIds.fieldValue).text = itemViewModel.value
      // Tapping an answer reports its phase and page, just as tapping the page title does.
      view.setOnClickListener { onRowClicked(itemViewModel, it) }
    }

    private fun onRowClicked(
      itemViewModel: ReviewItem.FieldItem,
      t: View,
    ) {
      navigator.onValueChanged(itemViewModel.phase, itemViewModel.page)
    }
  }

  companion object Factory {
    /**
     * Creates a new [LoanAppReviewFragment] with a [LoanKey] argument.
     * Optionally draws the specified [showPhase]
     */
    fun newInstance(
      loanAppId: LoanKey,
      showPhase: Int? = null,
    ): LoanAppReviewFragment =
      LoanAppReviewFragment().apply {
        arguments =
          Bundle().apply {
            putParcelable("abstract_loan_id", loanAppId)
            // A null or negative showPhase writes nothing, which the fragment reads back as -1 and
            // then lists all phases.
            if (showPhase != null && showPhase >= 0) {
              putInt("PHASE_EXTRA", showPhase)
            }
          }
      }
  }
}
