/*
 * Keeps one O_2 in a final field set at construction.
 */
package c3;

import Wc.O_2;

public final class k_2 implements e_2 {
   private final O_2 job;

   public k_2(O_2 job) {
      this.job = job;
   }
}
