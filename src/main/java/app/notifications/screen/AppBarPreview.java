/*
 * Preview callback: invoke casts its arguments to a Composer and an int, calls content, and
 * returns Unit.a.
 */
package app.notifications.screen;

import Y.j1_2;

import Y0.h_2;

import app.common.functions.Function2;
import app.graphql.ResourceIds2;

import k0.Composer;

import ob.Unit;

final class AppBarPreview implements Function2 {
   public static final AppBarPreview instance = new AppBarPreview();

   public final void content(Composer $composer, int $changed) {
      // Bits 0, 1 and 3 are kept. For $changed 0 the test gives 0 ^ 2 = 2, so j1_2.b runs; for
      // $changed 2 it gives 0, and $composer.t() decides.
      if ((($changed & 11) ^ 2) != 0 || !$composer.t()) {
         j1_2.b(h_2.c(ResourceIds2.previewTitle, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
      } else {
         $composer.A();
      }

   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.content((Composer)p1, ((Number)p2).intValue());
      return Unit.a;
   }
}
