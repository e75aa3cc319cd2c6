/*
 * Copies four dependencies into a LoanRequirementBottomSheet, each setter writing one field. The
 * setters are independent of each other, and a later call overwrites an earlier one.
 */
package app.loan;

import app.forms.FormRequestRepository;
import app.loan3.LoanRepository;
import app.nexus.settings.UserPermissions;
import app.stats.StatsLogger;

import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet;

public abstract class LoanRequirementSheetBinder {

    /**
     * A FormRequestRepository is stored in the field named formService.
     */
    public static void setFormService(LoanRequirementBottomSheet loanRequirementBottomSheet, FormRequestRepository FormRequestRepository) {
        loanRequirementBottomSheet.formService = FormRequestRepository;
    }

    /**
     * LoanRepository is the imported app.loan3 type here, and it is stored in loanUtils.
     */
    public static void setLoanUtils(LoanRequirementBottomSheet loanRequirementBottomSheet, LoanRepository LoanRepository) {
        loanRequirementBottomSheet.loanUtils = LoanRepository;
    }

    public static void setLogUtils(LoanRequirementBottomSheet loanRequirementBottomSheet, StatsLogger StatsLogger) {
        loanRequirementBottomSheet.logUtils = StatsLogger;
    }

    public static void setUserPermissions(LoanRequirementBottomSheet loanRequirementBottomSheet, UserPermissions userPermissions) {
        loanRequirementBottomSheet.userPermissions = userPermissions;
    }
}
