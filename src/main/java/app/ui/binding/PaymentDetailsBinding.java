/*
 * Inflates and binds a detail layout rooted at a ConstraintLayout: six TextViews, two LinearLayout
 * panels and a plain View stored as divider. inflate creates the tree and passes the root to bind.
 * bind resolves all nine children in order, and the constructor stores them as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class PaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView valueText;

  private PaymentDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull TextView labelText, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull TextView statusText,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull View divider,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.labelText = labelText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.divider = divider;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false even when attaching, so the inflater returns
    // the new root rather than parent and bind receives the right view.
    View root = inflater.inflate(R.layout.N3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText is looked up first, so a root lacking every child reports titleText's id.
      id = R.id.O2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.D3;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.d5;
      // divider is requested as a plain View, so any view type at this id satisfies the lookup;
      // only its absence breaks out.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.Fh;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The two panels share a type, so only their ids tell them apart; swapping them in the
      // constructor call would still compile.
      id = R.id.Al;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.Bl;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.hm;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.im;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.Tn;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Six of the nine child arguments are TextViews passed by position, in the constructor's
      // order rather than the lookup order. For example, amountText is found eighth but passed
      // first.
      return new PaymentDetailsBinding((ConstraintLayout) rootView, amountText, labelText,
          leftPanel, rightPanel, statusText, subtitleText, titleText, divider, valueText);
    }
    // If the first six lookups succeed and labelText is missing, id still holds labelText's id
    // when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
