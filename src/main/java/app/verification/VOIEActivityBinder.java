/*
 * Static helper that stores an ApplicationNotifier in a VOIEActivity's viewModelFactory field,
 * with no check.
 */
package app.verification;

import app.bridge2.ApplicationNotifier;

import com.ralmetia.verification.controllers.VOIEActivity;

public abstract class VOIEActivityBinder {
   public static void bindViewModelFactory(VOIEActivity target, ApplicationNotifier value) {
      target.viewModelFactory = value;
   }
}
