/*
 * Holds one loan detail section: a required identifier plus an optional label, type, loan fragment
 * wrapper and list of section value wrappers.
 */
package app.loan.graphql

data class LoanDetailFragment(
  val sectionIdentifier: String,
  val sectionLabel: String?,
  val sectionLoan: SectionLoan?,
  val sectionType: String?,
  val sectionValue: List<SectionValue>?,
) {
  /**
   * The text uses snake_case field names rather than the property names. equals and hashCode still
   * come from the data class properties.
   */
  override fun toString(): String {
    return "LoanDetailFragment(section_identifier=$sectionIdentifier, section_label=$sectionLabel, section_loan=$sectionLoan, section_type=$sectionType, section_value=$sectionValue)"
  }

  data class SectionLoan(
    val typename: String,
    val loanDetailLoanSectionFragment: LoanDetailLoanSectionFragment,
  ) {
    override fun toString(): String {
      return "Section_loan(__typename=$typename, loanDetailLoanSectionFragment=$loanDetailLoanSectionFragment)"
    }
  }

  data class SectionValue(
    val typename: String,
    val loanDetailSectionFragment: LoanDetailSectionFragment,
  ) {
    override fun toString(): String {
      return "Section_value(__typename=$typename, loanDetailSectionFragment=$loanDetailSectionFragment)"
    }
  }
}
