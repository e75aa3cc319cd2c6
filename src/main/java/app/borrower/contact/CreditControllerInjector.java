/*
 * Sets a LoanCreditViewModel's loanTaskRepo field to the given TaskRepository, replacing whatever
 * it held before.
 */
package app.borrower.contact;

import app.tasks.TaskRepository;

import com.ralmetia.creditV2.controllers.LoanCreditViewModel;

abstract public class CreditControllerInjector {
    public static void inject(LoanCreditViewModel controller, TaskRepository loanTaskRepo){
        controller.loanTaskRepo = loanTaskRepo;
    }
}
