/*
 * Gives typed access to a card's avatar and name views, bound onto a root that already exists,
 * since the class offers no inflate method. bind checks the avatar id, then the name id, and
 * throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.snui.widget.SNUIAvatar;
import app.R;

/**
 * Binds layout share_flow_lo_card, included by the share flow's main page: the loan officer's avatar and name.
 */
public final class ShareFlowLoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNUIAvatar loAvatar;

  @NonNull
  public final TextView loName;

  private ShareFlowLoCardBinding(@NonNull LinearLayout rootView, @NonNull SNUIAvatar loAvatar, @NonNull TextView loName) {
    this.rootView = rootView;
    this.loAvatar = loAvatar;
    this.loName = loName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFlowLoCardBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the throw below reports the id that was actually
    // missing.
    int id;
    missingId: {
      id = R.id.loAvatar;
      SNUIAvatar loAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loAvatar == null) {
        break missingId;
      }
      id = R.id.loName;
      TextView loName = ViewBindings.findChildViewById(rootView, id);
      if (loName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException even
      // when both children were found.
      return new ShareFlowLoCardBinding((LinearLayout) rootView, loAvatar, loName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
