/*
 * Wraps the root FrameLayout of layout docs_chooser_layout together with its placeholder view and
 * its RecyclerView. inflate creates the layout and passes it to bind, which finds both children
 * and either returns the binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binding for layout/docs_chooser_layout.xml (com.ralmetia.scanner.controllers.ListChooser): the
 * loading placeholder and the list that replaces it.
 */
public final class ChooserLayout implements ViewBinding {

	private final FrameLayout root;

	public final View placeholder;

	public final RecyclerView recyclerView;

	private ChooserLayout(FrameLayout root, View placeholder, RecyclerView recyclerView) {
		this.root = root;
		this.placeholder = placeholder;
		this.recyclerView = recyclerView;
	}

	@Override
	public FrameLayout getRoot() {
		return root;
	}

	public static ChooserLayout inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static ChooserLayout inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with false returns the FrameLayout itself for bind; parent only supplies
		// layout params, and it must be non-null if attachToParent is true.
		View root = inflater.inflate(R.layout.docs_chooser_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/** Both views are required; the first missing one is named in the exception. */
	public static ChooserLayout bind(View rootView) {
		// id is set before each lookup, and the list is looked up only after the placeholder is
		// found, so when both are absent the message names the placeholder.
		int id = R.id.placeholder;
		View placeholder = ViewBindings.findChildViewById(rootView, id);
		if (placeholder != null) {
			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView != null) {
				return new ChooserLayout((FrameLayout) rootView, placeholder, recyclerView);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
