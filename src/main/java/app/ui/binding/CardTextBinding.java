/*
 * Binds a card layout whose only required child is one text view, giving callers the card root and
 * that text as typed fields; inflate creates the tree and defers to bind for the lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class CardTextBinding implements ViewBinding {

	private final CardView root;

	public final TextView titleText;

	private CardTextBinding(CardView root, TextView titleText) {
		this.root = root;
		this.titleText = titleText;
	}

	/**
	 * Only labelText is required, so a NullPointerException from here always names that id. A
	 * label found under a root that is not a CardView fails instead with a ClassCastException at
	 * the constructor call.
	 */
	public static CardTextBinding bind(View rootView) {
		int id;
		id = R.id.labelText;
		TextView titleText = ViewBindings.findChildViewById(rootView, id);
		if (titleText != null) {
			return new CardTextBinding((CardView) rootView, titleText);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	/**
	 * Passes no parent, so the root gets no layout params from a parent and nothing is attached.
	 */
	public static CardTextBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.cardText, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public CardView getRoot() {
		return root;
	}
}
