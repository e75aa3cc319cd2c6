/*
 * Preview callback that passes three LoanHistoryLog entries, ids "1" to "3" and each stamped with
 * the current Date, as a list from s_2.n to NotificationsScreenKt.notificationsScreen, along with
 * null and noOp.
 */
package app.notifications.screen;

import app.common.functions.Function2;
import app.model.LoanHistoryLog;

import java.util.Date;

import k0.Composer;

import ob.Unit;

import pb.s_2;

final class ListPreview implements Function2 {
   public static final ListPreview instance = new ListPreview();

   /**
    * The callback passed to notificationsScreen; it does nothing and returns Unit.a.
    */
   private static final Unit noOp() {
      return Unit.a;
   }

   public final void content(Composer $composer, int $changed) {
      // Same test as the XOR form in the other previews, since x ^ 2 != 0 exactly when x != 2.
      if (($changed & 11) != 2 || !$composer.t()) {
         NotificationsScreenKt.notificationsScreen(s_2.n(new LoanHistoryLog[]{new LoanHistoryLog("1", "Test entry 1", new Date()), new LoanHistoryLog("2", "Test entry 2", new Date()), new LoanHistoryLog("3", "Test entry 3", new Date())}), null, ListPreview::noOp, $composer, 392, 2);
      } else {
         $composer.A();
      }

   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.content((Composer)p1, ((Number)p2).intValue());
      return Unit.a;
   }
}
