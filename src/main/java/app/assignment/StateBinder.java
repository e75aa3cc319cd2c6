/*
 * Stores an AssignmentRepository and a SessionPrefs directly into a ReviewViewModel's fields. Each
 * call overwrites the earlier value, and the two calls can run in either order.
 */
package app.assignment;

import app.loan3.AssignmentRepository;
import app.nexus.settings.SessionPrefs;

public abstract class StateBinder {

    public static void setStateA(ReviewViewModel reviewViewModel, 
            AssignmentRepository assignmentRepository) {
        reviewViewModel.assignmentProvider = assignmentRepository;
    }

    public static void setStateB(ReviewViewModel reviewViewModel, 
            SessionPrefs sessionPrefs) {
        reviewViewModel.sessionStorage = sessionPrefs;
    }
}
