/*
 * Builds a dropdown selector: tapping the inflated spinner row toggles a modal ListPopupWindow of
 * caller-supplied Views, and a caret image shows whether the popup is open. Callers fill the list
 * with setItems. When a choice is made, callers put the chosen View into spinnerMain and record
 * its id with setSelectedView. The dismiss listener resets the caret no matter what closed the
 * popup.
 */
package com.ralmetia.snui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import app.R.drawable as DrawableIds
import app.R.layout as LayoutIds
import app.R.id as ViewIds

@SuppressLint("ViewConstructor")
class SNUISpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) :
    LinearLayout(context, attrs, defStyleAttrs) {

    var snuiSpinner: LinearLayout
    var spinnerMain: FrameLayout
    var spinnerCarrot: ImageView
    var adapter: SpinnerItemAdapter
    lateinit var popupWindow: ListPopupWindow

/**
 * Id passed to the latest setSelectedView call; empty until then.
 */
var selected = ""

    init {
        inflate(context, LayoutIds.spinner, this)

        snuiSpinner = findViewById(ViewIds.snuiSpinner)!!
        spinnerMain = findViewById(ViewIds.spinnerMain)!!
        spinnerCarrot = findViewById(ViewIds.spinnerCarrot)!!
        snuiSpinner.setOnClickListener { onSpinnerClick(it) }
        popupWindow = ListPopupWindow(context)
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(context.getDrawable(DrawableIds.popupBackground))
        // A modal popup receives all touch and key input while it is shown.
        popupWindow.isModal = true
        // Resets the caret to closed on every dismissal, including ones not made through
        // hidePopup.
        popupWindow.setOnDismissListener { onPopupDismiss(context) }
        // item adapter
        adapter = SpinnerItemAdapter(context, LayoutIds.dropdownItem, mutableListOf())
        popupWindow.setAdapter(adapter)
    }

    private fun onSpinnerClick(v: View) {
        if (popupWindow.isShowing) hidePopup() else showPopup()
    }

    private fun onPopupDismiss(context: Context) {
        spinnerCarrot.setImageDrawable(context.getDrawable(DrawableIds.spinnerCaretClosed))
    }

    private fun setView(v: View) {
        // Clears first so that spinnerMain holds only the selected View.
        spinnerMain.removeAllViews()
        spinnerMain.addView(v)
    }

    fun hidePopup() {
        spinnerCarrot.setImageDrawable(context.getDrawable(DrawableIds.spinnerCaretClosed))
        popupWindow.dismiss()
    }

    fun setSelectedView(view: View, id:String) {
        setView(view)
        this.selected=id
    }

    fun showPopup() {
        spinnerCarrot.setImageDrawable(context.getDrawable(DrawableIds.spinnerCaretOpen))

            popupWindow.setAnchorView(snuiSpinner)
            // verticalOffset is in pixels, so the gap is 8 px on every screen density.
            popupWindow.verticalOffset = 8

        popupWindow.show()
    }

    fun setItems(views: List<View>) {
        adapter.clear()
        adapter.addAll(views)
        adapter.notifyDataSetChanged()
    }

    inner class SpinnerItemAdapter(context: Context, private val layoutId: Int, private val items: List<View>) :
        ArrayAdapter<View>(context, layoutId, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Row layouts are reused, and the cast requires the root of dropdownItem to be a
            // LinearLayout.
            val v: View = convertView ?: LayoutInflater.from(context).inflate(layoutId, null, false)
            val ll = v as LinearLayout
            ll.removeAllViews()
            // detach the item from its previous row before adding it here
            items[position].parent?.let {

                (it as ViewGroup).removeAllViews()
            }
            // addView throws if the child still has a parent, so the item must be detached first.
            ll.addView(items[position])

            return v
        }

    }

}
