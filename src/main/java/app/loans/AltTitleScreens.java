/*
 * Holds one p_2, built at class load by c_2.c from a fixed key, false and AltTitleContent.
 */
package app.loans;

import Bb.p_2;

import s0.c_2;

public final class AltTitleScreens {
   public static final AltTitleScreens INSTANCE = new AltTitleScreens();
   public static p_2 altTitleContent = c_2.c(1084334180, false, AltTitleContent.INSTANCE);

   public final p_2 getAltTitleContent() {
      return altTitleContent;
   }
}
