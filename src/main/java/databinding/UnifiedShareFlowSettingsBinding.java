/*
 * Holds typed references to the checkbox widget, badge image and text view of the
 * unified_share_flow_settings layout under a LinearLayout root. inflate builds the tree and passes
 * the root to bind, which looks them up by id in that order and builds the binding only when all
 * three exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import com.ralmetia.snui.widget.SNUICheckbox;

/**
 * Binds layout unified_share_flow_settings: the share flow's settings (com.ralmetia.share.controllers.UnifiedShareFlowSettingsFragment): the contacts-permission switch with its badge and the share link.
 */
public final class UnifiedShareFlowSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNUICheckbox permissionButton;

  @NonNull
  public final ImageView permissionsBadge;

  @NonNull
  public final TextView shareUrlText;

  private UnifiedShareFlowSettingsBinding(@NonNull LinearLayout rootView, @NonNull SNUICheckbox permissionButton, @NonNull ImageView permissionsBadge, @NonNull TextView shareUrlText) {
    this.rootView = rootView;
    this.permissionButton = permissionButton;
    this.permissionsBadge = permissionsBadge;
    this.shareUrlText = shareUrlText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedShareFlowSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView afterwards, so
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.unified_share_flow_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedShareFlowSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.permissionButton;
      // SNUICheckbox is the variable's type, so whatever view carries permissionButton must be
      // that class or a subclass; another class throws ClassCastException at this assignment.
      SNUICheckbox permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }
      id = R.id.permissionsBadge;
      ImageView permissionsBadge = ViewBindings.findChildViewById(rootView, id);
      if (permissionsBadge == null) {
        break missingId;
      }
      id = R.id.shareUrlText;
      TextView shareUrlText = ViewBindings.findChildViewById(rootView, id);
      if (shareUrlText == null) {
        break missingId;
      }
      return new UnifiedShareFlowSettingsBinding((LinearLayout) rootView, permissionButton, permissionsBadge, shareUrlText);
    }
    // id holds whichever of the three ids was being looked up when the block was left, and
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
