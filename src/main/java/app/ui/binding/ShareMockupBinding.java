/*
 * Gives typed access to a home-screen mockup: a banner image and three LinearLayout sections.
 * Either inflate overload builds the layout and forwards its root to bind. bind checks the four
 * ids in order and constructs the binding only when all are present; otherwise it throws with the
 * name of the first missing id.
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

/**
 * Binds layout share_mockup: the app's home as the shared person will see it (ShareActivity): banner, profile, quick links and the start-loan prompt.
 */
public final class ShareMockupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeCompanyBanner;

  /**
   * The three sections are LinearLayouts, so any children added to them stack along each section's
   * orientation.
   */
  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final LinearLayout quickLinksContainer;

  @NonNull
  public final LinearLayout homeGetStarted;

  private ShareMockupBinding(@NonNull LinearLayout rootView, @NonNull ImageView homeCompanyBanner, @NonNull LinearLayout profileContainer, @NonNull LinearLayout quickLinksContainer, @NonNull LinearLayout homeGetStarted) {
    this.rootView = rootView;
    this.homeCompanyBanner = homeCompanyBanner;
    this.profileContainer = profileContainer;
    this.quickLinksContainer = quickLinksContainer;
    this.homeGetStarted = homeGetStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMockupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the mockup's root tag are dropped, and any
    // container it is later added to supplies default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMockupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToParent true would return parent instead of this root, so attaching is
    // done by hand afterwards. true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.share_mockup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMockupBinding bind(@NonNull View rootView) {
    // id records the lookup under way, so the error message names the first id not found.
    int id;
    missingId: {
      id = R.id.homeCompanyBanner;
      ImageView homeCompanyBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeCompanyBanner == null) {
        break missingId;
      }
      id = R.id.profileContainer;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }
      id = R.id.quickLinksContainer;
      LinearLayout quickLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickLinksContainer == null) {
        break missingId;
      }
      id = R.id.homeGetStarted;
      LinearLayout homeGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (homeGetStarted == null) {
        break missingId;
      }
      // Throws ClassCastException if the mockup's root is not a LinearLayout.
      return new ShareMockupBinding((LinearLayout) rootView, homeCompanyBanner, profileContainer, quickLinksContainer, homeGetStarted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
