/*
 * Collects a panel's checkbox, title, list, action button and footer text into one binding rooted
 * at a LinearLayout. Callers inflate the layout and pass its root to bind. bind requires all five
 * children and throws naming the first absent one. Only references are gathered; the list's
 * adapter and any listeners are set elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class RecyclerPanelBinding implements ViewBinding {

	private final LinearLayout root;

	public final Button actionButton;

	public final CheckBox checkBox;

	public final TextView footerText;

	public final TextView titleText;

	public final RecyclerView recyclerView;

	private RecyclerPanelBinding(
			LinearLayout root,
			CheckBox checkBox,
			TextView titleText,
			RecyclerView recyclerView,
			Button actionButton,
			TextView footerText) {
		this.root = root;
		this.checkBox = checkBox;
		this.titleText = titleText;
		this.recyclerView = recyclerView;
		this.actionButton = actionButton;
		this.footerText = footerText;
	}

	/**
	 * Lookup order is checkbox, title, list, button, footer. For example, with the checkbox and
	 * title present but panelRecycler absent, the throw names panelRecycler and the button and
	 * footer are never searched.
	 */
	public static RecyclerPanelBinding bind(View rootView) {
		int id;
		id = R.id.panelCheckBox;
		CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
		if (checkBox != null) {
			id = R.id.panelTitle;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText != null) {
				id = R.id.panelRecycler;
				RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
				if (recyclerView != null) {
					id = R.id.panelActionButton;
					Button actionButton = ViewBindings.findChildViewById(rootView, id);
					if (actionButton != null) {
						id = R.id.panelFooter;
						TextView footerText = ViewBindings.findChildViewById(rootView, id);
						if (footerText != null) {
							// The arguments are passed in lookup order, which differs from the
							// field order. titleText and footerText are both TextViews, so
							// exchanging them would compile and bind each to the other's view.
							return new RecyclerPanelBinding(
									(LinearLayout) rootView,
									checkBox,
									titleText,
									recyclerView,
									actionButton,
									footerText);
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
