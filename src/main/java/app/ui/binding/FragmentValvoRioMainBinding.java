/*
 * Wraps the views of the portal's main layout so callers reach them as typed fields instead of
 * repeated lookups. Both inflate overloads build the view tree from home_valvorio_main and hand
 * its root to bind. bind resolves the refresh container and the list, then wraps the error
 * section's view in its own SimpleRootBinding. An instance exists only once every view has been
 * found; otherwise bind throws instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SimpleRootBinding;

import app.R;

/**
 * Binds the document portal's main screen (layout home_valvorio_main, ValvoRioMainFragment): the pull-to-refresh, the list of portal items and the error section.
 */
public final class FragmentValvoRioMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout valvoRioList;

  @NonNull
  public final SimpleRootBinding sectionError;

  /**
   * Private, so bind is the only way to get an instance, and only after all three views were
   * found.
   */
  private FragmentValvoRioMainBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout valvoRioList, @NonNull SimpleRootBinding sectionError) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.valvoRioList = valvoRioList;
    this.sectionError = sectionError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValvoRioMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValvoRioMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's own root rather
    // than the parent. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.home_valvorio_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValvoRioMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed.
    missingId: {
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }
      id = R.id.valvoRioList;
      LinearLayout valvoRioList = ViewBindings.findChildViewById(rootView, id);
      if (valvoRioList == null) {
        break missingId;
      }
      id = R.id.sectionError;
      View sectionErrorView = ViewBindings.findChildViewById(rootView, id);
      if (sectionErrorView == null) {
        break missingId;
      }
      // The found view is passed on, so the included error layout's views live in a binding of
      // their own.
      SimpleRootBinding sectionError = SimpleRootBinding.bind(sectionErrorView);
      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentValvoRioMainBinding((FrameLayout) rootView, swipeContainer, valvoRioList, sectionError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
