/*
 * Wraps the view tree of the composeRefresh layout, a swipe-to-refresh root holding two
 * ComposeViews and a RecyclerView, and exposes each view as a final field. inflate builds the tree
 * detached, adds it to the parent only on request, then passes the root to bind. bind looks up
 * each child by id and fails fast if one is absent, so a binding object always holds all its
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ComposeRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ComposeView topCompose;

  /**
   * Holds the same object as the root. bind gets it by casting the root, because the child search
   * only looks below the root and would never return the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ComposeView bottomCompose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order differs from field order: the refresh layout comes second, before the top
   * ComposeView. Two parameters share the ComposeView type, so callers must follow this signature
   * exactly.
   */
  private ComposeRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ComposeView topCompose,
      @NonNull RecyclerView recyclerView, @NonNull ComposeView bottomCompose) {
    this.rootView = rootView;
    this.topCompose = topCompose;
    this.refreshLayout = refreshLayout;
    this.bottomCompose = bottomCompose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, while
    // still letting the parent supply layout parameters. Attachment happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.composeRefresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeRefreshBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // instead of the missing-id error.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.topComposeView;
      ComposeView topCompose = ViewBindings.findChildViewById(rootView, id);
      if (topCompose == null) {
        break missingId;
      }

      id = R.id.composeRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottomComposeView;
      ComposeView bottomCompose = ViewBindings.findChildViewById(rootView, id);
      if (bottomCompose == null) {
        break missingId;
      }

      return new ComposeRefreshBinding((SwipeRefreshLayout) rootView, refreshLayout, topCompose,
          recyclerView, bottomCompose);
    }
    // id still holds the entry that failed. For example, if the top ComposeView is found but the
    // RecyclerView is not, id is R.id.composeRecyclerView here, and the message gives that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
