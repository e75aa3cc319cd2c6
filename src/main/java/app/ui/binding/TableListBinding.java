/*
 * Binds table_list_layout: a TableLayout root holding an expandable list, a swipe-refresh layout
 * and a ComposeView. inflate builds the tree and hands it to bind, which finds the three children
 * by id and also exposes the root a second time as table. A missing child ends bind with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class TableListBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ComposeView composeView;

  /**
   * Same object as the root; bind assigns it from rootView rather than by id lookup.
   */
  @NonNull
  public final TableLayout table;

  private TableListBinding(@NonNull TableLayout rootView,
      @NonNull ExpandableListView expandableList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ComposeView composeView, @NonNull TableLayout table) {
    this.rootView = rootView;
    this.expandableList = expandableList;
    this.swipeRefresh = swipeRefresh;
    this.composeView = composeView;
    this.table = table;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root and must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but attaching is done separately and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.table_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.expandable_list;
      ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // No lookup is made for table, so it cannot cause the missing-view exception; a root that is
      // not a TableLayout fails this cast with ClassCastException.
      TableLayout table = (TableLayout) rootView;

      return new TableListBinding((TableLayout) rootView, expandableList, swipeRefresh, composeView,
          table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
