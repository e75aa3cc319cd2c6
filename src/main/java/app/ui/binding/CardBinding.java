package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.core.views.SNProgressBar;

import app.graphql.LayoutIds;
import app.graphql.ResourceIds;

import E2.a_2;
import E2.b_2;

/**
 * Binds a card: image, progress bar, three texts and a ComposeView under a ConstraintLayout root
 * that also serves as contentLayout.
 */
public final class CardBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SNProgressBar progressBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ComposeView composeView;

  private CardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull SNProgressBar progressBar, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.composeView = composeView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups guard the card views. The first null one is reported by name, and the rest are
   * skipped.
   */
  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = ResourceIds.imageView;
      ImageView imageView = (ImageView) b_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      SNProgressBar progressBar = (SNProgressBar) b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a looked-up child, so both fields hold one object.
      // This cast runs before the text lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when a later view is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.titleText;
      TextView titleText = (TextView) b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = (TextView) b_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = (TextView) b_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.composeView;
      ComposeView composeView = (ComposeView) b_2.a(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new CardBinding((ConstraintLayout) rootView, imageView, progressBar,
          contentLayout, titleText, subtitleText, footerText, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
