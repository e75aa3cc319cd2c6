/*
 * Binds a card layout rooted at a CardView that holds an avatar widget and two TextViews. bind
 * finds each child by id, and the private constructor only stores the views it found, so bind is
 * the only way to build one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.snui.widget.SNUIAvatar;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SNUIAvatar avatar;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView nameText;

  private AvatarCardBinding(@NonNull CardView rootView, @NonNull SNUIAvatar avatar,
      @NonNull TextView detailText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.detailText = detailText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported even when several are absent.
    missingId: {
      id = R.id.Yg;
      SNUIAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ah;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.bh;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a CardView throws ClassCastException
      // here after all three children were found.
      return new AvatarCardBinding((CardView) rootView, avatar, detailText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
