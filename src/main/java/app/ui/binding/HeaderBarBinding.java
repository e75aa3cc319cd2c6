/*
 * Gives typed access to a header bar's back button, title and menu button for a view that is
 * already inflated. No inflate method is provided, so callers pass a root they obtained elsewhere.
 * bind looks up each view under that root in a fixed order and stops at the first one that is
 * absent, so no binding is ever built with a missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * A screen's header bar (layout docs_header_bar): the back button, the title and the overflow menu
 * button (the PDF viewer's header, ProgressPanelBinding.headerInclude).
 */
public final class HeaderBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton menuButton;

  /**
   * Private; instances come only from bind, after every view was found.
   */
  private HeaderBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView titleText, @NonNull ImageButton menuButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run back button, then title, then menu button. A layout lacking several of them
      // reports only the first in this order.
      id = R.id.headerBarBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.headerBarTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.headerBarMenuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout, or a ClassCastException is thrown.
      return new HeaderBarBinding((LinearLayout) rootView, backButton, titleText, menuButton);
    }
    // getResourceName turns the saved int ID into its resource name for the message, so a missing
    // menu button is reported by headerBarMenuButton's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
