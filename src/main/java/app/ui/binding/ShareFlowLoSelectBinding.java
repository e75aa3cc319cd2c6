package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.R;

/**
 * Binds layout share_flow_lo_select, included by the share flow's main page: the row that opens the loan officer choice.
 */
public final class ShareFlowLoSelectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ShareFlowLoSelectBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFlowLoSelectBinding bind(@NonNull View rootView) {
    return new ShareFlowLoSelectBinding((TextView) rootView);
  }
}
