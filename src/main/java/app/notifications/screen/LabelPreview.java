/*
 * Preview callback: unless $changed masked with 11 equals 2 and $composer.t() holds, content
 * passes one LoanHistoryLog with a fixed id, fixed text and the current Date to
 * NotificationsScreenKt.logEntry. Otherwise it calls $composer.A().
 */
package app.notifications.screen;

import app.common.functions.Function2;
import app.model.LoanHistoryLog;

import java.util.Date;

import k0.Composer;

import ob.Unit;

final class LabelPreview implements Function2 {
   public static final LabelPreview instance = new LabelPreview();

   public final void content(Composer $composer, int $changed) {
      if ((($changed & 11) ^ 2) != 0 || !$composer.t()) {
         NotificationsScreenKt.logEntry(new LoanHistoryLog("some-id", "This is a test label", new Date()), $composer, 8);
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
