/*
 * Builds five stateless content singletons in the static initializer, wraps each through c_2.c
 * with its own integer key, and stores the wrappers in public static fields that getters hand out.
 * Four take a composer and a change mask: three pass an h_2.c result for a label resource id to
 * j1_2.b or C0_2.b, and one draws a tertiaryButton whose action does nothing. The progress
 * singleton also takes a color, folds into the mask whether it changed, and draws a sized icon.
 * Each invoke bridge casts its Object arguments and returns J_2.a.
 */
package app.address.ui;

import Bb.p_2;
import Bb.q_2;

import E0.v0_2;

import Y.j1_2;

import Y0.h_2;

import app.animation.IconsKt;

import app.ui2.ButtonsKt;

import app.design.ThemeAccessors;

import app.res.ResourceIds;

import d0.C0_2;

import k0.l_2;

import app.ui3.e_2;

import ob.J_2;

import s0.c_2;

public final class ContentGroup {
   public static p_2 emptyContent;
   public static final ContentGroup INSTANCE;
   public static p_2 primaryContent;
   public static p_2 secondaryContent;
   public static p_2 tertiaryContent;
   public static q_2 progressContent;

   static {
      final class PrimaryLabelContent implements p_2 {
         public static final PrimaryLabelContent INSTANCE = new PrimaryLabelContent();

         public final void Content(l_2 composer, int changed) {
            // Skip when the composer reports nothing changed
            if ((changed & 11) == 2 && composer.t()) {
               // Reached only when changed & 11 equals 2 and t() returns true: changed 2 or 6
               // qualifies (6 & 11 = 2), while 3 or 10 does not and falls through to the draw
               // call.
               composer.A();
            } else {
               // Primary uses j1_2.b, while the secondary and tertiary singletons pass the same
               // argument list to C0_2.b, differing only in the resource id given to h_2.c.
               j1_2.b(
                  h_2.c(ResourceIds.primary_label, composer, 0),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  131070
               );
            }
         }

         /**
          * Bridge for callers that hold only Objects: composer must be an l_2 and changed a
          * Number, or the cast throws ClassCastException; the result is always J_2.a.
          */
         @Override
         public Object invoke(Object composer, Object changed) {
            Content((l_2)composer, ((Number)changed).intValue());
            return J_2.a;
         }
      };
      // Each of the five c_2.c calls in this block passes a different integer key and false.
      primaryContent = c_2.c(1165955141, false, PrimaryLabelContent.INSTANCE);
      final class SecondaryLabelContent implements p_2 {
         public static final SecondaryLabelContent INSTANCE = new SecondaryLabelContent();

         public final void Content(l_2 composer, int changed) {
            if ((changed & 11) == 2 && composer.t()) {
               composer.A();
            } else {
               C0_2.b(
                  h_2.c(ResourceIds.secondary_label, composer, 0),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  131070
               );
            }
         }

         @Override
         public Object invoke(Object composer, Object changed) {
            Content((l_2)composer, ((Number)changed).intValue());
            return J_2.a;
         }
      };
      secondaryContent = c_2.c(1573393843, false, SecondaryLabelContent.INSTANCE);
      final class TertiaryLabelContent implements p_2 {
         public static final TertiaryLabelContent INSTANCE = new TertiaryLabelContent();

         public final void Content(l_2 composer, int changed) {
            if ((changed & 11) == 2 && composer.t()) {
               composer.A();
            } else {
               C0_2.b(
                  h_2.c(ResourceIds.tertiary_label, composer, 0),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  131070
               );
            }
         }

         @Override
         public Object invoke(Object composer, Object changed) {
            Content((l_2)composer, ((Number)changed).intValue());
            return J_2.a;
         }
      };
      tertiaryContent = c_2.c(-2132736120, false, TertiaryLabelContent.INSTANCE);
      final class ProgressContent implements q_2 {
         public static final ProgressContent INSTANCE = new ProgressContent();

         public final void Content(long color, l_2 composer, int changed) {
            byte flag;
            // Record whether the color argument changed
            if ((changed & 14) == 0) {
               // Runs only when changed & 14 is 0, so bits the caller already supplied there are
               // kept; otherwise i(color) picks 4 when true and 2 when false.
               if (composer.i(color)) {
                  flag = 4;
               } else {
                  flag = 2;
               }

               changed |= flag;
            }

            // Skips only when changed & 91 equals 18: changed 16 with i returning false becomes 18
            // and qualifies, while the same input with i returning true becomes 20, and 20 & 91 =
            // 16, so it draws.
            if ((changed & 91) == 18 && composer.t()) {
               composer.A();
            } else {
               int icon = ThemeAccessors.INSTANCE.getLocalSizes(composer, ThemeAccessors.$stable).getIcon();
               e_2 defaults = e_2.a;
               int stability = e_2.b;
               // The mask forwarded is changed << 9 & 7168, which moves bits 1 to 3 into bits 10
               // to 12: changed 18 gives 9216, trimmed to 1024.
               IconsKt.EnumIconWithLabel(
                  icon,
                  null,
                  null,
                  color,
                  defaults.k(0.0F, null, composer, stability << 6, 3).b(),
                  composer,
                  changed << 9 & 7168,
                  6
               );
            }
         }

         @Override
         public Object invoke(Object color, Object composer, Object changed) {
            // The color arrives as a v0_2 and is unwrapped with x() before the typed call; any
            // other type throws ClassCastException.
            Content(((v0_2)color).x(), (l_2)composer, ((Number)changed).intValue());
            return J_2.a;
         }
      };
      progressContent = c_2.c(1335056140, false, ProgressContent.INSTANCE);
      final class EmptyContent implements p_2 {
         public static final EmptyContent INSTANCE = new EmptyContent();

         /**
          * Returns J_2.a and does nothing else, so the lambda given to tertiaryButton has no
          * effect.
          */
         private static J_2 emptyAction() {
            return J_2.a;
         }

         public final void Content(l_2 composer, int changed) {
            if ((changed & 11) == 2 && composer.t()) {
               composer.A();
            } else {
               ButtonsKt.tertiaryButton(0L, () -> emptyAction(), composer, 48, 1);
            }
         }

         @Override
         public Object invoke(Object composer, Object changed) {
            Content((l_2)composer, ((Number)changed).intValue());
            return J_2.a;
         }
      };
      emptyContent = c_2.c(320693554, false, EmptyContent.INSTANCE);
      // The private constructor is called only here, so INSTANCE is the only ContentGroup.
      INSTANCE = new ContentGroup();
   }

   private ContentGroup() {
   }

   /**
    * Getters return the field's current value; the fields are public and non-final, so a
    * reassignment elsewhere shows up here, and emptyContent has no getter.
    */
   public final p_2 getPrimaryContent() {
      return primaryContent;
   }

   public final p_2 getSecondaryContent() {
      return secondaryContent;
   }

   public final p_2 getTertiaryContent() {
      return tertiaryContent;
   }

   public final q_2 getProgressContent() {
      return progressContent;
   }
}
