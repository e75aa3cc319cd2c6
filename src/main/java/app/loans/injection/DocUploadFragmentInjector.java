/*
 * A single static setter stores an app.loan3 LoanRepository in a DocUploadFragment's
 * viewModelFactory field, replacing any prior value.
 */
package app.loans.injection;

import app.loan3.LoanRepository;

import com.ralmetia.loans.client.fragments.DocUploadFragment;

public abstract class DocUploadFragmentInjector {
    public static void injectViewModelFactory(DocUploadFragment docUploadFragment, LoanRepository loanRepository) {
        docUploadFragment.viewModelFactory = loanRepository;
    }
}
