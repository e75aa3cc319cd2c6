/*
 * Wraps, via c_2.c with its own key, a stateless singleton that passes h_2.c applied to the
 * error_label resource to C0_2.b. When changed & 11 equals 2 and t() returns true it calls A()
 * instead, and the getter hands out the public field as it currently stands.
 */
package app.address.ui;

import Bb.p_2;

import Y0.h_2;

import app.res.ResourceIds;

import d0.C0_2;

import k0.l_2;

import ob.J_2;

import s0.c_2;

public final class ErrorContentHolder {
   public static p_2 content;
   /**
    * Initialized ahead of the static block by textual order, so INSTANCE exists before content is
    * assigned; the empty constructor makes this harmless.
    */
   public static final ErrorContentHolder INSTANCE = new ErrorContentHolder();

   static {
      final class ErrorLabelContent implements p_2 {
         public static final ErrorLabelContent INSTANCE = new ErrorLabelContent();

         public final void Content(l_2 composer, int changed) {
            // Skip when the composer reports nothing changed
            if ((changed & 11) == 2 && composer.t()) {
               composer.A();
            } else {
               C0_2.b(
                  h_2.c(ResourceIds.error_label, composer, 0),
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
      content = c_2.c(-849101210, false, ErrorLabelContent.INSTANCE);
   }

   private ErrorContentHolder() {
   }

   public final p_2 getContent() {
      return content;
   }
}
