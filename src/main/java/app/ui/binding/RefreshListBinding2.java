/*
 * Binds the simple_refresh_list layout: an inner container, a status text and a swipe-to-refresh
 * layout under a LinearLayout root. inflate builds the tree without attaching it, attaches it on
 * request, and calls bind. bind resolves the three children in order and throws with the resource
 * name of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.graphql.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding2 implements ViewBinding {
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
    // addView needs a non-null parent, so attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.simple_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.content_layout;
      // Looked up by content_layout and cast to LinearLayout. A view with that ID but another type
      // passes the null check and then fails the cast with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refresh layout is a child found by ID rather than the root, so it and the root are
      // distinct objects; the order puts it last, after statusText.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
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
