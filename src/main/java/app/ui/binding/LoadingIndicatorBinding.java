/*
 * Wraps the loading_indicator layout, a FrameLayout holding a single ProgressBar. The layout can
 * be freshly inflated or already sit inside another layout. LicenseActivityBinding calls bind on
 * its included view, so the same one-child check serves both paths.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout loading_indicator: a centred progress spinner that screens include while they load.
 */
public final class LoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  private LoadingIndicatorBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the FrameLayout itself rather than the parent. It is attached by hand
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progressView is the only required child, so it is the only id the exception below can
      // name.
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The root must be a FrameLayout. A view of another type that has a progressView child
      // passes the lookup but fails here with ClassCastException.
      return new LoadingIndicatorBinding((FrameLayout) rootView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
