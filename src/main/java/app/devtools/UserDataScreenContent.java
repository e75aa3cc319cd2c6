/*
 * Draws the heading text "User Data" as UserDataContent does, but through j1_2.b rather than
 * C0_2.b. invoke casts its arguments and returns J_2.a.
 */
package app.devtools;

import Bb.p_2;

import Y.j1_2;

import k0.l_2;

import ob.J_2;

final class UserDataScreenContent implements p_2 {
   public static final UserDataScreenContent INSTANCE = new UserDataScreenContent();

   public void render(l_2 composer, int changed) {
      // changed & 11 must be exactly 2, with composer.t() true, for composer.A() to run in place
      // of the drawing.
      if ((changed & 11) != 2 || !composer.t()) {
         j1_2.b("User Data", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
