package com.ralmetia.core.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.ralmetia.core.controllers.SNDialogFragment
import app.di.ScreenVisitor
import app.R.string as ResourceIds

/**
 * Confirmation dialog with a message and confirm and cancel buttons.
 */
class ConfirmationDialog : SNDialogFragment() {

    /**
     * The handler is held only in this field and is not written to the arguments bundle.
     */
    private var confirmationHandler: (() -> Unit)? = null

    /**
     * Callback method for when the user selects the confirm button.
     */
    private fun onConfirm(dialogInterface: DialogInterface, i: Int) {
        // The handler is null only in a dialog restored without it, which onCreate closes.
        confirmationHandler?.invoke()
    }

    /**
     * Callback method for when the user selects the cancel button.
     */
    private fun onCancel(dialogInterface: DialogInterface, i: Int) {
        dismiss()
    }

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog recreated after rotation or process death has lost its handler, so it is
        // closed rather than left with a confirm button that does nothing.
        if (confirmationHandler == null) dismissAllowingStateLoss()
    }

    fun setConfirmationHandler(handler: (() -> Unit)?) {
        confirmationHandler = handler
    }

    /**
     * Reads everything except the handler from the arguments that show() puts there.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // show() always stores both button IDs, so these reads get the caller's values or the
        // defaults.
        val confirmButtonText = requireArguments().getInt(KEY_CONFIRM_RES)
        val cancelButtonText = requireArguments().getInt(KEY_CANCEL_RES)

        // Program an alert builder
        val builder = AlertDialog.Builder(activity)

        // Set up the message.
        when {
            // The string value is checked before the resource ID, matching the precedence in
            // show(). With neither key present, the dialog has no message.
            requireArguments().containsKey(KEY_MESSAGE_VALUE) ->
                builder.setMessage(requireArguments().getString(KEY_MESSAGE_VALUE))
            requireArguments().containsKey(KEY_MESSAGE_RES) ->
                builder.setMessage(requireArguments().getInt(KEY_MESSAGE_RES))
        }
        // Set up the buttons
        builder.setPositiveButton(confirmButtonText,
            DialogInterface.OnClickListener { dialog, id -> onConfirm(dialog, id) })
            .setNegativeButton(cancelButtonText, DialogInterface.OnClickListener { dialog, id ->
                onCancel(dialog, id)
            })

        // Create the dialog
        val dialog = builder.create()
        val window = dialog.window
        // The window is null-checked before the soft input mode is applied to it.
        window?.setSoftInputMode(DEFAULT_FLAGS)

        return dialog
    }

    companion object {

        /**
         * Key used as the bundle key for the message resource for the dialog message.
         */
        const private val KEY_MESSAGE_RES = "MESSAGE_RES"

        /**
         * Key used as the bundle key for the message String value.
         */
        const private val KEY_MESSAGE_VALUE = "MESSAGE_VALUE"

        /**
         * Key used as the bundle key for the confirm button resource ID.
         */
        const private val KEY_CONFIRM_RES = "CONFIRM_RES"

        /**
         * Key used as the bundle key for the cancel button resource ID.
         */
        const private val KEY_CANCEL_RES = "CANCEL_RES"

        /**
         * Name of the fragment in the fragment manager
         */
        const private val CONFIRMATION_DIALOG = "CONFIRMATION_DIALOG"

        /**
         * Set up and show the dialog.  A messageValue or a messageRes resource ID may be passed in;
         * messageValue takes precedence.  Default the confirm and cancel buttons.
         *
         * @param fragmentManager Fragment manager to add the fragment to.
         * @param messageRes      Message resource ID value.
         * @param messageValue    Message string value.
         * @param confirmRes      Confirm button resource ID.
         * @param cancelRes       Cancel button resource ID.
         * @param handler         Callback handler on confirm button click.
         */
        fun show(fragmentManager: FragmentManager, messageRes: Int? = null, messageValue: String? = null,
                         confirmRes: Int = ResourceIds.confirm, cancelRes: Int = ResourceIds.cancel,
                         handler: (() -> Unit)): ConfirmationDialog {

            val fragment = ConfirmationDialog()

            val args = Bundle()

            // Only one message key is ever stored. When both values are passed, messageRes is
            // dropped.
            when {
                messageValue != null ->
                    args.putString(KEY_MESSAGE_VALUE, messageValue)
                messageRes != null ->
                    args.putInt(KEY_MESSAGE_RES, messageRes)
            }

            args.putInt(KEY_CONFIRM_RES, confirmRes)
            args.putInt(KEY_CANCEL_RES, cancelRes)
            // Arguments must be attached before show() so that onCreateDialog can read them.
            fragment.arguments = args
            fragment.setConfirmationHandler(handler)
            // Every instance uses the same fragment tag.
            fragment.show(fragmentManager, CONFIRMATION_DIALOG)

            return fragment
        }

        /**
         * Default soft input mode for the dialog window.
         */
        const private val DEFAULT_FLAGS = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
    }

}
