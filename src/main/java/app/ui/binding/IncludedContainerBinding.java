/*
 * Wraps a LinearLayout whose one required child, found under the id mainContent, is itself an
 * included layout bound through ListHeaderBinding. bind finds that child, delegates to
 * ListHeaderBinding.bind for the nested views, and only then casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class IncludedContainerBinding implements ViewBinding {

	private final LinearLayout root;

	public final ListHeaderBinding header;

	private IncludedContainerBinding(LinearLayout root, ListHeaderBinding header) {
		this.root = root;
		this.header = header;
	}

	public static IncludedContainerBinding bind(View rootView) {
		int id;
		id = R.id.mainContent;
		// The child is taken as a plain View because its concrete type is left to the nested
		// binding. Any exception from ListHeaderBinding.bind is not caught here and escapes from
		// this bind unchanged.
		View headerView = ViewBindings.findChildViewById(rootView, id);
		if (headerView != null) {
			ListHeaderBinding header = ListHeaderBinding.bind(headerView);
			return new IncludedContainerBinding((LinearLayout) rootView, header);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public static IncludedContainerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static IncludedContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.includedContainer, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}
}
