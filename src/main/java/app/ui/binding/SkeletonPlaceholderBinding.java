/*
 * Binds a skeleton loading layout with three placeholder views so that an including layout can
 * reach them; FrameContentBinding calls bind on its included skeleton root. The root must be a
 * SkeletonLayout and all three placeholders must be present.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import app.graphql.R;

public final class SkeletonPlaceholderBinding implements ViewBinding {

	private final SkeletonLayout root;

	/**
	 * Placeholders are kept as plain View because bind only checks that they exist; nothing here
	 * depends on their concrete type.
	 */
	public final View firstPlaceholder;

	public final View secondPlaceholder;

	public final View thirdPlaceholder;

	private SkeletonPlaceholderBinding(
			SkeletonLayout root,
			View firstPlaceholder,
			View secondPlaceholder,
			View thirdPlaceholder) {
		this.root = root;
		this.firstPlaceholder = firstPlaceholder;
		this.secondPlaceholder = secondPlaceholder;
		this.thirdPlaceholder = thirdPlaceholder;
	}

	/**
	 * Placeholders are checked first, second, then third. The cast of the root to SkeletonLayout
	 * comes last, so a missing placeholder is reported before a wrong root type.
	 */
	public static SkeletonPlaceholderBinding bind(View rootView) {
		int id;
		id = R.id.firstPlaceholder;
		View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
		if (firstPlaceholder != null) {
			id = R.id.secondPlaceholder;
			View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
			if (secondPlaceholder != null) {
				id = R.id.thirdPlaceholder;
				View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
				if (thirdPlaceholder != null) {
					return new SkeletonPlaceholderBinding(
							(SkeletonLayout) rootView,
							firstPlaceholder,
							secondPlaceholder,
							thirdPlaceholder);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@Override
	public SkeletonLayout getRoot() {
		return root;
	}
}
