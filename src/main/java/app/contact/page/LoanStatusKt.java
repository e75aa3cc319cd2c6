/*
 * Turns an AppUserContact's loans and loan applications into one display string. With loans
 * present, it reports on the most recently updated loan's current milestone. With no loans, it
 * reports only whether any loan application exists.
 */
package app.contact.page;

import app.contact.AppUserContact;
import app.loan2.LoanInfo;

import java.util.Collection;
import java.util.Comparator;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

public abstract class LoanStatusKt {
    public static final String getLoanStatus(AppUserContact contact) {
        return computeLoanStatus(contact);
    }

    private static final String computeLoanStatus(AppUserContact contact) {
        Collection loans = contact.getLoans();
        if (loans != null && !loans.isEmpty()) {
            // Sorting ascending by updatedAt and taking the last element picks the newest loan.
            // compareValues orders null before non-null, so a loan with a null updatedAt wins only
            // if every loan's updatedAt is null.
            LoanInfo latestLoan = (LoanInfo) CollectionsKt.last(CollectionsKt.sortedWith((Iterable) contact.getLoans(), new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return ComparisonsKt.compareValues(((LoanInfo) first).getUpdatedAt(), ((LoanInfo) second).getUpdatedAt());
                }
            }));
            Collection milestones = latestLoan.getLoanMilestones();
            if (milestones != null && !milestones.isEmpty()) {
                int size = latestLoan.getLoanMilestones().size();

                // Example: with milestones A, B, C and B current, index 1 is not the last index 2,
                // so the result is "Up Next: B". If C were current, the result would be
                // "Completed". If none is current, the loop ends and the result is "No Loan
                // Information".
                for (int index = 0; index < size; ++index) {
                    if (latestLoan.getLoanMilestones().get(index).isCurrentMilestone()) {
                        if (index == CollectionsKt.getLastIndex(latestLoan.getLoanMilestones())) {
                            return "Completed";
                        }

                        return "Up Next: " + latestLoan.getLoanMilestones().get(index).getName();
                    }
                }
            }

            return "No Loan Information";
        } else {
            Collection loanApps = contact.getLoanApps();
            if (loanApps != null && !loanApps.isEmpty()) {
                return "Loan Application In Progress";
            }

            return "No Loan Application";
        }
    }
}
