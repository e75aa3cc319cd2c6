/*
 * Binds the pricing results layout to the RecyclerView that lists its products. inflate builds the
 * view detached, attaches it to parent only when asked, and then calls bind. With a single
 * required child, bind checks that one id directly and throws a NullPointerException with its
 * resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the pricing results screen (OBQuoteFragment; layout money_ob_quote): the list of products
 * and their scenarios. The fragment looks its three field spinners up by id itself.
 */
public final class QuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private QuoteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.money_ob_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteBinding bind(@NonNull View rootView) {
    // With only one child to find, no labelled block is needed. The check below throws directly.
    int id = R.id.quoteRecyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a LinearLayout for this cast to succeed.
    return new QuoteBinding((LinearLayout) rootView, recyclerView);
  }
}
