/*
 * Binds a toolbar-style row with a back button, a leading row, two text views, three rows
 * interleaved with three divider views, and a trailing text, all under a LinearLayout root.
 * Callers inflate the layout and pass its root to bind. bind searches the eleven required children
 * in a fixed order and either returns a complete binding or throws naming the first missing id.
 * The fields are final, so the binding keeps the views that existed when bind ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ToolbarRowBinding implements ViewBinding {

	private final LinearLayout root;

	public final ImageButton backButton;

	public final LinearLayout row1;

	public final LinearLayout row2;

	public final LinearLayout row3;

	public final LinearLayout leadingRow;

	/**
	 * The dividers are plain View references; bind only checks that each one exists.
	 */
	public final View divider1;

	public final View divider2;

	public final View divider3;

	public final TextView primaryText;

	public final TextView secondaryText;

	public final TextView trailingText;

	private ToolbarRowBinding(
			LinearLayout root,
			ImageButton backButton,
			LinearLayout leadingRow,
			TextView primaryText,
			TextView secondaryText,
			LinearLayout row1,
			View divider1,
			LinearLayout row2,
			View divider2,
			LinearLayout row3,
			View divider3,
			TextView trailingText) {
		this.root = root;
		this.backButton = backButton;
		this.leadingRow = leadingRow;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
		this.row1 = row1;
		this.divider1 = divider1;
		this.row2 = row2;
		this.divider2 = divider2;
		this.row3 = row3;
		this.divider3 = divider3;
		this.trailingText = trailingText;
	}

	/**
	 * Rows and dividers are looked up alternately, each row before its divider. For example, if
	 * toolbarFirstRow and toolbarFirstDivider are present but toolbarSecondRow is absent, the
	 * exception names toolbarSecondRow and the remaining four ids are never searched.
	 */
	public static ToolbarRowBinding bind(View rootView) {
		int id;
		id = R.id.backButton;
		ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
		if (backButton != null) {
			id = R.id.toolbarLeadingRow;
			LinearLayout leadingRow = ViewBindings.findChildViewById(rootView, id);
			if (leadingRow != null) {
				id = R.id.toolbarPrimaryText;
				TextView primaryText = ViewBindings.findChildViewById(rootView, id);
				if (primaryText != null) {
					id = R.id.toolbarSecondaryText;
					TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
					if (secondaryText != null) {
						id = R.id.toolbarFirstRow;
						LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
						if (row1 != null) {
							id = R.id.toolbarFirstDivider;
							View divider1 = ViewBindings.findChildViewById(rootView, id);
							if (divider1 != null) {
								id = R.id.toolbarSecondRow;
								LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
								if (row2 != null) {
									id = R.id.toolbarSecondDivider;
									View divider2 = ViewBindings.findChildViewById(rootView, id);
									if (divider2 != null) {
										id = R.id.toolbarThirdRow;
										LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
										if (row3 != null) {
											id = R.id.toolbarThirdDivider;
											View divider3 = ViewBindings.findChildViewById(rootView, id);
											if (divider3 != null) {
												id = R.id.toolbarTrailingText;
												TextView trailingText = ViewBindings.findChildViewById(rootView, id);
												if (trailingText != null) {
													// Five arguments are LinearLayouts and three are
													// TextViews, so the order here must match the
													// constructor's parameter order exactly. A swap
													// between two of the same type still compiles but
													// binds the wrong view.
													return new ToolbarRowBinding(
															(LinearLayout) rootView,
															backButton,
															leadingRow,
															primaryText,
															secondaryText,
															row1,
															divider1,
															row2,
															divider2,
															row3,
															divider3,
															trailingText);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null. id then holds the last id tried, which is
		// the missing one.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}
}
