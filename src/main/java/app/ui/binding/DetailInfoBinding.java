/*
 * Gives typed access to the views of the detail_info layout, whose root is a ConstraintLayout.
 * inflate builds the tree and bind finds twelve children by ID in declaration order, eleven
 * TextViews and one plain View, before constructing the binding. The root is stored twice, as the
 * private root returned by getRoot and as the public cardLayout, so both name one object. The
 * first child that cannot be found stops the build with an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.graphql.R;

public final class DetailInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as a plain View, so the lookup accepts a widget of any class under R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView addressView;

  /**
   * Same object as root: bind assigns it from rootView itself instead of finding a child, so it
   * has no ID of its own.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView typeView;

  @NonNull
  public final TextView footerView;

  private DetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull View divider, @NonNull TextView nameView, @NonNull TextView emailView,
      @NonNull TextView phoneView, @NonNull TextView addressView,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView noteView, @NonNull TextView dateView,
      @NonNull TextView statusView, @NonNull TextView amountView, @NonNull TextView typeView,
      @NonNull TextView footerView) {
    this.root = rootView;
    this.titleView = titleView;
    this.divider = divider;
    this.nameView = nameView;
    this.emailView = emailView;
    this.phoneView = phoneView;
    this.addressView = addressView;
    this.cardLayout = cardLayout;
    this.noteView = noteView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.amountView = amountView;
    this.typeView = typeView;
    this.footerView = footerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attachToRoot false lets LayoutInflater build layout params from it
    // without attaching; attaching happens only on the next line, and a null parent with
    // attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and throws.
    int id;
    missingId: {
      // The ID is infoTitleView while the field is titleView, so renaming either side needs the
      // lookup updated to match.
      id = R.id.infoTitleView;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.emailView;
      TextView emailView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextView phoneView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.addressView;
      TextView addressView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      // No lookup happens here, so this step never reaches the missing-view branch; a root that is
      // not a ConstraintLayout throws ClassCastException instead, and id keeps the previous value
      // R.id.addressView.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      // Lookups resume after the root cast; the remaining six text views follow the same
      // find-or-break pattern.
      id = R.id.noteView;
      TextView noteView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast again for the root field; the earlier cast at the cardLayout step already
      // guarantees this one succeeds.
      return new DetailInfoBinding((ConstraintLayout) rootView, titleView, divider, nameView,
          emailView, phoneView, addressView, cardLayout, noteView, dateView, statusView, amountView,
          typeView, footerView);
    }
    // id is the ID of the failed lookup; if dateView were missing, noteView and everything before
    // it were found and the message ends in the resource name of R.id.dateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
