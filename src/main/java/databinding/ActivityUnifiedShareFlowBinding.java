/*
 * Binds the share flow screen, whose only required child is its included header. bind works in two
 * stages: it first finds the header view by id under the root, then passes it to
 * UnifiedShareFlowHeaderBinding.bind to wrap the header's inner views. A missing header is
 * reported here with its resource name. Anything thrown by the nested bind is not caught and
 * passes to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout activity_unified_share_flow: the share flow (com.ralmetia.share.controllers.UnifiedShareFlowActivity): its header above the flow's pages.
 */
public final class ActivityUnifiedShareFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnifiedShareFlowHeaderBinding header;

  private ActivityUnifiedShareFlowBinding(@NonNull LinearLayout rootView, @NonNull UnifiedShareFlowHeaderBinding header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnifiedShareFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnifiedShareFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unified_share_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnifiedShareFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the included header's root is looked up here; its inner views are left to the nested
      // binding.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Called only after the null check, so the nested binding receives a real view. Whatever it
      // throws is not turned into this method's missing-view message.
      UnifiedShareFlowHeaderBinding header = UnifiedShareFlowHeaderBinding.bind(headerView);
      return new ActivityUnifiedShareFlowBinding((LinearLayout) rootView, header);
    }
    // Reached only when the header itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
