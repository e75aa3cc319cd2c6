/*
 * Wraps an already inflated ConstraintLayout that lays out a divider, a label and six value text
 * views, and exposes each as a final field. Only bind is offered, so the tree must be created
 * elsewhere. bind walks the ids in order and keeps the last one tried in id. It either returns a
 * complete binding or throws, naming the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class InfoGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView value1;

  /**
   * Refers to the root itself, not a child; grid and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout grid;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView value4;

  @NonNull
  public final TextView value5;

  @NonNull
  public final TextView value6;

  /**
   * Argument order is not field order: grid sits between value1 and value2. label1 and all six
   * values are TextViews, so a misplaced argument would still compile.
   */
  private InfoGridBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView label1, @NonNull TextView value1, @NonNull ConstraintLayout grid,
      @NonNull TextView value2, @NonNull TextView value3, @NonNull TextView value4,
      @NonNull TextView value5, @NonNull TextView value6) {
    this.rootView = rootView;
    this.divider = divider;
    this.label1 = label1;
    this.value1 = value1;
    this.grid = grid;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
    this.value6 = value6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoGridBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = R.id.infoDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // Taken by cast because the child search covers only descendants and would never return the
      // root. The cast comes after the divider and label checks, so a missing divider or label is
      // reported even when the root has the wrong type.
      ConstraintLayout grid = (ConstraintLayout) rootView;

      id = R.id.infoValue1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.infoValue2;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.infoValue3;
      TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.infoValue4;
      TextView value4 = ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.infoValue5;
      TextView value5 = ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      id = R.id.infoValue6;
      TextView value6 = ViewBindings.findChildViewById(rootView, id);
      if (value6 == null) {
        break missingId;
      }

      return new InfoGridBinding((ConstraintLayout) rootView, divider, label1, value1, grid, value2,
          value3, value4, value5, value6);
    }
    // getResourceName returns the id in package:type/entry form, so the message names the exact
    // view that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
