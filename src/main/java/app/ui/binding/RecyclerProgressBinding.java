/*
 * Binds the recyclerProgress tree, a LinearLayout holding a RecyclerView and a progress bar, to
 * two final fields. inflate creates the tree detached, attaches it when asked, and passes the root
 * to bind. bind resolves the list first, then the progress bar, and throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmetia.core.views.SNProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class RecyclerProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SNProgressBar progressBar;

  private RecyclerProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SNProgressBar progressBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root while still using the parent
    // for layout parameters.
    View root = inflater.inflate(R.layout.recyclerProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerProgressBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // If the RecyclerView is missing, the progress bar is never searched, and the message names
    // R.id.progressRecyclerView even if both are absent.
    missingId: {
      id = R.id.progressRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerProgressBar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both children were found, so only a root that is not a LinearLayout can fail here, with
      // ClassCastException.
      return new RecyclerProgressBinding((LinearLayout) rootView, recyclerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
