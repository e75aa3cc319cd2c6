/*
 * Sets a ValvoRioMainFragment's assignmentsProvider field to the given AssignmentRepository, with
 * no null check. Each call overwrites the last value.
 */
package app.valvorio.binding;

import app.loan3.AssignmentRepository;

import com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment;

public abstract class MainFragmentFieldSetter {
    public static void setAssignmentsProvider(ValvoRioMainFragment instance, AssignmentRepository finder) {
        instance.assignmentsProvider = finder;
    }
}
