/*
 * Holds typed references into a card layout: bind finds the one required LinearLayout beneath a
 * CardView root and wraps both, throwing if the child is absent. There is no inflate method, so
 * callers must inflate the layout themselves before binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class CardListBinding implements ViewBinding {
  private final CardView rootView;

  public final LinearLayout contentLayout;

  private CardListBinding(CardView rootView, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CardListBinding bind(View rootView) {
    int id = R.id.cardListContent;
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a root of another type fails with ClassCastException only
    // once the child has been found.
    return new CardListBinding((CardView) rootView, contentLayout);
  }
}
