/*
 * Draws a text that Y0.h_2.c resolves from StringIds.altTitle, passing it to j1_2.b. invoke casts
 * its two arguments and returns J_2.a.
 */
package app.loans;

import Bb.p_2;

import graphql.StringIds;

import Y.j1_2;

import k0.l_2;

import ob.J_2;

final class AltTitleContent implements p_2 {
   public static final AltTitleContent INSTANCE = new AltTitleContent();

   public void render(l_2 composer, int changed) {
      // The string lookup sits inside this branch, so it is skipped along with the text when
      // composer.A() is taken.
      if ((changed & 11) != 2 || !composer.t()) {
         j1_2.b(Y0.h_2.c(StringIds.altTitle, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
