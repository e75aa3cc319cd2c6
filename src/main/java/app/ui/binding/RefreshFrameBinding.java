/*
 * Wraps an already inflated swipe-to-refresh root that holds one FrameLayout. Only bind is
 * offered: it finds the frame by id and reuses the root as refreshLayout, so the two fields never
 * point at different refresh layouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class RefreshFrameBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same object as the root; the child search never returns the root, so bind assigns it by cast.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private RefreshFrameBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFrameBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = R.id.refreshFrameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast comes after the frame check, so a missing frame is reported before a wrong root
      // type.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new RefreshFrameBinding((SwipeRefreshLayout) rootView, frameLayout, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
