/*
 * Inflates and binds a LinearLayout-rooted list panel holding a RecyclerView, a ConstraintLayout,
 * a SwipeRefreshLayout, header and footer layouts, three SNUIIconButtons, two TextViews, an
 * included header and a ComposeView. Both inflate overloads end in bind, which walks twelve ids in
 * a fixed order and wraps the include in its own IncludedHeaderBinding. The result is returned
 * only when every lookup succeeds; otherwise bind throws with the resource name of the first id
 * that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.snui.widget.SNUIIconButton;

public final class ListPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final ConstraintLayout constraintLayout;

  public final TextView titleView;

  public final LinearLayout headerLayout;

  public final TextView subtitleView;

  public final SwipeRefreshLayout refreshLayout;

  public final SNUIIconButton firstButton;

  public final SNUIIconButton secondButton;

  public final LinearLayout footerLayout;

  public final SNUIIconButton thirdButton;

  public final IncludedHeaderBinding includedHeader;

  public final ComposeView composeView;

  private ListPanelBinding(LinearLayout rootView, RecyclerView recyclerView,
      ConstraintLayout constraintLayout, TextView titleView, LinearLayout headerLayout,
      TextView subtitleView, SwipeRefreshLayout refreshLayout, SNUIIconButton firstButton,
      SNUIIconButton secondButton, LinearLayout footerLayout, SNUIIconButton thirdButton,
      IncludedHeaderBinding includedHeader, ComposeView composeView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.constraintLayout = constraintLayout;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.subtitleView = subtitleView;
    this.refreshLayout = refreshLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.footerLayout = footerLayout;
    this.thirdButton = thirdButton;
    this.includedHeader = includedHeader;
    this.composeView = composeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListPanelBinding inflate(LayoutInflater inflater) {
    // Convenience overload: with no parent, the root is created without parent layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; attachToParent is honored only through addView
    // below, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.listPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListPanelBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    // The ids are tried in this order and the first null wins: with listPanelTitle and composeView
    // both absent, the footer, buttons and include are never searched and the message names
    // listPanelTitle.
    missingId: {
      id = R.id.listPanelRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.listPanelConstraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.listPanelTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.listPanelHeader;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.listPanelSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.listPanelRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.listPanelFirstButton;
      SNUIIconButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.listPanelSecondButton;
      SNUIIconButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.listPanelFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.listPanelThirdButton;
      SNUIIconButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.listPanelIncludedHeader;
      View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includedHeaderView == null) {
        break missingId;
      }
      // The included layout's root view is handed to IncludedHeaderBinding.bind before composeView
      // is searched, so an exception from that call surfaces before the ComposeView check.
      IncludedHeaderBinding includedHeader = IncludedHeaderBinding.bind(includedHeaderView);

      // This id is named composeView with no listPanel prefix; RadioOptionsBinding looks up the
      // same R.id.composeView.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, after all twelve children have been found; the
      // binding keeps the root as its own field and returns it from getRoot.
      return new ListPanelBinding((LinearLayout) rootView, recyclerView, constraintLayout,
          titleView, headerLayout, subtitleView, refreshLayout, firstButton, secondButton,
          footerLayout, thirdButton, includedHeader, composeView);
    }
    // Converts the int id left by the failed step into its resource name, so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
