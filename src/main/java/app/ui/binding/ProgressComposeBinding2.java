/*
 * Binds a ConstraintLayout screen that combines a frame, a progress bar, a ComposeView and an
 * included toolbar, so code can drive classic views and Compose content from one object. bind
 * requires all four children in the order frame, progress bar, compose view, toolbar. It hands the
 * toolbar root on to IncludedToolbarBinding.bind for that layout's own children. inflate builds
 * the tree without attaching it through the inflater and then routes it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.core.views.SNProgressBar;

public final class ProgressComposeBinding2 implements ViewBinding {

	private final ConstraintLayout root;

	public final FrameLayout frame;

	public final SNProgressBar progressBar;

	public final ComposeView composeView;

	public final IncludedToolbarBinding overlay;

	private ProgressComposeBinding2(
			ConstraintLayout root,
			FrameLayout frame,
			SNProgressBar progressBar,
			ComposeView composeView,
			IncludedToolbarBinding overlay) {
		this.root = root;
		this.frame = frame;
		this.progressBar = progressBar;
		this.composeView = composeView;
		this.overlay = overlay;
	}

	public static ProgressComposeBinding2 bind(View rootView) {
		int id;
		id = R.id.progressFrame;
		FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
		if (frame != null) {
			id = R.id.progressBar;
			SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar != null) {
				id = R.id.mainContent;
				// mainContent is looked up here as a ComposeView, while IncludedContainerBinding
				// uses the same id for an included header, so what the id refers to depends on the
				// layout being bound. A view under this id that is not a ComposeView fails with a
				// ClassCastException on assignment.
				ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
				if (composeView != null) {
					id = R.id.includedToolbar;
					View overlayView = ViewBindings.findChildViewById(rootView, id);
					if (overlayView != null) {
						// The toolbar binding runs only after every direct child is found, so its
						// own missing-view error can surface only once the four lookups above have
						// succeeded.
						IncludedToolbarBinding overlay = IncludedToolbarBinding.bind(overlayView);
						return new ProgressComposeBinding2(
								(ConstraintLayout) rootView,
								frame,
								progressBar,
								composeView,
								overlay);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public static ProgressComposeBinding2 inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * With attachToParent true the root is added to parent after inflation; with false the caller
	 * must attach the returned root's view itself.
	 */
	public static ProgressComposeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.progressCompose, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
}
