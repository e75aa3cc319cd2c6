/*
 * Holds one p_2, built at class load by c_2.c from a fixed key, false and TitleContent.
 */
package app.loans;

import Bb.p_2;

import s0.c_2;

public final class TitleScreens {
   public static final TitleScreens INSTANCE = new TitleScreens();
   public static p_2 titleContent = c_2.c(696273860, false, TitleContent.INSTANCE);

   public final p_2 getTitleContent() {
      return titleContent;
   }
}
