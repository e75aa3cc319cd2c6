/*
 * Exposes dateTimeType, built by p_2 from "ISO8601DateTime" and "java.util.Date".
 */
package api.enums

import A3.p_2

abstract class DateFormats {
  companion object {
    val dateTimeType = p_2("ISO8601DateTime", "java.util.Date")
  }
}
