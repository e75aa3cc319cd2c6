package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the included stats section; the layouts that include it bind it through bind().
 */
public final class StatsSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private StatsSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsSectionBinding bind(@NonNull View rootView) {
    return new StatsSectionBinding(rootView);
  }
}
