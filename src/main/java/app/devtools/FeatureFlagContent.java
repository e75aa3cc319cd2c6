/*
 * Draws the fixed heading text "Feature Flags" through C0_2.b. invoke casts its two arguments to a
 * composer and an int flag, then returns J_2.a.
 */
package app.devtools;

import Bb.p_2;

import d0.C0_2;

import k0.l_2;

import ob.J_2;

final class FeatureFlagContent implements p_2 {
   public static final FeatureFlagContent INSTANCE = new FeatureFlagContent();

   public void render(l_2 composer, int changed) {
      // composer.A() runs instead of drawing only when changed & 11 equals 2 (for example changed
      // 2 or 6) and composer.t() is true.
      if ((changed & 11) != 2 || !composer.t()) {
         C0_2.b("Feature Flags", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
