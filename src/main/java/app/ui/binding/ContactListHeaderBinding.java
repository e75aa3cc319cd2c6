/*
 * Holds the root LinearLayout of an included header and its required empty text view; with no
 * inflate method and a private constructor, a binding comes only from bind on a view that already
 * exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binding for the header that the contact list layout includes (contact_list_header): its empty
 * view, which the screen shows over the list.
 */
public final class ContactListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  private ContactListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListHeaderBinding bind(@NonNull View rootView) {
    // With a single lookup, the failure branch throws at once with the id's full resource name,
    // and a root that is not a LinearLayout fails the cast below.
    int id = R.id.emptyView;
    TextView emptyView = ViewBindings.findChildViewById(rootView, id);
    if (emptyView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ContactListHeaderBinding((LinearLayout) rootView, emptyView);
  }
}
