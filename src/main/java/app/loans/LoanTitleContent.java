/*
 * Draws, through G_2.a, an icon that e_2.c looks up from IconIds.loanTitleIcon. The icon gets a
 * text from StringIds.loanTitleIconDescription and a modifier that t_2.q builds from d_2.e1 and
 * o1.h_2.g(48).
 */
package app.loans;

import Bb.p_2;

import C.G_2;

import app.graphql.IconIds;
import graphql.StringIds;

import Y0.e_2;

import androidx.compose.foundation.layout.t_2;
import androidx.compose.ui.d_2;

import k0.l_2;

import ob.J_2;

final class LoanTitleContent implements p_2 {
   public static final LoanTitleContent INSTANCE = new LoanTitleContent();

   public void render(l_2 composer, int changed) {
      if ((changed & 11) != 2 || !composer.t()) {
         // Both lookups run only on the drawing branch, so a skipped pass performs neither.
         G_2.a(e_2.c(IconIds.loanTitleIcon, composer, 0), Y0.h_2.c(StringIds.loanTitleIconDescription, composer, 0), t_2.q(d_2.e1, o1.h_2.g(48)), null, null, 0.0F, null, composer, 392, 120);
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
