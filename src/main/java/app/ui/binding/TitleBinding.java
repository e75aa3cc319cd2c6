package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import E2.a_2;

public final class TitleBinding implements a_2 {
  @NonNull
  private final TextView rootView;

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

    // The root itself is the text view, so both fields hold one object. A root that is not a
    // TextView throws ClassCastException.
    TextView text = (TextView) rootView;

    return new TitleBinding((TextView) rootView, text);
  }
}
