/*
 * Holds a VOIE report as its id and a required list of employers. Each Employer pairs a type name
 * with an EmployerFragment, and EmployerAdapter builds Employer values from JSON.
 */
package app.loan.graphql

public class VoieReportFragment(
  public val reportId: String,
  public val employers: List<Employer>,
) {
  /**
   * Employer lists match only when they have the same length and equal entries in the same order,
   * checked through Employer.equals.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VoieReportFragment) return false
    if (reportId != other.reportId) return false
    if (employers != other.employers) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = reportId.hashCode()
    result = 31 * result + employers.hashCode()
    return result
  }

  /**
   * The printed class label is VOIEReportFragment, and Employer prints vOIEEmployerFragment,
   * rather than the property names.
   */
  public override fun toString(): String = "VOIEReportFragment(reportId=$reportId, employers=$employers)"

  public class Employer(
    public val typename: String,
    public val voieEmployerFragment: EmployerFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Employer) return false
      if (typename != other.typename) return false
      if (voieEmployerFragment != other.voieEmployerFragment) return false
      return true
    }

    /**
     * The hash combines typename and fragment with the 31 multiplier, so Employers that are equal
     * by equals also hash alike.
     */
    public override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + voieEmployerFragment.hashCode()
      return result
    }

    public override fun toString(): String =
        "Employer(__typename=$typename, vOIEEmployerFragment=$voieEmployerFragment)"
  }
}
