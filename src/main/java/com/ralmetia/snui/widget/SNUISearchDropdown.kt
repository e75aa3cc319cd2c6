/*
 * Combines an SNUIInput text field with a ListPopupWindow that lists caller-supplied Views as
 * search results. The text, hint, label, input type and text watcher are stored here and pushed
 * into the inner input through setters. Focus changes on the inner EditText drive setFocus, which
 * closes the popup and syncs text on blur. Callers fill the list with setItems and open it with
 * showPopup.
 */
package com.ralmetia.snui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import app.R.layout as LayoutIds
import app.R.id as ViewIds

@SuppressLint("ViewConstructor")
class SNUISearchDropdown @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) :
    LinearLayout(context, attrs, defStyleAttrs) {
    var popUpWindow: ListPopupWindow
    var adapter: SearchResultAdapter

    private lateinit var snuiSearchText: SNUIInput

    var textWatcher: TextWatcher? = null
        set(value) {
            field = value
            snuiSearchText.textWatcher = value
        }

    /**
     * The initializer writes the backing field without calling the setter, so the lateinit
     * snuiSearchText is not touched before init assigns it; the same holds for hint, label and
     * inputType.
     */
    var text: String = ""
        set(value) {
            field = value
            snuiSearchText.text = value
        }


    var hint: String = ""
        set(value) {
            field = value
            snuiSearchText.hint = value
        }

    var label:String = ""
        set(value) {
            field = value
            snuiSearchText.label = value
        }

    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            snuiSearchText.inputType = value
        }


    init {
        inflate(context, LayoutIds.searchDropdown, this)
        // Must follow inflate, since searchText only exists once the layout is attached to this
        // view.
        snuiSearchText = findViewById(ViewIds.searchText)!!
        popUpWindow = ListPopupWindow(context)
        popUpWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        adapter = SearchResultAdapter(context, LayoutIds.dropdownItem, mutableListOf())
        popUpWindow.setAdapter(adapter)
        findViewById<EditText>(ViewIds.inputField)!!.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus -> setFocus(hasFocus) }
    }

    fun dismissPopup() {
        popUpWindow.dismiss()
    }

    fun setFocus(focused:Boolean, change :()->Unit = {}) {
        if (!focused) {
            dismissPopup()
            // Copies the input's current text into text, whose setter writes it back to the input,
            // so text holds what was typed when focus left.
            text = snuiSearchText.text
        }
        snuiSearchText.applyFocus(focused)
        change()
    }

    fun onFocusChange(change :()->Unit){
        // Replaces the listener set in init rather than adding a second one; it still calls
        // setFocus, so popup dismissal and text sync run before change.
        findViewById<EditText>(ViewIds.inputField)!!.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                setFocus(hasFocus)
                change()
            }

    }

    fun showPopup() {
        // The anchor is set on every show so the popup is placed against the input.
        popUpWindow.setAnchorView(snuiSearchText)
        popUpWindow.show()
    }

    fun setItems(views: List<View>) {
        adapter.clear()
        adapter.addAll(views)
        adapter.notifyDataSetChanged()
    }

    inner class SearchResultAdapter(context: Context, private val layoutId: Int, private val items: List<View>) :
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
            // A View can have only one parent, and addView throws if it still has one, so the
            // detach step above is required.
            ll.addView(items[position])

            return v
        }
    }

}
