/*
 * Gives typed access to the icon, message and action button of the ordered screen layout. Only
 * bind is offered, so the caller must pass a view already inflated from the matching layout, such
 * as a fragment's root. bind resolves the children in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binding of the VOIE ordered screen (layout voie_ordered, VOIEOrderedFragment): its icon, message
 * and action button.
 */
public final class OrderedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button actionButton;

  private OrderedBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView messageText, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderedBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the message after a break names the missing child.
    int id;
    // Any null lookup breaks to the shared throw after the block. The return inside it runs only
    // when all three children exist.
    missingId: {
      id = R.id.voieOrderedIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.voieOrderedMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.voieOrderedAction;
      // The assignment to Button adds a cast, so a view with this id that is not a Button throws
      // ClassCastException instead of returning null.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the caller must pass the layout's own root and not a
      // child of it.
      return new OrderedBinding((LinearLayout) rootView, icon, messageText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
