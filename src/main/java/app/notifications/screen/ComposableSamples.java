/*
 * Holds three Function2 values built once in the static initializer, each by passing a fixed key,
 * false and one preview singleton to c_2.c.
 */
package app.notifications.screen;

import app.common.functions.Function2;

import s0.c_2;

public final class ComposableSamples {
   public static final ComposableSamples instance = new ComposableSamples();
   public static Function2 labelPreview;
   public static Function2 datePreview;
   public static Function2 listPreview;

   public final Function2 getLabelPreview() {
      return labelPreview;
   }

   static {
      // labelPreview wraps AppBarPreview and datePreview wraps LabelPreview; only labelPreview has
      // a getter.
      labelPreview = c_2.c(-168500702, false, AppBarPreview.instance);
      datePreview = c_2.c(1682889632, false, LabelPreview.instance);
      listPreview = c_2.c(-245187386, false, ListPreview.instance);
   }
}
