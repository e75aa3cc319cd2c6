/*
 * Holds three p_2 values, each built at class load by c_2.c from a fixed key, false and one
 * content singleton.
 */
package app.loans;

import Bb.p_2;

import s0.c_2;

public final class LoanScreens {
   public static final LoanScreens INSTANCE = new LoanScreens();
   public static p_2 loanTitleContent = c_2.c(19440283, false, LoanTitleContent.INSTANCE);
   /**
    * ToggleContent reads this field through getPlaceholderContent each time it draws, so replacing
    * it changes what ToggleContent shows.
    */
   public static p_2 placeholderContent = c_2.c(295004716, false, PlaceholderContent.INSTANCE);
   public static p_2 toggleContent = c_2.c(-912917506, false, ToggleContent.INSTANCE);

   public final p_2 getLoanTitleContent() {
      return loanTitleContent;
   }

   public final p_2 getPlaceholderContent() {
      return placeholderContent;
   }

   public final p_2 getToggleContent() {
      return toggleContent;
   }
}
