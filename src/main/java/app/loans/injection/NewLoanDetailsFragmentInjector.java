/*
 * Static setters give a NewLoanDetailsFragment its Application, AssignmentRepository,
 * ImageLoaderHelper and ProfileRepository by direct field writes.
 */
package app.loans.injection;

import app.loan3.AssignmentRepository;

import app.loan3.ImageLoaderHelper;

import app.nexus.settings.ProfileRepository;

import android.app.Application;

import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment;

public abstract class NewLoanDetailsFragmentInjector {
    /**
     * No method here checks for null, so each field holds exactly what was last passed, null
     * included.
     */
    public static void injectApplication(NewLoanDetailsFragment newLoanDetailsFragment, Application app) {
        newLoanDetailsFragment.app = app;
    }

    public static void injectDetailsHandler(NewLoanDetailsFragment newLoanDetailsFragment,
                                            AssignmentRepository assignmentsProvider) {
        newLoanDetailsFragment.assignmentsProvider = assignmentsProvider;
    }

    /**
     * injectDetailsPresenter takes an ImageLoaderHelper and stores it as imageUtils, and
     * injectDetailsStore fills loProfileProvider.
     */
    public static void injectDetailsPresenter(NewLoanDetailsFragment newLoanDetailsFragment, ImageLoaderHelper imageUtils) {
        newLoanDetailsFragment.imageUtils = imageUtils;
    }

    public static void injectDetailsStore(NewLoanDetailsFragment newLoanDetailsFragment,
                                          ProfileRepository loProfileProvider) {
        newLoanDetailsFragment.loProfileProvider = loProfileProvider;
    }
}
