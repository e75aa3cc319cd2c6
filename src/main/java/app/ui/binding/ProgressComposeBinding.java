/*
 * Binds the progressCompose tree, a ConstraintLayout holding a progress bar, a ComposeView and an
 * included layout. Both inflate forms create the root detached and route it through bind. bind
 * checks the three ids in order and wraps the included view in an IncludedToolbarBinding before
 * building the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralmetia.core.views.SNProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ProgressComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNProgressBar progressBar;

  @NonNull
  public final ComposeView composeView;

  /**
   * Nested binding built from the view found under R.id.includedInfo, not a plain view.
   */
  @NonNull
  public final IncludedToolbarBinding includedInfo;

  private ProgressComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SNProgressBar progressBar, @NonNull ComposeView composeView,
      @NonNull IncludedToolbarBinding includedInfo) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.composeView = composeView;
    this.includedInfo = includedInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving layout parameters to whoever adds the
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate returns the layout root, which is what bind expects; addView attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.progressCompose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressComposeBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // Order decides the error. If the progress bar is present but the ComposeView is missing, id
    // is R.id.composeView when the block exits, and the included view is never searched.
    missingId: {
      id = R.id.composeProgressBar;
      SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.includedInfo;
      View includedInfo = ViewBindings.findChildViewById(rootView, id);
      if (includedInfo == null) {
        break missingId;
      }
      // Built only after the lookup succeeds, so the nested bind never receives null from this
      // code.
      IncludedToolbarBinding binding_includedInfo = IncludedToolbarBinding.bind(includedInfo);

      return new ProgressComposeBinding((ConstraintLayout) rootView, progressBar, composeView,
          binding_includedInfo);
    }
    // Reports the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
