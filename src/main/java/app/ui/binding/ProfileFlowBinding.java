/*
 * Binds the profile flow layout to its logo, two ProfileView children and a link container. The
 * one-argument inflate builds a detached view. The three-argument inflate can attach it to parent,
 * and both end in bind. bind resolves logo, firstProfile, secondProfile and container in that
 * order, and throws a NullPointerException naming the first id it cannot find. The root must be a
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import com.ralmetia.contacts.views.ProfileView;

/**
 * Binds layout profile_flow: the partner flow's co-branded preview (com.ralmetia.contacts.controllers.PartnerFlowFragment): the logo, the two profiles and the links.
 */
public final class ProfileFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProfileView firstProfile;

  @NonNull
  public final ProfileView secondProfile;

  @NonNull
  public final LinearLayout container;

  private ProfileFlowBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo, @NonNull ProfileView firstProfile, @NonNull ProfileView secondProfile, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.logo = logo;
    this.firstProfile = firstProfile;
    this.secondProfile = secondProfile;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false inflates a view with no parent. Its root
    // layout parameters are not taken from any container, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. When attachToParent is true it must be non-null,
    // because addView below is called on it.
    View root = inflater.inflate(R.layout.profile_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFlowBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so after a break it names the missing view.
    int id;
    // Each null lookup breaks to the shared throw, so a missing logo is reported even when the
    // profiles are also absent.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.firstProfile;
      // The assignment casts the found view to ProfileView, so a view with this id of another type
      // throws ClassCastException instead of being treated as missing.
      ProfileView firstProfile = ViewBindings.findChildViewById(rootView, id);
      if (firstProfile == null) {
        break missingId;
      }
      id = R.id.secondProfile;
      ProfileView secondProfile = ViewBindings.findChildViewById(rootView, id);
      if (secondProfile == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // All four children are non-null at this point. The cast needs the root of profile_flow to
      // be a LinearLayout.
      return new ProfileFlowBinding((LinearLayout) rootView, logo, firstProfile, secondProfile, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
