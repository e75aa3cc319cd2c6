/*
 * A single static setter that stores the given LoanRepository in the loanUtils field of an
 * ActivityFeedAppraisalFragment, replacing any earlier value.
 */
package app.activityfeed.ui;

import app.loan3.LoanRepository;

import com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment;

// Injector for ActivityFeedAppraisalFragment.
public abstract class ActivityFeedAppraisalFragmentInjector {
    public static void injectLoanUtils(ActivityFeedAppraisalFragment instance, LoanRepository loanUtils) {
        instance.loanUtils = loanUtils;
    }
}
