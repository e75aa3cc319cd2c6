/*
 * Binds a LinearLayout-rooted layout that contains an included toolbar and a RecyclerView, and can
 * also inflate that layout itself. inflate produces the root view and hands it to bind. bind
 * resolves the children in order and wraps the include in its own IncludedToolbarBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IncludedToolbarBinding includedRow;

  public final RecyclerView listView;

  private ContainerBinding(LinearLayout rootView, IncludedToolbarBinding includedRow,
      RecyclerView listView) {
    this.rootView = rootView;
    this.includedRow = includedRow;
    this.listView = listView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContainerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded here; the parent only supplies layout params, and
    // attaching happens below with addView. A true flag with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContainerBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    missingId: {
      id = R.id.containerIncludedRow;
      View includedRowView = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView == null) {
        break missingId;
      }
      IncludedToolbarBinding includedRow = IncludedToolbarBinding.bind(includedRowView);

      id = R.id.containerList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ContainerBinding((LinearLayout) rootView, includedRow, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
