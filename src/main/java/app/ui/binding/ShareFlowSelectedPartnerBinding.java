/*
 * Gives typed access to a selected-partner card: an avatar, a name label and a remove image, bound
 * onto an existing root, since no inflate method is offered. bind looks up the three ids in order
 * and builds the binding only when all of them are found; otherwise it throws, naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.snui.widget.SNUIAvatar;
import app.R;

/**
 * Binds layout share_flow_selected_partner, included by the share flow's main page: the co-branding partner's avatar, name and remove button.
 */
public final class ShareFlowSelectedPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNUIAvatar partnerAvatar;

  /**
   * A TextView here, while the share screen's binding holds an EditText under the same id name;
   * each binding searches only within its own root.
   */
  @NonNull
  public final TextView partnerName;

  /**
   * An ImageView, not a Button; the binding itself sets no click listener on it.
   */
  @NonNull
  public final ImageView partnerRemove;

  private ShareFlowSelectedPartnerBinding(@NonNull LinearLayout rootView, @NonNull SNUIAvatar partnerAvatar, @NonNull TextView partnerName, @NonNull ImageView partnerRemove) {
    this.rootView = rootView;
    this.partnerAvatar = partnerAvatar;
    this.partnerName = partnerName;
    this.partnerRemove = partnerRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFlowSelectedPartnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.partnerAvatar;
      SNUIAvatar partnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (partnerAvatar == null) {
        break missingId;
      }
      id = R.id.partnerName;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }
      id = R.id.partnerRemove;
      ImageView partnerRemove = ViewBindings.findChildViewById(rootView, id);
      if (partnerRemove == null) {
        break missingId;
      }

      return new ShareFlowSelectedPartnerBinding((LinearLayout) rootView, partnerAvatar, partnerName, partnerRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
