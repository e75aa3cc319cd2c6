/*
 * Draws SkeletonKt.LoadingSkeleton with a null first argument. invoke casts its two arguments and
 * returns J_2.a.
 */
package app.loans;

import Bb.p_2;

import app.ui.skeleton.SkeletonKt;

import k0.l_2;

import ob.J_2;

final class PlaceholderContent implements p_2 {
   public static final PlaceholderContent INSTANCE = new PlaceholderContent();

   public void render(l_2 composer, int changed) {
      if ((changed & 11) != 2 || !composer.t()) {
         // As with the other content singletons, drawing is skipped only when changed & 11 is 2
         // and composer.t() is true.
         SkeletonKt.LoadingSkeleton(null, composer, 0, 1);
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
