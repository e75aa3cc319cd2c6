/*
 * Gives the borrower dashboard screen its single required child, a ComposeView, under a
 * FrameLayout root. inflate creates the tree from home_borrower_dashboard and hands it to bind.
 * bind checks that the compose view exists before wrapping it; if it does not, the exception names
 * R.id.composeView's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the borrower dashboard (layout home_borrower_dashboard, BorrowerDashboardActivity): the dashboard's compose view over the container of BorrowerDashboardFragment.
 */
public final class BorrowerDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private BorrowerDashboardBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorrowerDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view even when attaching is requested. The root is added to
    // parent afterwards, so bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.home_borrower_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowerDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      // findChildViewById searches the root's children, not the root itself, so the compose view
      // must sit inside the FrameLayout.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // A root that is not a FrameLayout raises a ClassCastException, not the missing-view
      // exception.
      return new BorrowerDashboardBinding((FrameLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
