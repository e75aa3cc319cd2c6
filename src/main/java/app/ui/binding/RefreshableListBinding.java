/*
 * Binds a layout whose root is a swipe-to-refresh container wrapping a LinearLayout content area.
 * bind casts the root once and stores it twice, as rootView for getRoot and as refresh for
 * callers, then requires the content child. inflate creates the layout and feeds it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class RefreshableListBinding implements ViewBinding {

	/**
	 * Named like the bind parameter, but it holds the same object as refresh.
	 */
	private final SwipeRefreshLayout rootView;

	public final LinearLayout content;

	public final SwipeRefreshLayout refresh;

	private RefreshableListBinding(
			SwipeRefreshLayout rootView,
			SwipeRefreshLayout refresh,
			LinearLayout content) {
		this.rootView = rootView;
		this.content = content;
		this.refresh = refresh;
	}

	public static RefreshableListBinding bind(View rootView) {
		// The cast runs before the lookup, so a root of another type throws a ClassCastException
		// before the content id is checked.
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;
		int id;
		id = R.id.refreshContent;
		LinearLayout content = ViewBindings.findChildViewById(rootView, id);
		if (content != null) {
			return new RefreshableListBinding((SwipeRefreshLayout) rootView, refresh, content);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public static RefreshableListBinding inflate(
			LayoutInflater inflater,
			ViewGroup parent,
			boolean attachToParent) {
		// Passing false keeps inflate's return value as the SwipeRefreshLayout root, so the cast
		// in bind holds.
		View root = inflater.inflate(R.layout.refreshableList, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public SwipeRefreshLayout getRoot() {
		return rootView;
	}
}
