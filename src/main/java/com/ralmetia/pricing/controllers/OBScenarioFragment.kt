/*
 * Shows the pricing details of one scenario inside the activity's scrolling page. Each value from
 * the activity's options flow rebinds the screen: the product label, a list of the quote's fields
 * formatted by the scenario, and the adjustment and note lists, each hidden when the product has
 * none. It then asks the activity for rate-lock fee details and fills the fee list when they
 * arrive. The progress bar, shown when the view is created, is hidden only once that request
 * succeeds or fails. Every rebind builds new adapters, so each list starts from an empty adapter.
 */
package com.ralmetia.pricing.controllers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.binding.DetailRowAdapter
import app.core.binding.DetailRowViewHolder
import app.graphql.ColorResources
import app.graphql.LayoutIds
import app.graphql.MenuIds
import app.graphql.ResourceIds
import app.quote.FeeDetails
import app.quote.ProductDetail
import app.quote.OBQuote as Quote
import app.quote.ScenarioDetails
import app.quote.ValueReasons
import app.ui.binding.RecyclerProgressBinding2
import app.util.hide
import app.util.overrideTransitionDefaults
import app.util.show

internal class OBScenarioFragment : AbstractOBFragment() {

  private lateinit var binding: RecyclerProgressBinding2

  override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup?, savedState: Bundle?): View {
    binding = RecyclerProgressBinding2.inflate(inflater, vg, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedState: Bundle?) {
    super.onViewCreated(view, savedState)
    setHasOptionsMenu(true)
    binding.progressBar.visibility = View.VISIBLE
    val parent = requireOBActivity()
    parent.overrideTransitionDefaults(ColorResources.transitionStart, ColorResources.transitionEnd)
    parent.logUtils.logEvent("OB_pricing_details")
    // Observing through viewLifecycleOwner ties the observer to the view, so values stop arriving
    // once the view is destroyed.
    parent.getOptionsFlow().observe(viewLifecycleOwner) {
      bindScenario(it.quote, it.scenario)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // The refresh action is only added when the activity allows rate locking; otherwise this
    // fragment adds no items.
    if (requireOBActivity().canRateLock()) {
      inflater.inflate(MenuIds.scenarioMenu, menu)
      // The click listener goes on the item's action view; the safe calls skip it if the item or
      // its view is missing.
      menu.findItem(ResourceIds.refreshRates)?.actionView?.setOnClickListener {
        requireOBActivity().refreshRates() // menu refresh rates
      }
    }
  }

  private fun bindScenario(quote: Quote, scenario: ScenarioDetails) {
    // The product is looked up by the scenario's productId and drives the label and the adjustment
    // and note sections below.
    val product = quote.getProductDetail(scenario.productId)
    binding.countText.text = product.label
    setupRecyclerView(binding.primaryList).let {
      OverviewAdapter(requireOBActivity()).apply {
        setScenarioQuote(scenario, quote)
        binding.primaryList.adapter = this
      }
    }
    if (product.adjustments.isEmpty()) {
      binding.headerLayout.hide()
    } else {
      binding.headerLayout.show()
      setupRecyclerView(binding.secondaryList).let {
        AdjustmentAdapter(requireOBActivity()).apply {
          setAdjustments(product.adjustments)
          binding.secondaryList.adapter = this
        }
      }
    }
    if (product.notes.isEmpty()) {
      binding.footerLayout.hide()
    } else {
      setupRecyclerView(binding.tertiaryList).let {
        NoteAdapter(requireOBActivity()).apply {
          setProduct(product)
          binding.tertiaryList.adapter = this
        }
      }
      binding.footerLayout.show()
    }
    // The fee request runs asynchronously and its subscription is passed to track. A result calls
    // bindFeeDetails and a failure calls handleFeeDetailsErr, so the progress bar stays up until
    // one of them runs.
    track(requireOBActivity().fetchRateLock(quote, scenario).subscribe(
      this::bindFeeDetails,
      this::handleFeeDetailsErr
    ))
  }

  private fun bindFeeDetails(feeDetails: FeeDetails) {
    binding.progressBar.hide()
    if (feeDetails.getFeeCount() == 0) {
      binding.emptyText.hide()
    } else {
      setupRecyclerView(binding.quaternaryList).let {
        FeeAdapter(requireOBActivity()).apply {
          setFeeDetails(feeDetails)
          binding.quaternaryList.adapter = this
        }
      }
      binding.emptyText.show()
    }
  }

  private fun handleFeeDetailsErr(error: Throwable) {
    // On failure only the progress bar is removed. The fee list keeps whatever it showed before.
    binding.progressBar.visibility = View.GONE
    error.printStackTrace()
  }

  // lists are laid out inside the scrolling page, so they neither scroll nor take touches themselves
  private fun setupRecyclerView(v: RecyclerView): RecyclerView {
    v.isNestedScrollingEnabled = false
    v.setOnTouchListener { _: View, _: MotionEvent -> true }
    val mgr = LinearLayoutManager(requireOBActivity()).apply {
      orientation = LinearLayoutManager.VERTICAL
    }
    v.layoutManager = mgr
    // The divider is added only when the list has none yet. Each rebind runs this setup again, so
    // adding it every time would stack dividers.
    if (v.itemDecorationCount == 0) v.addItemDecoration(DividerItemDecoration(v.context, mgr.orientation))
    return v
  }

  private inner class OverviewAdapter(context: Context): DetailRowAdapter(LayoutInflater.from(context)) {

    private var scenario: ScenarioDetails? = null
    private var quote: Quote? = null

    fun setScenarioQuote(scenario: ScenarioDetails, quote: Quote) {
      this.scenario = scenario
      this.quote = quote
      notifyDataSetChanged()
    }

    /**
     * Before setScenarioQuote is called, quote is null and the list shows no rows.
     */
    override fun getItemCount(): Int =
      quote?.fields?.count() ?: 0

    override fun onBindViewHolder(holder: DetailRowViewHolder, position: Int) {
      // Both values are set together, but the adapter may be asked to bind before they are; the
      // early returns cover that.
      val quote = quote ?: return
      val scenario = scenario ?: return
      val field = quote.fields[position]
      holder.bindLabelAndValue(field.label, scenario.formatField(field))
    }
  }

  private inner class NoteAdapter(ctx: Context) : DetailRowAdapter(LayoutInflater.from(ctx)) {

    private var product: ProductDetail? = null

    fun setProduct(newProduct: ProductDetail) {
      // The first product replaces an empty list, so its notes are announced as an insertion at 0
      // (for example 3 notes becomes positions 0 to 2). Later products redraw the whole list.
      if (product == null) {
        product = newProduct
        notifyItemRangeInserted(0, newProduct.notes.size)
      } else {
        product = newProduct
        notifyDataSetChanged()
      }
    }

    override fun getItemCount(): Int =
      product?.notes?.size ?: 0

    override fun onBindViewHolder(holder: DetailRowViewHolder, position: Int) {
      if (product == null)
        return
      // The !! only runs after the null check above, and product is only changed on the main
      // thread through setProduct.
      val note = product!!.notes[position]
      holder.bindSingle(note)
    }
  }

  private inner class FeeAdapter(ctx: Context): DetailRowAdapter(LayoutInflater.from(ctx)) {

    private var feeDetails: FeeDetails? = null

    fun setFeeDetails(newDetails: FeeDetails) {
      if (feeDetails == null) {
        // new details -> first time load, we show animation
        feeDetails = newDetails
        notifyItemRangeInserted(0, newDetails.getFeeCount())
      } else {
        notifyDataSetChanged()
      }
    }

    override fun getItemCount(): Int =
      feeDetails?.getFeeCount() ?: 0

    override fun onBindViewHolder(holder: DetailRowViewHolder, position: Int) {
      if (feeDetails == null)
        return
      // Rows come from getFee by position, for positions 0 to getFeeCount() - 1.
      val fee = feeDetails!!.getFee(position)
      holder.bindLabelAndValue(fee.feeLabel, fee.feeAmount)
    }
  }

  /**
   * Holds one adjustment row: a title, a value, and a container that gets one inflated child row
   * per reason.
   */
  private inner class AdjustmentHolder(view: View, private val inf: LayoutInflater): RecyclerView.ViewHolder(view) {

    private val titleView = view.findViewById<TextView>(ResourceIds.label)
    private val subtitleView = view.findViewById<TextView>(ResourceIds.value)
    private val linesContainer = view.findViewById<LinearLayout>(ResourceIds.reasonsContainer)

    fun bindAdjustment(adjustment: ValueReasons) {
      // Holders are recycled, so the old reason rows must be cleared first. Without this, rows
      // from earlier adjustments would pile up.
      linesContainer.removeAllViews()
      titleView.text = adjustment.label.uppercase()
      subtitleView.text = adjustment.value
      for (reason in adjustment.reasons) {
        // Each reason row is inflated without attaching it to the container, then added explicitly
        // so the order follows the reasons list.
        inf.inflate(LayoutIds.adjustmentReason, linesContainer, false).let {
          val reasonTitle = it.findViewById<TextView>(ResourceIds.label)
          val reasonValue = it.findViewById<TextView>(ResourceIds.value)
          reasonTitle.text = reason.label
          reasonValue.text = reason.value
          linesContainer.addView(it)
        }
      }
    }
  }

  private inner class AdjustmentAdapter(ctx: Context): RecyclerView.Adapter<AdjustmentHolder>() {

    private val inf = LayoutInflater.from(ctx)
    private var adjustments: List<ValueReasons> = listOf()

    fun setAdjustments(newAdj: List<ValueReasons>) {
      // An empty current list counts as the first load, since there are no rows to replace. The
      // new items are then announced as an insertion, and any later change redraws everything.
      if (adjustments.isEmpty()) {
        adjustments = newAdj
        notifyItemRangeInserted(0, adjustments.size)
      } else {
        adjustments = newAdj
        notifyDataSetChanged()
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjustmentHolder {
      // The holder gets the adapter's inflater so it can inflate reason rows while binding.
      return AdjustmentHolder(inf.inflate(LayoutIds.adjustmentItem, parent, false), inf)
    }

    override fun onBindViewHolder(holder: AdjustmentHolder, position: Int) {
      holder.bindAdjustment(adjustments[position])
    }

    override fun getItemCount(): Int =
      adjustments.size
  }

  companion object
}
