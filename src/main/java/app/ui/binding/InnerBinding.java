package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds an included inner layout; the layouts that include it bind it through bind().
 */
public final class InnerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private InnerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerBinding bind(@NonNull View rootView) {
    return new InnerBinding(rootView);
  }
}
