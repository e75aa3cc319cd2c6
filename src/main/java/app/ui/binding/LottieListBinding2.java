/*
 * Gives typed access to the lottie_list layout: a ConstraintLayout root with a title, a
 * RecyclerView, a LottieAnimationView, a SwipeRefreshLayout and an included empty-state layout.
 * Callers inflate with or without a parent, and both paths hand the root to bind. bind resolves
 * the five children by ID and wraps the included one in IncludedToolbarBinding. A missing child
 * stops the build with an exception naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.graphql.R;

public final class LottieListBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only the reference to the animation view is held; bind sets no animation on it.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Nested binding for the layout included under R.id.emptyState.
   */
  @NonNull
  public final IncludedToolbarBinding emptyState;

  private LottieListBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull RecyclerView recyclerView, @NonNull LottieAnimationView lottieView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull IncludedToolbarBinding emptyState) {
    this.root = rootView;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.lottieView = lottieView;
    this.refreshLayout = refreshLayout;
    this.emptyState = emptyState;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LottieListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attachToRoot stays false; attaching follows only
    // when requested, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.lottie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieListBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and throws.
    int id;
    missingId: {
      // Field names differ from IDs here: titleView comes from listTitleView, recyclerView from
      // lottieRecyclerView and refreshLayout from lottieRefreshLayout.
      id = R.id.listTitleView;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.lottieRecyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottieRefreshLayout;
      SwipeRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Exceptions from binding the included layout propagate directly instead of taking the
      // missing-view branch.
      IncludedToolbarBinding binding_emptyState = IncludedToolbarBinding.bind(emptyState);

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LottieListBinding2((ConstraintLayout) rootView, titleView, recyclerView,
          lottieView, refreshLayout, binding_emptyState);
    }
    // id still holds the failed ID; with the animation view missing, the title and recycler were
    // found and the message ends in the resource name of R.id.lottieView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
