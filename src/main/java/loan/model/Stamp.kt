/*
 * An enum of two-letter US state and territory codes, including DC and PR, each with rawValue
 * equal to its name, plus UNKNOWN__.
 */
package loan.model

/** Two-letter US state code (e.g. a property's state); unlisted values read as UNKNOWN__. */
enum class Stamp(val rawValue: String) {
  AK("AK"), AL("AL"), AR("AR"), AZ("AZ"), CA("CA"), CO("CO"), CT("CT"), DC("DC"), DE("DE"),
  FL("FL"), GA("GA"), HI("HI"), IA("IA"), ID("ID"), IL("IL"), IN("IN"), KS("KS"), KY("KY"),
  LA("LA"), MA("MA"), MD("MD"), ME("ME"), MI("MI"), MN("MN"), MO("MO"), MS("MS"), MT("MT"),
  NC("NC"), ND("ND"), NE("NE"), NH("NH"), NJ("NJ"), NM("NM"), NV("NV"), NY("NY"), OH("OH"),
  OK("OK"), OR("OR"), PA("PA"), PR("PR"), RI("RI"), SC("SC"), SD("SD"), TN("TN"), TX("TX"),
  UT("UT"), VA("VA"), VT("VT"), WA("WA"), WI("WI"), WV("WV"), WY("WY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans every constant for an exact, case-sensitive match, so an unlisted string such as "ak"
     * or "ZZ" maps to UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): Stamp = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
