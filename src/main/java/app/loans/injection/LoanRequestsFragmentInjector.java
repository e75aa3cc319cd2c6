/*
 * Static setters fill a LoanRequestsFragment with an AssignmentRepository, a CustomStringsStore
 * and an app.loans2 LoanRepository, each by a plain field write with no checks and no required
 * order.
 */
package app.loans.injection;

import app.loans2.LoanRepository;

import app.loan3.AssignmentRepository;

import app.nexus.settings.CustomStringsStore;

import com.ralmetia.loans.client.fragments.LoanRequestsFragment;

public abstract class LoanRequestsFragmentInjector {
    public static void injectRequestHandler(LoanRequestsFragment preparerFragment,
            AssignmentRepository assignmentsProvider) {
        preparerFragment.assignmentsProvider = assignmentsProvider;
    }

    public static void injectRequestStore(LoanRequestsFragment preparerFragment,
            CustomStringsStore customResources) {
        preparerFragment.cRes = customResources;
    }

    /**
     * This LoanRepository is the app.loans2 type, not the app.loan3 one taken by the other
     * injectors.
     */
    public static void injectRequestFilter(LoanRequestsFragment preparerFragment,
            LoanRepository loanRepository) {
        // The LoanRepository lands in the field named assignmentRepository.
        preparerFragment.assignmentRepository = loanRepository;
    }
}
