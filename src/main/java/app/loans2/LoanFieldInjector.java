package app.loans2;

import app.contacts.ContactsRepository;

// Assigns the contacts repository to a LoanViewModel.
public abstract class LoanFieldInjector {
    /**
     * Overwrites any earlier value. A null repository is stored unchanged.
     */
    public static void injectRepository(LoanViewModel viewModel, ContactsRepository repository) {
        viewModel.repository = repository;
    }

}
