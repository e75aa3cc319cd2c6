/*
 * Binds a frame layout that holds a constraint-based content area with a header, an icon and text
 * views, plus an included skeleton placeholder that gets its own nested binding. bind casts the
 * root first, then resolves six direct views and the skeleton root in order. The skeleton root is
 * passed on to SkeletonPlaceholderBinding.bind, so the placeholder views are reached through
 * skeleton rather than as fields here. inflate creates the tree and then goes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class FrameContentBinding implements ViewBinding {

	/**
	 * Holds the same FrameLayout as frame, because bind passes the one cast root view for both.
	 */
	private final FrameLayout root;

	public final TextView caption;

	public final FrameLayout frame;

	public final ConstraintLayout content;

	public final LinearLayout header;

	public final ImageView icon;

	public final TextView label;

	public final TextView subtitle;

	public final SkeletonPlaceholderBinding skeleton;

	private FrameContentBinding(
			FrameLayout root,
			FrameLayout frame,
			ConstraintLayout content,
			LinearLayout header,
			TextView subtitle,
			ImageView icon,
			TextView label,
			TextView caption,
			SkeletonPlaceholderBinding skeleton) {
		this.root = root;
		this.frame = frame;
		this.content = content;
		this.header = header;
		this.subtitle = subtitle;
		this.icon = icon;
		this.label = label;
		this.caption = caption;
		this.skeleton = skeleton;
	}

	public static FrameContentBinding bind(View rootView) {
		// The cast happens before any lookup, so a root that is not a FrameLayout fails with a
		// ClassCastException before a missing child could be reported.
		FrameLayout frame = (FrameLayout) rootView;
		int id;
		id = R.id.frameContentLayout;
		ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
		if (content != null) {
			id = R.id.frameHeader;
			LinearLayout header = ViewBindings.findChildViewById(rootView, id);
			if (header != null) {
				id = R.id.frameSubtitle;
				TextView subtitle = ViewBindings.findChildViewById(rootView, id);
				if (subtitle != null) {
					id = R.id.frameIcon;
					ImageView icon = ViewBindings.findChildViewById(rootView, id);
					if (icon != null) {
						id = R.id.frameLabel;
						TextView label = ViewBindings.findChildViewById(rootView, id);
						if (label != null) {
							id = R.id.frameCaption;
							TextView caption = ViewBindings.findChildViewById(rootView, id);
							if (caption != null) {
								id = R.id.skeletonPlaceholder;
								// The included skeleton is fetched as a plain View and typed only
								// inside SkeletonPlaceholderBinding.bind, which casts it to
								// SkeletonLayout and requires its three placeholders. A failure
								// there throws from that call and names the placeholder id, not
								// skeletonPlaceholder.
								View skeletonView = ViewBindings.findChildViewById(rootView, id);
								if (skeletonView != null) {
									SkeletonPlaceholderBinding skeleton = SkeletonPlaceholderBinding.bind(skeletonView);
									return new FrameContentBinding(
											frame,
											frame,
											content,
											header,
											subtitle,
											icon,
											label,
											caption,
											skeleton);
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public static FrameContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so inflate returns the inflated FrameLayout itself, which the cast
		// in bind requires; attaching to parent is done separately below.
		View root = inflater.inflate(R.layout.frameContent, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public FrameLayout getRoot() {
		return root;
	}
}
