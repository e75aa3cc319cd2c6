/*
 * Gives typed access to the multi-select dialog: a list of choices, a limit message, and cancel
 * and OK buttons. inflate creates the layout and passes the root to bind. bind checks the four ids
 * in nested order and returns the binding or throws. Unlike the other bindings here, it carries no
 * nullness annotations.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binding for layout/docs_dialog_multi_select.xml (com.ralmetia.forms.views.MultiSelectDialog):
 * the list of choices, the limit message and the cancel and OK buttons.
 */
public final class DialogMultiSelectBinding implements ViewBinding {

	/**
	 * Returned by getRoot. bind casts the root to LinearLayout, so that must be the layout's root
	 * type.
	 */
	private final LinearLayout root;

	public final ListView choicesList;

	public final TextView limitMessage;

	public final Button cancel;

	public final Button okButton;

	private DialogMultiSelectBinding(LinearLayout root, ListView choicesList, TextView limitMessage, Button cancel, Button okButton) {
		this.root = root;
		this.choicesList = choicesList;
		this.limitMessage = limitMessage;
		this.cancel = cancel;
		this.okButton = okButton;
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}

	/**
	 * Inflating without attachment gives bind the layout's own root. parent is then used directly,
	 * so it must be non-null when attachToParent is true.
	 */
	public static DialogMultiSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.docs_dialog_multi_select, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/** Every view is required; the first missing one is named in the exception. */
	public static DialogMultiSelectBinding bind(View rootView) {
		// Each nested check sets id before its lookup. Falling out of any level leaves id naming
		// the view that was not found.
		int id = R.id.choicesList;
		ListView choicesList = ViewBindings.findChildViewById(rootView, id);
		if (choicesList != null) {
			id = R.id.limitMessage;
			TextView limitMessage = ViewBindings.findChildViewById(rootView, id);
			if (limitMessage != null) {
				id = R.id.cancel;
				Button cancel = ViewBindings.findChildViewById(rootView, id);
				if (cancel != null) {
					id = R.id.okButton;
					Button okButton = ViewBindings.findChildViewById(rootView, id);
					if (okButton != null) {
						return new DialogMultiSelectBinding((LinearLayout) rootView, choicesList, limitMessage, cancel, okButton);
					}
				}
			}
		}
		// getResourceName turns the int id into a resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
