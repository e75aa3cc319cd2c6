package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.graphql.LayoutIds;
import app.graphql.ResourceIds;

/**
 * Binding for the detail info layout: twelve required children under a ConstraintLayout root. The
 * root is also exposed as cardLayout.
 */
public final class DetailInfoBinding implements E2.a_2 {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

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
   * Refers to the root view itself, not a child. cardLayout and getRoot() return the same object.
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
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind() casts. Attaching,
    // when asked for, is done by hand below.
    View root = inflater.inflate(LayoutIds.detail_info, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and throws.
    int id;
    missingId: {
      // The title id here is infoTitleView, distinct from the titleView id used by other layouts.
      id = ResourceIds.infoTitleView;
      TextView titleView = E2.b_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class under this id is accepted.
      id = ResourceIds.divider;
      View divider = E2.b_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.nameView;
      TextView nameView = E2.b_2.a(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ResourceIds.emailView;
      TextView emailView = E2.b_2.a(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = ResourceIds.phoneView;
      TextView phoneView = E2.b_2.a(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = ResourceIds.addressView;
      TextView addressView = E2.b_2.a(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      // Cast rather than looked up, so it never takes the missing-view path. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the note lookup runs.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = ResourceIds.noteView;
      TextView noteView = E2.b_2.a(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = ResourceIds.dateView;
      TextView dateView = E2.b_2.a(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ResourceIds.statusView;
      TextView statusView = E2.b_2.a(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ResourceIds.amountView;
      TextView amountView = E2.b_2.a(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = ResourceIds.typeView;
      TextView typeView = E2.b_2.a(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = ResourceIds.footerView;
      TextView footerView = E2.b_2.a(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new DetailInfoBinding((ConstraintLayout) rootView, titleView, divider, nameView,
          emailView, phoneView, addressView, cardLayout, noteView, dateView, statusView, amountView,
          typeView, footerView);
    }
    // id holds the failing lookup. For example, it names the footer id only when the eleven
    // lookups before it all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
