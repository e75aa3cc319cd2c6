/*
 * Pairs a fixed View with a replaceable O_2; volatile makes setJob's writes visible across
 * threads.
 */
package c3;

import Wc.O_2;

import android.view.View;

public final class r_2 implements e_2 {
   private final View view;
   private volatile O_2 job;

   public r_2(View view, O_2 job) {
      this.view = view;
      this.job = job;
   }

   public void setJob(O_2 job) {
      this.job = job;
   }
}
