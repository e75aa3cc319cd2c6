/*
 * Holds typed references to five views of the unified_share_flow_header layout under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which looks the views up
 * by id one after another and builds the binding only when every one is found, otherwise throwing
 * with the name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout unified_share_flow_header: the share flow's header (UnifiedShareFlowActivity): close button, title and the settings button with its badge.
 */
public final class UnifiedShareFlowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final ImageView settingsBadge;

  private UnifiedShareFlowHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView title, @NonNull FrameLayout settingsContainer, @NonNull Button settingsButton, @NonNull ImageView settingsBadge) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.settingsContainer = settingsContainer;
    this.settingsButton = settingsButton;
    this.settingsBadge = settingsBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedShareFlowHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header's own root, which addView then attaches
    // when asked; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.unified_share_flow_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareFlowHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      // Each lookup searches the whole subtree below rootView, going depth-first through its
      // children, so views nested inside other containers are found too; with a duplicated id the
      // first match wins.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.settingsContainer;
      FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }
      id = R.id.settingsButton;
      // The lookup's result type comes from the variable, so a view with this id that is not a
      // Button fails the implicit cast with ClassCastException, not with the missing-view error.
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }
      id = R.id.settingsBadge;
      ImageView settingsBadge = ViewBindings.findChildViewById(rootView, id);
      if (settingsBadge == null) {
        break missingId;
      }
      return new UnifiedShareFlowHeaderBinding((LinearLayout) rootView, closeButton, title, settingsContainer, settingsButton, settingsBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
