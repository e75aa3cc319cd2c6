/*
 * Two static setters write an AbstractContactActivity's contact selection cache and loan
 * repository fields directly; neither checks for null, and a repeated call replaces the earlier
 * value.
 */
package app.contact.page;

import app.contacts.cards.ContactCache;
import app.loan3.LoanRepository;

import com.ralmetia.contacts.controllers.AbstractContactActivity;

public abstract class AbstractContactActivityInjector {
    public static void injectContactSelectionCache(AbstractContactActivity activity, ContactCache contactSelectionCache) {
        activity.contactSelectionCache = contactSelectionCache;
    }

    public static void injectLoanUtils(AbstractContactActivity activity, LoanRepository loanUtils) {
        activity.loanUtils = loanUtils;
    }
}
