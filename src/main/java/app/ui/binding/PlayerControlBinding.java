/*
 * Collects a control strip's close button, divider, and two mirrored sides under a
 * ConstraintLayout root; each side has a group, an icon and a title. Only bind exists, so a tree
 * inflated elsewhere is passed in. bind resolves the eight children in declaration order and gives
 * up at the first ID it cannot find, naming it in the exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.graphql.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() { return rootView; }

  @NonNull
  public final ImageButton closeButton;

  /**
   * Kept as a plain View, so bind stores whatever view carries the divider ID without a cast, and
   * any widget type is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group sets the visibility of the views it lists in the layout. Changing
   * groupLeft or groupRight therefore affects those views together rather than one at a time.
   */
  @NonNull
  public final Group groupLeft;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final Group groupRight;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final ImageView iconRight;

  private PlayerControlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull View divider, @NonNull Group groupLeft, @NonNull ImageView iconLeft,
      @NonNull TextView titleLeft, @NonNull Group groupRight, @NonNull TextView titleRight,
      @NonNull ImageView iconRight) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.groupLeft = groupLeft;
    this.iconLeft = iconLeft;
    this.titleLeft = titleLeft;
    this.groupRight = groupRight;
    this.titleRight = titleRight;
    this.iconRight = iconRight;
  }

  @NonNull
  public static PlayerControlBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_left;
      // Groups carry IDs like ordinary children and are found by the same lookup. A missing group
      // aborts the bind just as a missing widget does.
      Group groupLeft = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.title_left;
      TextView titleLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.group_right;
      Group groupRight = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRight == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // close_button is checked first, so a tree lacking every one of these IDs reports
      // close_button. A root other than ConstraintLayout fails this cast even when all eight
      // children were found.
      return new PlayerControlBinding((ConstraintLayout) rootView, closeButton, divider, groupLeft,
          iconLeft, titleLeft, groupRight, titleRight, iconRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
