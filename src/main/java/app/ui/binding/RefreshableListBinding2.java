/*
 * Binds a list layout whose root is a SwipeRefreshLayout, exposing a RecyclerView, title and
 * subtitle texts, and a LinearLayout held as emptyLayout. inflate builds the view from
 * R.layout.refreshable_list and calls bind. bind finds the four children by id and throws, naming
 * the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class RefreshableListBinding2 implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Same object as the private root: bind casts rootView once more for this field instead of
   * looking it up, so the SwipeRefreshLayout is reachable both here and through getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  private RefreshableListBinding2(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView itemsList,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull SwipeRefreshLayout pullRefresh) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.itemsList = itemsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pullRefresh = pullRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false and the root is added
    // by hand, so bind gets the inflated root itself.
    View root = inflater.inflate(R.layout.refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.refresh_items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.refresh_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.refresh_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // There is no id lookup for the refresh view: the root itself is used, and the cast throws
      // ClassCastException if the layout's root is some other type.
      SwipeRefreshLayout pullRefresh = (SwipeRefreshLayout) rootView;

      return new RefreshableListBinding2((SwipeRefreshLayout) rootView, emptyLayout, itemsList,
          titleText, subtitleText, pullRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
