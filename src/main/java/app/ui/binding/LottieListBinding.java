/*
 * Inflates and binds a list layout whose root is a SwipeRefreshLayout containing two includes
 * bound as IncludedPanelBinding, a LottieAnimationView, a TextView and a RecyclerView. inflate
 * passes the new root to bind. bind resolves the five children in order and then reuses the root
 * itself as the refresh layout. Only the three-argument inflate is offered.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.graphql.R;

public final class LottieListBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final IncludedPanelBinding includedTop;

  public final IncludedPanelBinding includedBottom;

  public final LottieAnimationView animationView;

  public final TextView titleView;

  public final RecyclerView listView;

  /**
   * Holds the same object as the root; bind fills it by casting rootView rather than by an id
   * lookup.
   */
  public final SwipeRefreshLayout refreshLayout;

  private LottieListBinding(SwipeRefreshLayout rootView, IncludedPanelBinding includedTop,
      IncludedPanelBinding includedBottom, LottieAnimationView animationView, TextView titleView,
      RecyclerView listView, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.includedTop = includedTop;
    this.includedBottom = includedBottom;
    this.animationView = animationView;
    this.titleView = titleView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static LottieListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottieList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LottieListBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    missingId: {
      id = R.id.lottieListIncludedTop;
      View includedTopView = ViewBindings.findChildViewById(rootView, id);
      if (includedTopView == null) {
        break missingId;
      }
      // The top include is bound through IncludedPanelBinding.bind before the bottom one is
      // searched, so the two includes get separate binding objects built from separate views.
      IncludedPanelBinding includedTop = IncludedPanelBinding.bind(includedTopView);

      id = R.id.lottieListIncludedBottom;
      View includedBottomView = ViewBindings.findChildViewById(rootView, id);
      if (includedBottomView == null) {
        break missingId;
      }
      IncludedPanelBinding includedBottom = IncludedPanelBinding.bind(includedBottomView);

      id = R.id.lottieListAnimation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.lottieListTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.lottieListList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // No id lookup happens for this field because the root doubles as the refresh layout. A root
      // that is not a SwipeRefreshLayout fails here with ClassCastException, after all five
      // children have been found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new LottieListBinding((SwipeRefreshLayout) rootView, includedTop, includedBottom,
          animationView, titleView, listView, refreshLayout);
    }
    // id still holds the step that broke out, for example R.id.lottieListAnimation when the
    // animation view is absent, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
