/*
 * Resolves a row layout holding a checkbox, an inner row container and three text views into one
 * immutable binding with a LinearLayout as the root. Callers inflate the layout themselves and
 * pass its root to bind. bind looks up five required children in a fixed order and throws on the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class CheckableRowBinding implements ViewBinding {

	private final LinearLayout root;

	public final CheckBox checkBox;

	/**
	 * A separate LinearLayout found by id below the root, so it is a different object from the one
	 * getRoot returns.
	 */
	public final LinearLayout row;

	public final TextView primaryText;

	public final TextView tertiaryText;

	public final TextView secondaryText;

	private CheckableRowBinding(
			LinearLayout root,
			CheckBox checkBox,
			LinearLayout row,
			TextView primaryText,
			TextView secondaryText,
			TextView tertiaryText) {
		this.root = root;
		this.checkBox = checkBox;
		this.row = row;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
		this.tertiaryText = tertiaryText;
	}

	/**
	 * The checks run checkBox, row, primary, secondary, then tertiary. Because id is overwritten
	 * before each search, a layout missing both the secondary and the tertiary text reports only
	 * rowSecondaryText.
	 */
	public static CheckableRowBinding bind(View rootView) {
		int id;
		id = R.id.rowCheckBox;
		CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
		if (checkBox != null) {
			id = R.id.checkableRow;
			LinearLayout row = ViewBindings.findChildViewById(rootView, id);
			if (row != null) {
				id = R.id.rowPrimaryText;
				TextView primaryText = ViewBindings.findChildViewById(rootView, id);
				if (primaryText != null) {
					id = R.id.rowSecondaryText;
					TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
					if (secondaryText != null) {
						id = R.id.rowTertiaryText;
						TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
						if (tertiaryText != null) {
							// The root cast happens only after all five children are found, so a
							// root of the wrong type shows up as a ClassCastException rather than
							// as a missing-view message.
							return new CheckableRowBinding(
									(LinearLayout) rootView,
									checkBox,
									row,
									primaryText,
									secondaryText,
									tertiaryText);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}
}
