/*
 * Wraps an already inflated panel whose root is a LinearLayout and holds typed references to its
 * title text, its confirm button and an included footer. Only bind is offered. It looks up each
 * required child under the root and hands the footer view to IncludedFooterBinding.bind. It then
 * either builds an instance or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ButtonPanelBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final Button confirmButton;

  /**
   * Binding built from the view found under panel_footer, rather than the raw view itself.
   */
  @NonNull
  public final IncludedFooterBinding panelBinding;

  private ButtonPanelBinding2(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout containerLayout, @NonNull Button confirmButton,
      @NonNull IncludedFooterBinding panelBinding) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.confirmButton = confirmButton;
    this.panelBinding = panelBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding2 bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's resource, so the
    // code after the block reports the first missing view; when every lookup succeeds, the method
    // returns from inside the block.
    missingId: {
      id = R.id.panel_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root layout is also exposed as its own field.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.panel_confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.panel_footer;
      View panelBinding = ViewBindings.findChildViewById(rootView, id);
      if (panelBinding == null) {
        break missingId;
      }
      IncludedFooterBinding binding_panelBinding = IncludedFooterBinding.bind(panelBinding);

      // The root is passed twice, once as the private root and once as containerLayout, so both
      // fields refer to the same LinearLayout.
      return new ButtonPanelBinding2(containerLayout, titleText, containerLayout, confirmButton,
          binding_panelBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
