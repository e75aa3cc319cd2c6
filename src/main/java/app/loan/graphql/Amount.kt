/*
 * Holds one loan-task result as plain immutable values: an outer object with a type name and an
 * optional inner wrapper, and inside that wrapper a Task2 that bundles six loan-details fragments
 * and a type name. Each class writes its own equals, hashCode and toString over its constructor
 * fields, so two trees with the same field values compare equal and hash alike. Comparison goes
 * down the nesting: outer to wrapper to Task2 to each fragment's own equals.
 */
package app.loan.graphql

/**
 * onLoanDetailsLoanTask may be null, and equals, hashCode and toString all accept that case.
 */
class LoanDetailsLoanTaskFragment(
  val __typename: String,
  val onLoanDetailsLoanTask: OnLoanDetailsLoanTask?
) {
  override fun equals(other: Any?): Boolean {
    // Same-reference check returns true early. After that, __typename is compared first, so
    // objects with different type names are unequal whatever they hold.
    if (this === other) return true
    if (other !is LoanDetailsLoanTaskFragment) return false
    if (__typename != other.__typename) return false
    if (onLoanDetailsLoanTask != other.onLoanDetailsLoanTask) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null wrapper adds 0, so with no wrapper the result is just 31 times the type name's hash.
    result = 31 * result + (onLoanDetailsLoanTask?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LoanDetailsLoanTaskFragment(__typename=$__typename, onLoanDetailsLoanTask=$onLoanDetailsLoanTask)"
  }

  /**
   * Wraps exactly one non-null Task2, and its hash is the task's hash unchanged, so equal tasks
   * give equal wrappers.
   */
  class OnLoanDetailsLoanTask(
    val task: Task2
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLoanDetailsLoanTask) return false
      if (task != other.task) return false
      return true
    }

    override fun hashCode(): Int {
      return task.hashCode()
    }

    override fun toString(): String {
      return "OnLoanDetailsLoanTask(task=$task)"
    }
  }

  /**
   * All six fragments are required and non-null. equals compares them in the order they are
   * declared and returns false at the first one that differs.
   */
  class Task2(
    val __typename: String,
    val loanDetailsAddLoanTaskFragment: LoanDetailsAddLoanTaskFragment,
    val loanDetailsCustomFormRequestFragment: LoanDetailsCustomFormRequestFragment,
    val loanDetailsDisclosuresFragment: LoanDetailsDisclosuresFragment,
    val loanDetailsContinueLoanAppFragment: LoanDetailsContinueLoanAppFragment,
    val loanDetailsLoanDocFolderFragment: LoanDetailsLoanDocFolderFragment,
    val loanDetailsLoanDocFragment: LoanDetailsLoanDocFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Task2) return false
      if (__typename != other.__typename) return false
      if (loanDetailsAddLoanTaskFragment != other.loanDetailsAddLoanTaskFragment) return false
      if (loanDetailsCustomFormRequestFragment != other.loanDetailsCustomFormRequestFragment) return false
      if (loanDetailsDisclosuresFragment != other.loanDetailsDisclosuresFragment) return false
      if (loanDetailsContinueLoanAppFragment != other.loanDetailsContinueLoanAppFragment) return false
      if (loanDetailsLoanDocFolderFragment != other.loanDetailsLoanDocFolderFragment) return false
      if (loanDetailsLoanDocFragment != other.loanDetailsLoanDocFragment) return false
      return true
    }

    override fun hashCode(): Int {
      // Folds each field into the result as 31 * result + hash, in the same order equals checks
      // them. Any field that takes part in equals must also be added here, or equal objects could
      // hash differently.
      var result = __typename.hashCode()
      result = 31 * result + loanDetailsAddLoanTaskFragment.hashCode()
      result = 31 * result + loanDetailsCustomFormRequestFragment.hashCode()
      result = 31 * result + loanDetailsDisclosuresFragment.hashCode()
      result = 31 * result + loanDetailsContinueLoanAppFragment.hashCode()
      result = 31 * result + loanDetailsLoanDocFolderFragment.hashCode()
      result = 31 * result + loanDetailsLoanDocFragment.hashCode()
      return result
    }

    override fun toString(): String {
      // The text is labelled "Task(", not the class name Task2.
      return "Task(__typename=$__typename, loanDetailsAddLoanTaskFragment=$loanDetailsAddLoanTaskFragment, loanDetailsCustomFormRequestFragment=$loanDetailsCustomFormRequestFragment, loanDetailsDisclosuresFragment=$loanDetailsDisclosuresFragment, loanDetailsContinueLoanAppFragment=$loanDetailsContinueLoanAppFragment, loanDetailsLoanDocFolderFragment=$loanDetailsLoanDocFolderFragment, loanDetailsLoanDocFragment=$loanDetailsLoanDocFragment)"
    }
  }
}
