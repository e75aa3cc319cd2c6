/*
 * Binds the list_loading layout's empty-state text, list and progress bar to final fields of one
 * object. inflate creates the tree without attaching it, attaches it when asked, and delegates to
 * bind. bind checks the three children in the order empty text, list, progress and rejects the
 * tree at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.graphql.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private ListLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull RecyclerView list, @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.list = list;
    this.progress = progress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because the view is added to it by
    // hand after inflation.
    View root = inflater.inflate(R.layout.list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLoadingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      // Reached only when both earlier views exist. If the layout lacks both empty_text and
      // progress, the exception names empty_text, the first gap in this order.
      ContentLoadingProgressBar progress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast happens last. A tree with all three children but a root other than
      // LinearLayout still throws ClassCastException here.
      return new ListLoadingBinding((LinearLayout) rootView, emptyText, list, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
