/*
 * Static setters for a LetterGenerationMainActivity: an app.loan3.LoanRepository goes into
 * loanUtils and a ProfileRepository into tracker, each overwriting any earlier value.
 */
package app.loans;

import app.nexus.settings.ProfileRepository;

import com.ralmetia.loans.client.activities.LetterGenerationMainActivity;

public abstract class LetterGenerationInjector {
   public static final void injectLoanUtils(final LetterGenerationMainActivity activity, final app.loan3.LoanRepository loanUtils) {
      activity.loanUtils = loanUtils;
   }

   public static final void injectTracker(final LetterGenerationMainActivity activity, final ProfileRepository profileRepository) {
      activity.tracker = profileRepository;
   }
}
