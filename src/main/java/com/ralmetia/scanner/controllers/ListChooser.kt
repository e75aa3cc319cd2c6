/*
 * Shows a dialog that lets the user pick one value from a list of labelled pairs and hands the
 * chosen value, or null, to a callback. The list comes either directly or from an Rx Maybe. The
 * companion `show` sets the fields before the fragment is shown, and `onCreateDialog` reads them
 * to fill the list. An empty list reports null; a failing Maybe or having no source closes the
 * dialog without any callback.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ChooserLayout
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import app.graphql.ResourceIds2
import app.util.TextItemAdapter
import app.util.hide
import app.util.show

class ListChooser<T> : DialogFragment() {

    /**
     * Title string resource; `show` always overwrites this default.
     */
    private var titleRes: Int = ResourceIds2.listChooserTitle

    /**
     * Set only by the companion `show`; it is not restored when the fragment is recreated.
     */
    private lateinit var onComplete: (T?) -> Unit
    private lateinit var layout: ChooserLayout

    /**
     * A direct list takes precedence over `itemsMaybe` when both are given.
     */
    private var items: List<Pair<String, T>>? = null
    private var itemsMaybe: Maybe<List<Pair<String, T>>>? = null
    /**
     * Kept so the pending Maybe subscription can be cancelled in `onDestroy`.
     */
    private var itemsDisposable: Disposable? = null

    private fun showList(items: List<Pair<String, T>>) {
        // An empty list reports null and closes the dialog, so the user never sees an empty
        // picker.
        if (items.isEmpty()) {
            onComplete(null)
            dismiss()
            return
        }

        layout.placeholder.hide()
        layout.recyclerView.show()

        // A tap closes the dialog first and then passes the tapped item to the callback, cast
        // unchecked to T.
        val adapter = TextItemAdapter(requireContext(), items) {
            dismiss()
            @Suppress("UNCHECKED_CAST")
            onComplete(it as T?)
        }
        layout.recyclerView.adapter = adapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        layout = ChooserLayout.inflate(layoutInflater)
        layout.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The list is filled while the dialog is being built, so `layout` must be inflated first.
        if (items != null) {
            showList(items!!)
        }
        else if (itemsMaybe != null) {
            // A success fills the list when it arrives; an error only dismisses the dialog. If the
            // Maybe completes with no value, neither handler runs and the list is never filled.
            itemsMaybe?.subscribe(
                    { showList(it) },
                    { dismiss() }
            )?.let { itemsDisposable = it } ?: dismiss()
        }
        else {
            // With neither source set, the dialog closes and `onComplete` is not called.
            dismiss()
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(titleRes)
            .setView(layout.root)
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
            .create()
    }

    override fun onDestroy() {
        // This stops a late Maybe result from calling `showList` after the fragment is gone.
        itemsDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        fun <T> show(manager: FragmentManager, titleRes: Int, items: List<Pair<String, T>>?, itemsMaybe: Maybe<List<Pair<String, T>>>?, onComplete: (T?) -> Unit) {
            val chooser = ListChooser<T>()

            chooser.onComplete = onComplete
            chooser.titleRes = titleRes
            chooser.items = items
            chooser.itemsMaybe = itemsMaybe

            chooser.show(manager, "ListChooser")
        }
    }
}
