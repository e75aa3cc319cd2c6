/*
 * Binds the user_info_card layout, whose root is a CardView, to its avatar, name and title views.
 * The inflate overloads create the card unattached and pass it to bind; bind needs all three
 * children and throws, naming the first one missing. Once built, the binding holds these views in
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import com.ralmetia.snui.widget.SNUIAvatar;

/**
 * Binds layout user_info_card: the profile card of the home mockup (app.contacts.cards.HomeUtils): avatar, name and title.
 */
public final class UserInfoCardBinding implements ViewBinding {
  /**
   * A CardView rather than a LinearLayout, so bind casts the root to CardView and a root of
   * another type fails there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SNUIAvatar userInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private UserInfoCardBinding(@NonNull CardView rootView, @NonNull SNUIAvatar userInfo, @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.userInfo = userInfo;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the card itself for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up in the order avatar, name, title; if both name and title are missing, the error
      // reports name.
      id = R.id.userInfo;
      SNUIAvatar userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The binding is created only here, after all three lookups returned non-null.
      return new UserInfoCardBinding((CardView) rootView, userInfo, name, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
