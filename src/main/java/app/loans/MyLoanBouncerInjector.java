/*
 * Writes the given DashboardActivityResolver into a MyLoanBouncerActivity's myLoanActivityResolver
 * field, overwriting any earlier value.
 */
package app.loans;

import app.loan3.DashboardActivityResolver;

import com.ralmetia.loans.client.activities.MyLoanBouncerActivity;

public abstract class MyLoanBouncerInjector {
   public static final void injectMyLoanActivityResolver(final MyLoanBouncerActivity activity, final DashboardActivityResolver resolver) {
      activity.myLoanActivityResolver = resolver;
   }
}
