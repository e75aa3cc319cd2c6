/*
 * Links a job to a Lifecycle. start adds this delegate as an observer through the lifecycle's a,
 * and dispose removes it through d. While the delegate is registered, the observer callback u
 * passes the job to cancelJob.
 */
package coil.request;

import Wc.t0_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class BaseRequestDelegate implements RequestDelegate {
   private final Lifecycle lifecycle;
   private final t0_2 job;

   public BaseRequestDelegate(Lifecycle lifecycle, t0_2 job) {
      this.lifecycle = lifecycle;
      this.job = job;
   }

   public void cancelJob() {
      t0_2.a_2.a(this.job, null, 1, null);
   }

   @Override
   public void dispose() {
      this.lifecycle.d(this);
   }

   @Override
   public void start() {
      this.lifecycle.a(this);
   }

   @Override
   public void u(LifecycleOwner owner) {
      this.cancelJob();
   }
}
