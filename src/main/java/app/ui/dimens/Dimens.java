/*
 * Two dp sizes, 56 for the icon offset and 80 for the icon size, computed once at class load and
 * exposed through getters.
 */
package app.ui.dimens;

import androidx.compose.ui.unit.DpKt;

public final class Dimens {
   public static final Dimens INSTANCE = new Dimens();
   private static final float ICON_OFFSET = DpKt.getDp(56);
   private static final float ICON_SIZE = DpKt.getDp(80);

   private Dimens() {
   }

   public final float getICON_OFFSET() {
      return ICON_OFFSET;
   }

   public final float getICON_SIZE() {
      return ICON_SIZE;
   }
}
