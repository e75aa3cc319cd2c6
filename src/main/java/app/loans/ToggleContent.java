/*
 * Draws ContentScreen.Render with false and the placeholder content from LoanScreens.
 */
package app.loans;

import Bb.p_2;

import app.design.ContentScreen;

import k0.l_2;

import ob.J_2;

final class ToggleContent implements p_2 {
   public static final ToggleContent INSTANCE = new ToggleContent();

   public void render(l_2 composer, int changed) {
      if ((changed & 11) != 2 || !composer.t()) {
         // The content is read through LoanScreens.INSTANCE on every pass and never cached, so a
         // replaced field takes effect on the next drawing.
         ContentScreen.Render(false, LoanScreens.INSTANCE.getPlaceholderContent(), composer, 48, 1);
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
