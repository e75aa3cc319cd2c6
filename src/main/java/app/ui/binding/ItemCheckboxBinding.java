/*
 * Binds one checkbox row made of a spacer, a checkbox and a label inside a LinearLayout. It either
 * inflates docs_item_checkbox itself or binds a root the caller passes in. bind uses nested null
 * checks in place of a labelled block, but the result is the same: the binding is built only when
 * all three views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binding for layout/docs_item_checkbox.xml (one choice of com.ralmetia.forms.views.MultiSelectDialog):
 * the indentation spacer, the checkbox and the label.
 */
public final class ItemCheckboxBinding implements ViewBinding {

	private final LinearLayout root;

	/**
	 * Any view class with this ID is accepted, since it is held only as a View.
	 */
	public final View indent;

	public final CheckBox checkBox;

	public final TextView label;

	private ItemCheckboxBinding(LinearLayout root, View indent, CheckBox checkBox, TextView label) {
		this.root = root;
		this.indent = indent;
		this.checkBox = checkBox;
		this.label = label;
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}

	/**
	 * There is no single-argument overload, so callers always state the parent and whether to
	 * attach. A true attachToParent needs a non-null parent, and false is passed to the inflater
	 * so it returns the row's own root.
	 */
	public static ItemCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.docs_item_checkbox, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/** Every view is required; the first missing one is named in the exception. */
	public static ItemCheckboxBinding bind(View rootView) {
		// id advances with each successful lookup, so when the nested checks fall through it names
		// the view that was not found. For example, a row with indent and checkBox but no label
		// reports R.id.label.
		int id = R.id.indent;
		View indent = ViewBindings.findChildViewById(rootView, id);
		if (indent != null) {
			id = R.id.checkBox;
			CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
			if (checkBox != null) {
				id = R.id.label;
				TextView label = ViewBindings.findChildViewById(rootView, id);
				if (label != null) {
					// The cast requires the root to be a LinearLayout, or it throws
					// ClassCastException.
					return new ItemCheckboxBinding((LinearLayout) rootView, indent, checkBox, label);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
