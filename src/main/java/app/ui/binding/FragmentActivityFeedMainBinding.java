/*
 * Holds the four views of the activity feed screen under a LinearLayout root: a ComposeView at the
 * top, a SwipeRefreshLayout, a RecyclerView of cards and a ComposeView at the bottom. The
 * one-argument inflate passes no parent; the three-argument one inflates
 * afl_fragment_activity_feed_main, and both hand the root to bind. bind finds the four views in
 * top-to-bottom order and returns a binding only when all of them exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of FragmentActivityFeedMain: the profile header, the pull-to-refresh card list and the watermark below it.
 */
public final class FragmentActivityFeedMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView hosts Compose content inside this view-based layout; what it shows is set later
   * through its setContent.
   */
  @NonNull
  public final ComposeView topCompose;

  @NonNull
  public final SwipeRefreshLayout afMainSwipeContainer;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final ComposeView bottomCompose;

  private FragmentActivityFeedMainBinding(@NonNull LinearLayout rootView, @NonNull ComposeView topCompose, @NonNull SwipeRefreshLayout afMainSwipeContainer, @NonNull RecyclerView cardList, @NonNull ComposeView bottomCompose) {
    this.rootView = rootView;
    this.topCompose = topCompose;
    this.afMainSwipeContainer = afMainSwipeContainer;
    this.cardList = cardList;
    this.bottomCompose = bottomCompose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityFeedMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityFeedMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.afl_fragment_activity_feed_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityFeedMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topCompose;
      ComposeView topCompose = ViewBindings.findChildViewById(rootView, id);
      if (topCompose == null) {
        break missingId;
      }
      id = R.id.afMainSwipeContainer;
      SwipeRefreshLayout afMainSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (afMainSwipeContainer == null) {
        break missingId;
      }
      // cardList is searched from the root, not from the refresh layout, so it is found wherever
      // it sits below the root.
      id = R.id.cardList;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }
      id = R.id.bottomCompose;
      ComposeView bottomCompose = ViewBindings.findChildViewById(rootView, id);
      if (bottomCompose == null) {
        break missingId;
      }

      // All four references are non-null here, and the root cast requires a LinearLayout.
      return new FragmentActivityFeedMainBinding((LinearLayout) rootView, topCompose, afMainSwipeContainer, cardList, bottomCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
