package app.rx2;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Observables of a view's events. from emits the view itself on each click while subscribed; the
 * click listener is set on subscribe and removed on dispose, on the main thread.
 */
public abstract class ViewEventObservables {
  public static Observable<View> from(final View view) {
    return new Observable<View>() {
      @Override
      protected void subscribeActual(final Observer<? super View> observer) {
        MainThreadDisposable disposable = new MainThreadDisposable() {
          @Override
          protected void onDispose() {
            view.setOnClickListener(null);
          }
        };
        observer.onSubscribe(disposable);
        view.setOnClickListener(v -> {
          if (!disposable.isDisposed()) observer.onNext(v);
        });
      }
    };
  }
}
