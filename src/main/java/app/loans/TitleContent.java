/*
 * Draws, through j1_2.b, a text that Y0.h_2.c resolves from StringIds.title. It has the same shape
 * as AltTitleContent but uses a different string id.
 */
package app.loans;

import Bb.p_2;

import graphql.StringIds;

import Y.j1_2;

import k0.l_2;

import ob.J_2;

final class TitleContent implements p_2 {
   public static final TitleContent INSTANCE = new TitleContent();

   public void render(l_2 composer, int changed) {
      // With changed 2 and composer.t() true, both the lookup and the text are skipped.
      if ((changed & 11) != 2 || !composer.t()) {
         j1_2.b(Y0.h_2.c(StringIds.title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
      } else {
         composer.A();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((l_2)composer, ((Number)changed).intValue());
      return J_2.a;
   }
}
