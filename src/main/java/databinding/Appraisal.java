/*
 * Binds the portal screen's two required parts: a compose bottom bar and an included toolbar
 * wrapped by IncludedToolbarBinding. inflate creates the tree and bind checks both ids in order,
 * bottom bar first, so when both are missing the bottom bar's id is the one reported. The
 * toolbar's inner views are resolved by the nested binding, and its exceptions pass to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedToolbarBinding;

import app.R;

/**
 * Binds the document portal's screen (layout home_valvorio_activity, ValvoRioActivity): the toolbar, the portal's fragments and the bottom bar.
 */
public final class Appraisal implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView bottomBarInclude;

  /**
   * This is the nested binding over the included toolbar, not the toolbar view itself. Its root is
   * the view found under R.id.toolbarInclude.
   */
  @NonNull
  public final IncludedToolbarBinding toolbarInclude;

  private Appraisal(@NonNull LinearLayout rootView, @NonNull ComposeView bottomBarInclude, @NonNull IncludedToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.bottomBarInclude = bottomBarInclude;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Appraisal inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Appraisal inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_valvorio_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Appraisal bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBarInclude;
      ComposeView bottomBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarInclude == null) {
        break missingId;
      }
      id = R.id.toolbarInclude;
      View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncludeView == null) {
        break missingId;
      }
      // Called only once the include is known to exist. Failures inside it are not converted into
      // this method's missing-view message.
      IncludedToolbarBinding toolbarInclude = IncludedToolbarBinding.bind(toolbarIncludeView);
      return new Appraisal((LinearLayout) rootView, bottomBarInclude, toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
