/*
 * Holds typed references to the feed layout's refresh container, list, empty-state text and
 * progress bar, all under a FrameLayout root. inflate builds the afl_rss_feed hierarchy and passes
 * it to bind, which requires all four children before it creates the holder. Callers reach the
 * children through the public final fields and the root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of the articles and news list (com.ralmetia.rss.controllers.RssFeedFragment): the pull-to-refresh list, the text shown when it is empty and the progress bar.
 */
public final class LoanPropertyAdapter implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  private LoanPropertyAdapter(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanPropertyAdapter inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanPropertyAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params while
    // still returning the layout's own root. When attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.afl_rss_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanPropertyAdapter bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order swipeRefresh, recyclerView, emptyView, progressBar. If both
      // emptyView and progressBar are missing, only emptyView is reported, because the first
      // failure breaks out.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded, so no field of the new holder is null.
      return new LoanPropertyAdapter((FrameLayout) rootView, swipeRefresh, recyclerView, emptyView, progressBar);
    }
    // getResourceName turns the remembered ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
