/*
 * Holds a typename plus an optional list of key, value and type string triples; when
 * onLoanDetailsKeyValues is present, its list and every string are non-null.
 */
package app.loan.graphql

data class LoanDetailsKeyValuesFragment(
  val __typename: String,
  val onLoanDetailsKeyValues: OnLoanDetailsKeyValues?,
) {
  data class OnLoanDetailsKeyValues(
    val keyValues: List<KeyValue>,
  )

  data class KeyValue(
    val key: String,
    val `value`: String,
    val type: String,
  )
}
