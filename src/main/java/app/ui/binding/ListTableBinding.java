/*
 * Inflates and binds a TableLayout root holding a ListView and a pull-to-refresh container. The
 * one-argument inflate delegates with no parent and no attach. The three-argument form inflates,
 * optionally attaches, then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ListTableBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TableLayout tableRoot;

  private ListTableBinding(@NonNull TableLayout rootView, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TableLayout tableRoot) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.tableRoot = tableRoot;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build layout params
    // from, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.j4;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.kn;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // tableRoot is the root itself, not a found child, so tableRoot and getRoot return the same
      // object. It needs no id lookup and cannot trigger the error path.
      TableLayout tableRoot = (TableLayout) rootView;

      // The root is cast twice to TableLayout; a root of any other type fails at the first cast
      // above.
      return new ListTableBinding((TableLayout) rootView, listView, refreshLayout, tableRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
