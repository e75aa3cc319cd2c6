/*
 * Inflates and binds a screen layout rooted at a ConstraintLayout that holds an app bar, a
 * pull-to-refresh container, two RecyclerViews, a progress bar, a card, an icon button and several
 * labels. inflate builds the view tree from the layout resource and hands the root to bind. bind
 * looks up fourteen children in sequence and throws on the first missing one. The result keeps
 * every child in a final field, so later code reaches views without repeated searches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.google.android.material.appbar.AppBarLayout;
import com.ralmetia.core.views.SNProgressBar;
import com.ralmetia.snui.widget.SNUIIconButton;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView endText;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SNUIIconButton menuButton;

  @NonNull
  public final SNProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView endText, @NonNull LinearLayout headerRow, @NonNull ImageView iconImage,
      @NonNull SNUIIconButton menuButton, @NonNull SNProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView secondRecycler, @NonNull TextView startText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.endText = endText;
    this.headerRow = headerRow;
    this.iconImage = iconImage;
    this.menuButton = menuButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.secondRecycler = secondRecycler;
    this.startText = startText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without attaching. The root can then be added explicitly below and is still returned as the
    // root instead of the parent.
    View root = inflater.inflate(R.layout.P3, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws after the root was already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup reassigns id first. With fourteen lookups, the error path reports only the
      // first failing one in this order, starting with titleText and ending with menuButton.
      id = R.id.Z;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.q3;
      // Both RecyclerViews are found by type through the same call, so only their ids tell them
      // apart. The compiler would accept recyclerView and secondRecycler swapped in the
      // constructor call.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.r3;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.s3;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.s9;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.Pa;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Ua;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.Va;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Wa;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.Uh;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.Vh;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.Wh;
      // contentLayout is a ConstraintLayout like the root, but it is a separate child found by id,
      // not the root itself.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Xh;
      RecyclerView secondRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondRecycler == null) {
        break missingId;
      }

      id = R.id.wl;
      SNUIIconButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // Among the constructor arguments, four are TextViews and two are RecyclerViews, so their
      // order is checked only by position.
      return new ListScreenBinding((ConstraintLayout) rootView, appBar, cardView, contentLayout,
          endText, headerRow, iconImage, menuButton, progressBar, recyclerView, refreshLayout,
          secondRecycler, startText, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
