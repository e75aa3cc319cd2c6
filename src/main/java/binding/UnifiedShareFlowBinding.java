/*
 * Ties the share sheet's root LinearLayout to its subtitle and two round share buttons, which bind
 * finds once so that callers reach them as fields. bind is the only way in: the constructor is
 * private and there is no inflate, so the caller inflates the layout itself and passes its root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralmetia.snui.widget.SNUICircularButton;
import app.R;

/**
 * Binds layout unified_share_flow_bottom_sheet: the share flow's send sheet (com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet): its subtitle and two share buttons.
 */
public final class UnifiedShareFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final SNUICircularButton button1;

  @NonNull
  public final SNUICircularButton button2;

  private UnifiedShareFlowBinding(@NonNull LinearLayout rootView, @NonNull TextView subTitle, @NonNull SNUICircularButton button1, @NonNull SNUICircularButton button2) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.button1 = button1;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedShareFlowBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so when a lookup fails and the block is left, the
    // message names that view. With button1 absent, the message ends in that resource's full name,
    // in the form package:id/button1.
    int id;
    missingId: {
      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      id = R.id.button1;
      SNUICircularButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }
      id = R.id.button2;
      SNUICircularButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      return new UnifiedShareFlowBinding((LinearLayout) rootView, subTitle, button1, button2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
