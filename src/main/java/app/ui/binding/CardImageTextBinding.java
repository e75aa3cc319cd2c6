/*
 * Wraps an inflated card layout so callers get typed references to two images and a title text
 * instead of repeated lookups. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind resolves each required child in turn and either returns a filled binding or
 * throws, naming the first child it could not find. All fields are final and set once, so the
 * binding reflects the tree as it was when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class CardImageTextBinding implements ViewBinding {

	private final CardView root;

	public final ImageView firstImage;

	public final ImageView secondImage;

	public final TextView title;

	private CardImageTextBinding(
			CardView root,
			ImageView firstImage,
			ImageView secondImage,
			TextView title) {
		this.root = root;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.title = title;
	}

	/**
	 * Each lookup stores its id in id before searching, so a missing view is named exactly in the
	 * throw below. For example, if leadingImage is found but iconImage is not, the message names
	 * iconImage and labelText is never searched.
	 */
	public static CardImageTextBinding bind(View rootView) {
		int id;
		id = R.id.leadingImage;
		ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
		if (firstImage != null) {
			id = R.id.iconImage;
			ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
			if (secondImage != null) {
				id = R.id.labelText;
				TextView title = ViewBindings.findChildViewById(rootView, id);
				if (title != null) {
					return new CardImageTextBinding((CardView) rootView, firstImage, secondImage, title);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public static CardImageTextBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static CardImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false makes inflate return the layout's own root rather than
		// the parent, which bind needs because it casts that root to CardView. The parent is still
		// passed so the root gets layout params from it, and attaching is done by hand afterwards.
		View root = inflater.inflate(R.layout.cardImageText, parent, false);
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
