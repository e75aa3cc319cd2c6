/*
 * Returns whatever Observable ViewEventObservables.from builds for the given View, giving callers
 * a single static entry point.
 */
package app.rx2;

import android.view.View;

import io.reactivex.Observable;

public abstract class ViewObservables {
  public static final Observable observe(final View view) {
    return ViewEventObservables.from(view);
  }
}
