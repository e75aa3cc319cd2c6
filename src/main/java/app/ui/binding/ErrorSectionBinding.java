/*
 * Collects a title, an error view, a navigation icon and two buttons from an included section into
 * one object. Only bind exists: the including layout's binding passes the section's root view.
 * bind checks the five children in a fixed order before building the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the included error section; the layouts that include it bind it through bind().
 */
public final class ErrorSectionBinding implements ViewBinding {
  /**
   * Typed as plain View, so the section's root may be any view class and bind needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View errorView;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button chartButton;

  private ErrorSectionBinding(@NonNull View rootView, @NonNull TextView titleText, @NonNull View errorView, @NonNull ImageView navigationIcon, @NonNull Button actionButton, @NonNull Button chartButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.errorView = errorView;
    this.navigationIcon = navigationIcon;
    this.actionButton = actionButton;
    this.chartButton = chartButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run title, error view, icon, action button, then chart button; the first one
      // absent decides which id the exception names.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.navigationIcon;
      ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.chartButton;
      Button chartButton = ViewBindings.findChildViewById(rootView, id);
      if (chartButton == null) {
        break missingId;
      }

      return new ErrorSectionBinding(rootView, titleText, errorView, navigationIcon, actionButton, chartButton);
    }
    // Reached only through a break, when id holds the missing view's id; the name is resolved
    // through the root's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
