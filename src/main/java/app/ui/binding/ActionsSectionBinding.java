package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the included actions section; the layouts that include it bind it through bind().
 */
public final class ActionsSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActionsSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsSectionBinding bind(@NonNull View rootView) {
    return new ActionsSectionBinding(rootView);
  }
}
