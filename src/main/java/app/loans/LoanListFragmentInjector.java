/*
 * Static setters that fill nine fields of a LoanListFragment, one per call. Several field names
 * differ from the types they receive, so match on the parameter type when wiring.
 */
package app.loans;

import app.loans2.LoanRepository;
import app.loans2.LoansMetaStore;
import app.loan3.LoanCoordinator;
import app.loan3.LoanFilterStore;
import app.loan3.DrasaViaRepository;
import app.nexus.settings.AppPrefs;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.UserPermissions;

import com.ralmetia.loans.client.activities.LoanListFragment;

public abstract class LoanListFragmentInjector {
   /**
    * loanPaging receives the imported app.loans2 LoanRepository, while injectLoanRepository below
    * stores the app.loan3 type of the same simple name.
    */
   public static final void injectLoanPaging(final LoanListFragment fragment, final LoanRepository loanRepository) {
      fragment.loanPaging = loanRepository;
   }

   public static final void injectLoanStatusRepo(final LoanListFragment fragment, final LoanFilterStore loanFilterStore) {
      fragment.loanStatusRepo = loanFilterStore;
   }

   public static final void injectDrasaViaRepo(final LoanListFragment fragment, final DrasaViaRepository drasaViaRepository) {
      fragment.drasaViaRepo = drasaViaRepository;
   }

   public static final void injectLoanRequestUtils(final LoanListFragment fragment, final LoanCoordinator loanCoordinator) {
      fragment.loanRequestUtils = loanCoordinator;
   }

   /**
    * The field named loanRepository is filled with the app.loan3 type, not the imported app.loans2
    * one.
    */
   public static final void injectLoanRepository(final LoanListFragment fragment, final app.loan3.LoanRepository loanUtils) {
      fragment.loanRepository = loanUtils;
   }

   /**
    * Despite their names, loanAppPaging holds a LoansMetaStore and loanAppRepo below holds an
    * AppPrefs.
    */
   public static final void injectLoanAppPaging(final LoanListFragment fragment, final LoansMetaStore loansMetaStore) {
      fragment.loanAppPaging = loansMetaStore;
   }

   public static final void injectPermissions(final LoanListFragment fragment, final UserPermissions userPermissions) {
      fragment.permissions = userPermissions;
   }

   public static final void injectLoanAppRepo(final LoanListFragment fragment, final AppPrefs appPrefs) {
      fragment.loanAppRepo = appPrefs;
   }

   /**
    * loanSortOptions receives a ProfileRepository, and any earlier value is overwritten.
    */
   public static final void injectLoanSortOptions(final LoanListFragment fragment, final ProfileRepository profileRepository) {
      fragment.loanSortOptions = profileRepository;
   }
}
