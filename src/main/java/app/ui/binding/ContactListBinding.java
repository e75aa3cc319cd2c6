/*
 * Holds typed references to the views of the contact_list layout, so callers reach them without
 * their own findViewById lookups. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind resolves a recycler, a refresh layout and two included
 * sub-layouts, and wraps each included one in its own binding class. An instance exists only when
 * every lookup succeeds, and its references never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.graphql.R;

public final class ContactListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Nested binding for the included empty-state layout, built from the child found under
   * R.id.contactListEmptyState rather than holding that raw view.
   */
  @NonNull
  public final IncludedToolbarBinding emptyState;

  @NonNull
  public final ContactListHeaderBinding header;

  private ContactListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull IncludedToolbarBinding emptyState, @NonNull ContactListHeaderBinding header) {
    this.root = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyState = emptyState;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can use it to create layout
    // params while attaching stays under this method's control; when attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and throws.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.contactListEmptyState;
      View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Any exception thrown while binding the included layout propagates straight out of this
      // bind, outside the missing-view branch below.
      IncludedToolbarBinding binding_emptyState = IncludedToolbarBinding.bind(emptyState);

      id = R.id.contactListHeader;
      View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ContactListHeaderBinding binding_header = ContactListHeaderBinding.bind(header);

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new ContactListBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          binding_emptyState, binding_header);
    }
    // id still holds the ID whose lookup failed, because later assignments never ran; a missing
    // refresh layout, for example, gives a message ending in the resource name of
    // R.id.refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
