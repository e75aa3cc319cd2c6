/*
 * Gives typed access to the splash_screen layout: a FrameLayout root with a title, a logo, a body
 * layout, two buttons, a message, a custom progress bar, four ThemedSplashView children and a
 * badge image. inflate builds the tree and bind finds all twelve children by ID in declaration
 * order before constructing the binding. The first missing ID aborts with an exception naming it.
 * The four splash views are separate instances read from four different IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmetia.auth.views.ThemedSplashView;
import com.ralmetia.core.views.SNProgressBar;

import app.graphql.R;

public final class SplashScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView messageView;

  /**
   * Typed as SNProgressBar, so a view of another class under R.id.splashProgressBar makes the
   * lookup's result cast throw ClassCastException rather than taking the missing-view branch.
   */
  @NonNull
  public final SNProgressBar progressBar;

  @NonNull
  public final Button secondaryButton;

  /**
   * splashTop, splashBottom, splashLeft and splashRight share one type and differ only by the ID
   * each was found under.
   */
  @NonNull
  public final ThemedSplashView splashTop;

  @NonNull
  public final ThemedSplashView splashBottom;

  @NonNull
  public final ThemedSplashView splashLeft;

  @NonNull
  public final ThemedSplashView splashRight;

  @NonNull
  public final ImageView badgeView;

  private SplashScreenBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView,
      @NonNull ImageView logoView, @NonNull LinearLayout bodyLayout,
      @NonNull Button primaryButton, @NonNull TextView messageView,
      @NonNull SNProgressBar progressBar, @NonNull Button secondaryButton,
      @NonNull ThemedSplashView splashTop, @NonNull ThemedSplashView splashBottom,
      @NonNull ThemedSplashView splashLeft, @NonNull ThemedSplashView splashRight,
      @NonNull ImageView badgeView) {
    this.root = rootView;
    this.titleView = titleView;
    this.logoView = logoView;
    this.bodyLayout = bodyLayout;
    this.primaryButton = primaryButton;
    this.messageView = messageView;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.splashTop = splashTop;
    this.splashBottom = splashBottom;
    this.splashLeft = splashLeft;
    this.splashRight = splashRight;
    this.badgeView = badgeView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is returned detached without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens on the next line when
    // requested, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and throws.
    int id;
    missingId: {
      // Field names differ from IDs for the title and progress bar: splashTitleView and
      // splashProgressBar back titleView and progressBar.
      id = R.id.splashTitleView;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.splashProgressBar;
      SNProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.splashTop;
      // The four splash lookups follow the same pattern; swapping their IDs would silently swap
      // the fields, since all share the same type.
      ThemedSplashView splashTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (splashTop == null) {
        break missingId;
      }

      id = R.id.splashBottom;
      ThemedSplashView splashBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (splashBottom == null) {
        break missingId;
      }

      id = R.id.splashLeft;
      ThemedSplashView splashLeft = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (splashLeft == null) {
        break missingId;
      }

      id = R.id.splashRight;
      ThemedSplashView splashRight = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (splashRight == null) {
        break missingId;
      }

      id = R.id.badgeView;
      ImageView badgeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise, after all
      // twelve children were found.
      return new SplashScreenBinding((FrameLayout) rootView, titleView, logoView, bodyLayout,
          primaryButton, messageView, progressBar, secondaryButton, splashTop, splashBottom,
          splashLeft, splashRight, badgeView);
    }
    // id holds the ID whose lookup failed; with secondaryButton missing, the first six children
    // were found and the message ends in the resource name of R.id.secondaryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
