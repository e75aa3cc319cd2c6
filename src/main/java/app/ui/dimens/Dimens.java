package app.ui.dimens;

import o1.h_2;

/**
 * Holds fixed icon measurements. Both values are computed once, when the class is first loaded.
 */
public final class Dimens {
   public static final Dimens INSTANCE = new Dimens();
   private static final float ICON_OFFSET = h_2.g(56);
   private static final float ICON_SIZE = h_2.g(80);

   private Dimens() {
   }

   public final float getICON_OFFSET() {
      return ICON_OFFSET;
   }

   public final float getICON_SIZE() {
      return ICON_SIZE;
   }
}
