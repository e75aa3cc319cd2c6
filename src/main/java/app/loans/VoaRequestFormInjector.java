package app.loans;

import loanutil.LoanUtils;
import app.loan3.VoaUtils;

import com.ralmetia.loans.client.activities.VOARequestFormActivity;

public abstract class VoaRequestFormInjector {
   /**
    * Two independent setters. Both write public fields and store null unchecked.
    */
   public static final void injectLoanUtils(final VOARequestFormActivity activity, final LoanUtils loanUtils) {
      activity.loanUtils = loanUtils;
   }

   public static final void injectVoaUtils(final VOARequestFormActivity activity, final VoaUtils voaUtils) {
      activity.voaUtils = voaUtils;
   }
}
