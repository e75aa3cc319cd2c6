/*
 * Binds a swipe-to-refresh root that holds a RecyclerView and an image view, exposing the root
 * both through getRoot and through the refresh field. bind casts the root first, then requires the
 * recycler and the image in that order. inflate builds the layout and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class RefreshableRecyclerBinding implements ViewBinding {

	/**
	 * Holds the same SwipeRefreshLayout instance as refresh, so a listener or refreshing state set
	 * through either is seen through the other.
	 */
	private final SwipeRefreshLayout root;

	public final ImageView imageView;

	public final SwipeRefreshLayout refresh;

	public final RecyclerView recyclerView;

	private RefreshableRecyclerBinding(
			SwipeRefreshLayout root,
			SwipeRefreshLayout refresh,
			RecyclerView recyclerView,
			ImageView imageView) {
		this.root = root;
		this.refresh = refresh;
		this.recyclerView = recyclerView;
		this.imageView = imageView;
	}

	public static RefreshableRecyclerBinding bind(View rootView) {
		int id;
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;
		id = R.id.refreshRecycler;
		// findChildViewById searches only below the root, which is why the root itself is taken by
		// a cast rather than by an id.
		RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
		if (recyclerView != null) {
			id = R.id.refreshImage;
			ImageView imageView = ViewBindings.findChildViewById(rootView, id);
			if (imageView != null) {
				return new RefreshableRecyclerBinding(
						(SwipeRefreshLayout) rootView,
						refresh,
						recyclerView,
						imageView);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public static RefreshableRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The inflater gets attachToRoot false so it returns the inflated SwipeRefreshLayout
		// itself; with true it would return parent, and the cast in bind would fail.
		View root = inflater.inflate(R.layout.refreshableRecycler, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public SwipeRefreshLayout getRoot() {
		return root;
	}
}
