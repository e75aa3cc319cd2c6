/*
 * Collects the instruction text, primary button, back button, title and header text of an already
 * inflated footer under one object. bind searches the given root for each ID in field order and
 * constructs the binding only if all five are found. The first absent ID is reported through a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the included footer; the layouts that include it bind it through bind().
 */
public final class IncludedFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView instructions;

  /**
   * Typed as Button, so the view with this ID must be a Button or a subclass. Otherwise the
   * assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final Button primaryButton;

  /**
   * Plain View; any view class with this ID is accepted.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView headerText;

  private IncludedFooterBinding(@NonNull View rootView, @NonNull TextView instructions, @NonNull Button primaryButton, @NonNull View backButton, @NonNull TextView title, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.instructions = instructions;
    this.primaryButton = primaryButton;
    this.backButton = backButton;
    this.title = title;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is kept uncast, so the footer may use any layout type as its root.
      return new IncludedFooterBinding(rootView, instructions, primaryButton, backButton, title, headerText);
    }
    // For example, if only headerText is absent, every earlier lookup succeeded and id is
    // R.id.headerText here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
