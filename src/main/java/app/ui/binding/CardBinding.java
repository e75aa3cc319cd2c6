/*
 * Gives callers typed, final references to the views of the card_item layout, so they do not
 * repeat ID lookups. inflate builds the tree without attaching it, adds it to the parent only when
 * asked, and passes the root to bind. bind fetches each child by ID in a fixed order and stops at
 * the first one that is absent; otherwise it hands every view to the private constructor. Nothing
 * changes after construction, so a binding reflects the tree exactly as bind found it.
 */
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

import app.graphql.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to ConstraintLayout, so a root of another
   * type fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() { return rootView; }

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SNProgressBar progressBar;

  /**
   * Holds the same object as the root, because bind assigns the root itself here rather than
   * searching for a child.
   */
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
    // Passing false still lets the parent supply layout parameters, while attachment is left to
    // the explicit addView below. When attachToParent is true the parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SNProgressBar progressBar = (SNProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast runs after only two lookups, so a root that is not a ConstraintLayout throws
      // here before the text and compose views are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new CardBinding((ConstraintLayout) rootView, imageView, progressBar,
          contentLayout, titleText, subtitleText, footerText, composeView);
    }
    // Turns the numeric ID into a name of the form package:id/titleText, so the message names the
    // first absent view. For example, it names titleText when the image and progress bar were both
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
