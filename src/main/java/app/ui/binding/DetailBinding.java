/*
 * Binds the detailLayout tree, a ConstraintLayout holding an icon, three text views, a progress
 * bar and a linear container, to typed final fields. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an existing root to bind. Both routes end in bind, which
 * resolves the six children in a fixed order and builds the binding only when all six are found.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.core.views.SNProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class DetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SNProgressBar progressBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * Three parameters are TextViews. Swapping titleText, subtitleText or detailText in a call would
   * still compile but wire the wrong views, so arguments must follow this order.
   */
  private DetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull SNProgressBar progressBar,
      @NonNull LinearLayout container, @NonNull TextView subtitleText,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.container = container;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is always the layout root, which
    // is what bind expects. Attaching happens only through the addView call when requested.
    View root = inflater.inflate(R.layout.detailLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // Lookups run in order and stop at the first absent view. For example, if the icon and title
    // exist but the progress bar does not, the block exits with id set to R.id.detailProgressBar,
    // and the last three ids are never searched.
    missingId: {
      id = R.id.detailIcon;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but a different class throws ClassCastException here rather than being
      // reported as missing.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.detailTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailProgressBar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detailSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new DetailBinding((ConstraintLayout) rootView, icon, titleText, progressBar, container,
          subtitleText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
