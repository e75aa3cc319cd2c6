/*
 * Gives typed access to an icon and a label inside a ConstraintLayout root. inflate creates the
 * layout, and bind looks up the two required children, throwing if either is absent. The ids
 * iconImage and labelText are the same ones CardImageTextBinding requires, so the same id names
 * are resolved under different roots.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class IconTextBinding implements ViewBinding {

	private final ConstraintLayout root;

	public final ImageView icon;

	public final TextView label;

	private IconTextBinding(
			ConstraintLayout root,
			ImageView icon,
			TextView label) {
		this.root = root;
		this.icon = icon;
		this.label = label;
	}

	/**
	 * The icon is searched first. If both ids are absent the message names iconImage; if only the
	 * label is absent it names labelText.
	 */
	public static IconTextBinding bind(View rootView) {
		int id;
		id = R.id.iconImage;
		ImageView icon = ViewBindings.findChildViewById(rootView, id);
		if (icon != null) {
			id = R.id.labelText;
			TextView label = ViewBindings.findChildViewById(rootView, id);
			if (label != null) {
				return new IconTextBinding((ConstraintLayout) rootView, icon, label);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	/**
	 * Passes no parent, so the root is inflated without parent layout params and left unattached.
	 */
	public static IconTextBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.iconText, parent, false);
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
