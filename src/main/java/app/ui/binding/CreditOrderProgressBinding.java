/*
 * Gives typed access to the order progress screen: a close button, a status image, a title, a
 * progress bar with its text, and three action buttons. The single-argument inflate passes a null
 * parent and no attachment to the full inflate. The full inflate creates the layout and passes the
 * root to bind, which is also usable on its own with any inflated root. bind checks the eight ids
 * in the order of the fields and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout/money_credit_order_progress.xml (com.ralmetia.credit.controllers.CreditOrderProgressActivity): the order's status image, title and progress, and its buttons.
 */
public final class CreditOrderProgressBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts it to LinearLayout, so the layout root must be that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Button viewReportsButton;

  @NonNull
  public final Button orderAgainButton;

  @NonNull
  public final Button dismissButton;

  private CreditOrderProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton,
      @NonNull ImageView statusImage,
      @NonNull TextView titleText,
      @NonNull ProgressBar progressBar,
      @NonNull TextView progressText,
      @NonNull Button viewReportsButton,
      @NonNull Button orderAgainButton,
      @NonNull Button dismissButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.statusImage = statusImage;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.viewReportsButton = viewReportsButton;
    this.orderAgainButton = orderAgainButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params. The caller adds it wherever it
   * goes.
   */
  @NonNull
  public static CreditOrderProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditOrderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment returns the layout's root instead of the parent, which bind
    // requires. parent is used later only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.money_credit_order_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderProgressBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets all eight checks share one error path. id is updated before each
    // lookup, so it names the view whose lookup came back null.
    missingId: {
      // The lookups search the views under rootView in this order. If closeButton is missing, the
      // later ids are never checked and closeButton is reported.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.viewReportsButton;
      Button viewReportsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewReportsButton == null) {
        break missingId;
      }

      id = R.id.orderAgainButton;
      Button orderAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (orderAgainButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // Runs only once all eight views were found.
      return new CreditOrderProgressBinding((LinearLayout) rootView, closeButton, statusImage, titleText, progressBar, progressText, viewReportsButton, orderAgainButton, dismissButton);
    }
    // The id is converted to its resource name so the message says which view is absent, not just
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
