/*
 * Maps raw account ownership strings to enum constants, falling back to UNKNOWN__ for anything
 * unmatched.
 */
package loan.model

enum class AccountOwnershipTypeEnum(val rawValue: String) {
  INDIVIDUAL("INDIVIDUAL"),

  JOINT("JOINT"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = A3.s_2(
      "AccountOwnershipTypeEnum",
      listOf(
        "INDIVIDUAL",
        "JOINT"
      )
    )

    /**
     * The match is exact and case-sensitive, so "joint" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): AccountOwnershipTypeEnum =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
