/*
 * Collects the seven child views of the profile_view layout into one holder: the photo, info
 * container, two title lines, info icon, and the contact-me button and icon. Unlike the other
 * holders here, the root is typed and cast as a plain ViewGroup, so any container class is
 * accepted at the root. inflate builds the layout and delegates to bind, which checks each child
 * in turn and only then calls the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout profile_view: a profile card (com.ralmetia.contacts.views.ProfileView, inflated into the view itself): photo, the two title lines, the info icon and the contact-me button and icon.
 */
public final class ProfileViewBinding implements ViewBinding {
  /**
   * ViewGroup rather than a concrete layout class, matching the cast in bind.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final LinearLayout profileInfoContainer;

  @NonNull
  public final TextView profileTitleLine1;

  @NonNull
  public final TextView profileTitleLine2;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final Button contactMeButton;

  @NonNull
  public final ImageView contactMeIcon;

  private ProfileViewBinding(@NonNull ViewGroup rootView, @NonNull ImageView profileImg, @NonNull LinearLayout profileInfoContainer, @NonNull TextView profileTitleLine1, @NonNull TextView profileTitleLine2, @NonNull ImageView infoIcon, @NonNull Button contactMeButton, @NonNull ImageView contactMeIcon) {
    this.rootView = rootView;
    this.profileImg = profileImg;
    this.profileInfoContainer = profileInfoContainer;
    this.profileTitleLine1 = profileTitleLine1;
    this.profileTitleLine2 = profileTitleLine2;
    this.infoIcon = infoIcon;
    this.contactMeButton = contactMeButton;
    this.contactMeIcon = contactMeIcon;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent layout params; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the binding wrapping the
    // layout's root rather than the parent. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and the first that fails ends the block with id naming it.
    // For example, a layout missing both infoIcon and contactMeIcon reports infoIcon.
    missingId: {
      id = R.id.profileImg;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }
      id = R.id.profileInfoContainer;
      LinearLayout profileInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoContainer == null) {
        break missingId;
      }
      id = R.id.profileTitleLine1;
      TextView profileTitleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleLine1 == null) {
        break missingId;
      }
      id = R.id.profileTitleLine2;
      TextView profileTitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleLine2 == null) {
        break missingId;
      }
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }
      id = R.id.contactMeButton;
      Button contactMeButton = ViewBindings.findChildViewById(rootView, id);
      if (contactMeButton == null) {
        break missingId;
      }
      id = R.id.contactMeIcon;
      ImageView contactMeIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactMeIcon == null) {
        break missingId;
      }
      // The cast fails only if the root is not a ViewGroup at all.
      return new ProfileViewBinding((ViewGroup) rootView, profileImg, profileInfoContainer, profileTitleLine1, profileTitleLine2, infoIcon, contactMeButton, contactMeIcon);
    }
    // Builds the message from the package-qualified name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
