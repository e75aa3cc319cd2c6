/*
 * Supplies four values for the W_2 contract. Each method calls S on the composer with its own key,
 * reads one member of the object that u_2.a.h returns for u_2.b, passes it through v0_2.j and then
 * u1_2.o, calls H, and returns the result; none reads the dark flag.
 */
package app.ads;

import E0.v0_2;

import d0.W_2;

import k0.Composer;
import k0.F1_2;
import k0.u1_2;

import app.design.u_2;

public final class ThemeColors implements W_2 {
   public static final ThemeColors instance = new ThemeColors();

   private ThemeColors() {
   }

   @Override
   public F1_2 a(boolean dark, Composer $composer, int $changed) {
      $composer.S(-184614773);
      F1_2 provide = u1_2.o(v0_2.j(u_2.a.h($composer, u_2.b).a()), $composer, 0);
      $composer.H();
      return provide;
   }

   @Override
   public F1_2 b(boolean dark, Composer $composer, int $changed) {
      $composer.S(1281642387);
      F1_2 provide = u1_2.o(v0_2.j(u_2.a.h($composer, u_2.b).E()), $composer, 0);
      $composer.H();
      return provide;
   }

   @Override
   public F1_2 c(boolean dark, Composer $composer, int $changed) {
      $composer.S(1185012397);
      F1_2 provide = u1_2.o(v0_2.j(u_2.a.h($composer, u_2.b).i()), $composer, 0);
      $composer.H();
      return provide;
   }

   @Override
   public F1_2 d(boolean dark, Composer $composer, int $changed) {
      $composer.S(826315487);
      // Reads E, the same member as b, so b and d return values built from one source.
      F1_2 provide = u1_2.o(v0_2.j(u_2.a.h($composer, u_2.b).E()), $composer, 0);
      $composer.H();
      return provide;
   }
}
