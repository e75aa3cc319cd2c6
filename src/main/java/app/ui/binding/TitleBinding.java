/*
 * Binds a layout whose root is a single TextView, exposing that one view both as the root and as
 * text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @Override
  public TextView getRoot() { return rootView; }

  @NonNull
  public final TextView text;

  private TitleBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because text and the root are the same object. A root of another
    // type fails this cast with ClassCastException.
    TextView text = (TextView) rootView;

    return new TitleBinding((TextView) rootView, text);
  }
}
