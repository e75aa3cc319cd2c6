package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.graphql.LayoutIds;
import app.graphql.ResourceIds;

import E2.a_2;
import E2.b_2;

/**
 * Binds a refreshable list screen: a content layout, a status text and a SwipeRefreshLayout under
 * a LinearLayout root.
 */
public final class RefreshListBinding2 implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private RefreshListBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView statusText,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The view is attached below, so attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.simple_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks content_layout, statusText, refreshLayout in that order and names only the first
   * missing one. The root cast to LinearLayout follows all three.
   */
  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = ResourceIds.content_layout;
      LinearLayout contentLayout = (LinearLayout) b_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = (TextView) b_2.a(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) b_2.a(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RefreshListBinding2((LinearLayout) rootView, contentLayout, statusText,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
