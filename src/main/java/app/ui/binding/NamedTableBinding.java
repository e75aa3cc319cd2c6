/*
 * Wraps the named table layout and exposes its name label and the LinearLayout that rows are added
 * to. inflate builds the view detached, attaches it only when asked, and calls bind. bind finds
 * both children in order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds a named report table: its name, and the rows the holder adds.
 */
public final class NamedTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout table;

  private NamedTableBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull LinearLayout table) {
    this.rootView = rootView;
    this.name = name;
    this.table = table;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NamedTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here, and attaching happens in the addView below. So
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.named_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NamedTableBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up at that moment, so after a break it names the child
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared throw. Reaching the
    // return means both children were found.
    missingId: {
      id = R.id.named_table_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.named_table_table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The cast needs the root of the layout to be a LinearLayout, or it throws
      // ClassCastException.
      return new NamedTableBinding((LinearLayout) rootView, name, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
