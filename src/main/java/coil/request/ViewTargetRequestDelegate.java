/*
 * Ties an image request to a Lifecycle and to the target's View. start registers this delegate
 * with the lifecycle, also registers the target through g3.g_2.b when the target is itself a
 * LifecycleObserver, then passes the delegate to c on the object g3.j_2.l returns for the view.
 * cancelJob passes the job to t0_2.a_2.a and then unregisters both the target and this delegate,
 * so cancelJob undoes the registrations that start made.
 */
package coil.request;

import Wc.t0_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import coil.request.h_2;

import app.imageloader.d_2;

import java.util.concurrent.CancellationException;

public final class ViewTargetRequestDelegate implements RequestDelegate {
   private final Q2.e_2 imageLoader;
   private final h_2 request;
   private final d_2 target;
   private final Lifecycle lifecycle;
   private final t0_2 job;

   public ViewTargetRequestDelegate(Q2.e_2 imageLoader, h_2 request, d_2 target, Lifecycle lifecycle, t0_2 job) {
      this.imageLoader = imageLoader;
      this.request = request;
      this.target = target;
      this.lifecycle = lifecycle;
      this.job = job;
   }

   public void cancelJob() {
      t0_2.a_2.a(this.job, null, 1, null);
      d_2 viewTarget = this.target;
      // The target is removed only when it is a LifecycleObserver, matching start, which adds it
      // only in that case.
      if (viewTarget instanceof LifecycleObserver) {
         this.lifecycle.d((LifecycleObserver)viewTarget);
      }

      this.lifecycle.d(this);
   }

   public final void cancelRequest() {
      this.imageLoader.c(this.request);
   }

   @Override
   public void assertActive() {
      // A detached view fails the request with CancellationException, after the delegate is handed
      // to the view's object just as start does.
      if (!this.target.getView().isAttachedToWindow()) {
         g3.j_2.l(this.target.getView()).c(this);
         throw new CancellationException("'ViewTarget.view' must be attached to a window.");
      }
   }

   @Override
   public void start() {
      this.lifecycle.a(this);
      d_2 viewTarget = this.target;
      if (viewTarget instanceof LifecycleObserver) {
         g3.g_2.b(this.lifecycle, (LifecycleObserver)viewTarget);
      }

      g3.j_2.l(this.target.getView()).c(this);
   }

   @Override
   public void u(LifecycleOwner owner) {
      // The lifecycle callback reaches the same per-view object as start and calls its a.
      g3.j_2.l(this.target.getView()).a();
   }
}
