/*
 * Binds the listHeader tree: a ConstraintLayout containing an included header, a RecyclerView, a
 * swipe-to-refresh layout and a toolbar. A one-argument inflate inflates with no parent and no
 * attachment; both inflate forms feed bind. bind turns the included header view into its own
 * nested binding before storing it, so callers reach the header's children through includedHeader
 * rather than through a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding object, not a view; its root is the view found under R.id.includedHeader.
   */
  @NonNull
  public final IncludedHeaderBinding includedHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /** The screen's action bar (OBActivity sets it as its support action bar). */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order matches the field order. bind passes the nested header binding, not the raw
   * included view.
   */
  private ListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludedHeaderBinding includedHeader, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout parameters from XML, so whoever
    // later adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view equal to the layout root; attaching, when asked
    // for, happens only through addView.
    View root = inflater.inflate(R.layout.listHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the header, list, refresh layout and toolbar in order and reports the first missing id. The root
   * must be a ConstraintLayout.
   */
  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = R.id.includedHeader;
      // Looked up as a plain View because the nested binding's own bind decides what the included
      // root must be.
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if the nested bind throws, that error surfaces ahead
      // of a missing list, refresh layout or toolbar.
      IncludedHeaderBinding binding_includedHeader = IncludedHeaderBinding.bind(includedHeader);

      id = R.id.headerRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.headerRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListHeaderBinding((ConstraintLayout) rootView, binding_includedHeader, recyclerView,
          refreshLayout, toolbar);
    }
    // id names whichever of the four ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
