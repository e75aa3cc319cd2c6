/*
 * Defines the liabilityProperties GraphQL query for one credit report id.
 * CreditReportIdInputAdapter2 writes the variables and LiabilityPropertiesAdapter parses the
 * response into Data. Data is a non-null list in which each LiabilityProperty pairs the returned
 * __typename with a LiabilityPropertyFragment carrying address and status fields. All classes
 * compare and hash by field value.
 */
package app.graphql

import app.graphql.adapter.CreditReportIdInputAdapter2
import app.graphql.adapter.LiabilityPropertiesAdapter
import app.loan.graphql.LiabilityPropertyFragment

class LiabilityPropertiesQuery(
  val creditReportId: String,
) : A3.G_2<LiabilityPropertiesQuery.Data> {
  override fun id(): String = "d5a1514f0c7e87a68ee1f0c86dc6b1da9f3e8077ac6faf77f9ca2e9d95a2378f"

  override fun name(): String = "liabilityProperties"

  // GraphQL document of the operation.
  override fun c(): String = text

  // Writes the operation variables.
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2) {
    CreditReportIdInputAdapter2.write(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  override fun b(): A3.b_2<Data> = A3.d_2.d(LiabilityPropertiesAdapter,
      false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LiabilityPropertiesQuery) return false

    if (creditReportId != other.creditReportId) return false

    return true
  }

  override fun hashCode(): Int = creditReportId.hashCode()

  override fun toString(): String = "LiabilityPropertiesQuery(creditReportId=$creditReportId)"

  /**
   * The list is non-null, so a report with no properties gives an empty list rather than null;
   * list equality compares elements in order.
   */
  class Data(
    val liabilityProperties: List<LiabilityProperty>,
  ) : A3.G_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (liabilityProperties != other.liabilityProperties) return false

      return true
    }

    override fun hashCode(): Int = liabilityProperties.hashCode()

    override fun toString(): String = "Data(liabilityProperties=$liabilityProperties)"
  }

  class LiabilityProperty(
    val typename: String,
    val liabilityPropertyFragment: LiabilityPropertyFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LiabilityProperty) return false

      if (typename != other.typename) return false

      if (liabilityPropertyFragment != other.liabilityPropertyFragment) return false

      return true
    }

    /**
     * Hash is 31 * typename hash + fragment hash, so __typename counts toward the hash as well as
     * toward equality.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()

      result = 31 * result + liabilityPropertyFragment.hashCode()

      return result
    }

    override fun toString(): String =
        "LiabilityProperty(__typename=$typename, liabilityPropertyFragment=$liabilityPropertyFragment)"
  }

  companion object {
    /**
     * The text ends with the LiabilityPropertyFragment definition that the query spreads; removing
     * it while ...LiabilityPropertyFragment stays would leave the spread undefined. The \$ escape
     * keeps the variable out of Kotlin string templating.
     */
    val text: String
      get() = "query liabilityProperties(\$creditReportId: ID!) { liabilityProperties(creditReportId: \$creditReportId) { __typename ...LiabilityPropertyFragment } }  fragment LiabilityPropertyFragment on LiabilityProperty { id creditReportId street1 street2 city state zip propertyStatus subjectProperty address }"
  }
}
