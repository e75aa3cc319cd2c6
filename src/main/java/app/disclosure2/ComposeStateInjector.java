/*
 * Static setters hand an AssignmentViewModel its AssignmentRepository and SessionPrefs by writing
 * straight into its fields, with no null check, and each call replaces any earlier value.
 */
package app.disclosure2;

import app.loan3.AssignmentRepository;

import app.nexus.settings.SessionPrefs;

public abstract class ComposeStateInjector {
    public static void injectAssignmentProvider(AssignmentViewModel compositionController, AssignmentRepository assignmentProvider) {
        compositionController.assignmentProvider = assignmentProvider;
    }

    public static void injectSessionStorage(AssignmentViewModel compositionController, SessionPrefs sessionStorage) {
        compositionController.sessionStorage = sessionStorage;
    }
}
