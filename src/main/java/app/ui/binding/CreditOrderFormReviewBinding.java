/*
 * Gives typed access to the read-only review form: the title, the edit button and four text views
 * for the borrower's details. inflate creates the layout and hands its root to bind. bind finds
 * the six children in order, then either returns the binding or throws naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout/money_credit_order_form_review.xml, the read-only part of CreditOrderForm: title,
 * edit button and the borrower's name, SSN and date of birth.
 */
public final class CreditOrderFormReviewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView firstNameText;

  @NonNull
  public final TextView lastNameText;

  @NonNull
  public final TextView ssnText;

  @NonNull
  public final TextView dobText;

  private CreditOrderFormReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull Button editButton, @NonNull TextView firstNameText, @NonNull TextView lastNameText,
      @NonNull TextView ssnText, @NonNull TextView dobText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.editButton = editButton;
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
    this.ssnText = ssnText;
    this.dobText = dobText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderFormReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here rather than by the inflater, so that bind gets the inflated root
    // itself. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.money_credit_order_form_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderFormReviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the error path knowing
    // which view was absent.
    missingId: {
      // Lookup order sets which id is reported. If the title is missing, nothing after it is
      // checked.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }
      id = R.id.firstNameText;
      TextView firstNameText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }
      id = R.id.lastNameText;
      TextView lastNameText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameText == null) {
        break missingId;
      }
      id = R.id.ssnText;
      TextView ssnText = ViewBindings.findChildViewById(rootView, id);
      if (ssnText == null) {
        break missingId;
      }
      id = R.id.dobText;
      TextView dobText = ViewBindings.findChildViewById(rootView, id);
      if (dobText == null) {
        break missingId;
      }
      return new CreditOrderFormReviewBinding((LinearLayout) rootView, titleText, editButton,
          firstNameText, lastNameText, ssnText, dobText);
    }
    // Resolving the id to its resource name gives a readable message, for example one naming
    // ssnText rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
