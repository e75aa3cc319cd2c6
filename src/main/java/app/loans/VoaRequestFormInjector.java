/*
 * Static setters for a VOARequestFormActivity: an app.loan3.LoanRepository goes into loanUtils and
 * a VoaUtils into voaUtils, each overwriting any earlier value.
 */
package app.loans;

import app.loan3.VoaUtils;

import com.ralmetia.loans.client.activities.VOARequestFormActivity;

public abstract class VoaRequestFormInjector {
   public static final void injectLoanUtils(final VOARequestFormActivity activity, final app.loan3.LoanRepository loanUtils) {
      activity.loanUtils = loanUtils;
   }

   public static final void injectVoaUtils(final VOARequestFormActivity activity, final VoaUtils voaUtils) {
      activity.voaUtils = voaUtils;
   }
}
