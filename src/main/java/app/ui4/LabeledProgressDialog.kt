package app.ui4

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import app.R

/**
 * A progress dialog with a label: a spinner and a line of text (a default "Loading…" when none is
 * given). The companion's create and show forms make the dialog and show it; the constructor only
 * makes it. The callers reach the companion also as [factory].
 */
class LabeledProgressDialog(context: Context, private val label: CharSequence?) : AlertDialog(context) {

    constructor(context: Context, @StringRes labelRes: Int) : this(context, context.getString(labelRes))

    constructor(context: Context) : this(context, null as CharSequence?)

    override fun onCreate(savedInstanceState: Bundle?) {
        val view = LayoutInflater.from(context).inflate(R.layout.start_labeled_progress_dialog, null)
        view.findViewById<TextView>(R.id.progress_label).text =
            if (label.isNullOrEmpty()) context.getString(R.string.progress_default_label) else label
        setView(view)
        super.onCreate(savedInstanceState)
    }

    companion object {
        val factory: Companion get() = this

        fun show(context: Context): LabeledProgressDialog = LabeledProgressDialog(context).apply { show() }

        fun show(context: Context, message: CharSequence?): LabeledProgressDialog =
            LabeledProgressDialog(context, message).apply { show() }

        fun show(context: Context, @StringRes messageRes: Int): LabeledProgressDialog =
            LabeledProgressDialog(context, messageRes).apply { show() }

        fun create(context: Context): LabeledProgressDialog = show(context)

        fun create(context: Context, @StringRes messageRes: Int): LabeledProgressDialog = show(context, messageRes)

        fun createWithMessage(context: Context, message: CharSequence?): LabeledProgressDialog = show(context, message)

        fun createWithMessage(context: Context, @StringRes messageRes: Int): LabeledProgressDialog = show(context, messageRes)

        fun createWithResId(context: Context, @StringRes messageRes: Int): LabeledProgressDialog = show(context, messageRes)

        fun createDialog(context: Context, @StringRes messageRes: Int): LabeledProgressDialog = show(context, messageRes)

        fun createDefaultDialog(context: Context): LabeledProgressDialog = show(context)

        fun createProgressDialog(context: Context): LabeledProgressDialog = show(context)

        /** Dismisses the dialog when it shows; null or already gone is left alone. */
        fun dismissDialog(dialog: Dialog?) {
            if (dialog?.isShowing == true) dialog.dismiss()
        }

        fun dismiss(dialog: Dialog?) = dismissDialog(dialog)

        fun dismissProgress(dialog: Dialog?) = dismissDialog(dialog)
    }
}
