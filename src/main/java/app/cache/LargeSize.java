package app.cache;

import app.loan2.AbstractLoan;

/**
 * The in-memory loans, keyed by guid; n goes straight to ModelCache's constructor.
 */
public final class LargeSize extends ModelCache {
    public LargeSize(int n) {
        super(n);
    }

    /**
     * The loan stored under this guid, or null (the memory step of the loan lookups: LoanCoordinator,
     * VoaUtils, LoanRepository). Only loans are put here.
     */
    public AbstractLoan get(String guid) {
        return (AbstractLoan) getModel(guid);
    }
}
