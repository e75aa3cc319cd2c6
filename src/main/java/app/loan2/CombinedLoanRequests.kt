package app.loan2

import app.contact.AppUserContact
import app.form.CustomFormRequest

/**
 * appUser defaults to loan?.statusInfo, so it is null when no loan is given unless passed
 * explicitly.
 */
data class CombinedLoanRequests(
  val loan: AbstractLoan? = null,
  val formRequests: List<CustomFormRequest> = emptyList(),
  val disclosurePackages: List<DisclosurePackage> = emptyList(),
  val loanDocs: List<LoanDocFolder> = emptyList(),
  val appUser: AppUserContact? = loan?.statusInfo
) {

  companion object {}

  /**
   * "First" is the other side of each disclosure package and "Second" is the user's side; counts
   * are completed assignments and totals are all assignments.
   */
  fun sumFirstCounts(): Int {
    return disclosurePackages.sumBy { it.countCompletedOtherAssignments() }
  }

  fun sumFirstTotals(): Int {
    return disclosurePackages.sumBy { it.otherAssignmentCount }
  }

  fun sumSecondCounts(): Int {
    return disclosurePackages.sumBy { it.countCompletedUserAssignments() }
  }

  fun sumSecondTotals(): Int {
    return disclosurePackages.sumBy { it.userAssignmentCount }
  }

  fun countRequiredForms(): Int {
    return formRequests.count { it.completed}
  }

  fun countSignedDocs(): Int {
    return loanDocs.count { it.isComplete }
  }

  // Loan docs and form requests are added to the user's own totals when isMyDocument is set.
  fun countAll(isMyDocument: Boolean): Int {
    return if (isMyDocument) {
      loanDocs.size + formRequests.size + sumSecondTotals()
    } else {
      sumSecondTotals()
    }
  }

  // Loan docs and form requests are added to the other side's totals when isMyDocument is not set.
  fun countAllOther(isMyDocument: Boolean): Int {
    return if (isMyDocument) {
      sumFirstTotals()
    } else {
      loanDocs.size + formRequests.size + sumFirstTotals()
    }
  }

  // Open assignments on the other side of the disclosure packages.
  fun pageGap(): Int {
    return sumFirstTotals() - sumFirstCounts()
  }

  // Open assignments on the user's side of the disclosure packages.
  fun itemGap(): Int {
    return sumSecondTotals() - sumSecondCounts()
  }

  /**
   * Sums completed items. For example, with 2 signed docs, 1 completed form and 3 completed user
   * assignments, a borrower gets 6 and a non-borrower gets 3.
   */
  fun countPending(isBorrower: Boolean): Int {
    return if (isBorrower) {
      countSignedDocs() + countRequiredForms() + sumSecondCounts()
    } else {
      sumSecondCounts()
    }
  }

  /**
   * For a borrower, completed docs and forms are left out and only the other side's completed
   * assignments count.
   */
  fun countCompletedOther(isBorrower: Boolean): Int {
    return if (isBorrower) {
      sumFirstCounts()
    } else {
      countSignedDocs() + countRequiredForms() + sumFirstCounts()
    }
  }
}
