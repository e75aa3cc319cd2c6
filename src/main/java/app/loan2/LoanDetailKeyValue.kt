/*
 * Represents one key/value row of a loan detail section. It is built from JSON or from a partner
 * GraphQL section fragment and written back as a map whose keys match the JSON fields. The value
 * type is a string-keyed enum resolved by lookup, and an unknown or absent type leaves valueType
 * null.
 */
package app.loan2

import app.loan.graphql.LoanDetailSectionFragment
import app.util.getString2
import app.util.getStringOrEmpty
import org.json.JSONObject

data class LoanDetailKeyValue(
  private val key: String? = null,
  private val value: String? = null,
  private val valueType: ValueType? = null,
  private val guid: String? = null,
  private val formType: String? = null
) {

  /**
   * Each constant's key is the wire string: findByKey matches it when reading value_type, and
   * toMap writes it back out.
   */
  enum class ValueType(val key: String) {
    ADDRESS("address"),
    TEXT("text"),
    EMAIL("email"),
    PHONE("phone"),
    TIMESTAMP("timestamp"),
    VIEW_DOC_ACTION("view_doc_action"),
    FORM_REQUEST_ACTION("form_request_action"),
    FORM_COMPLETE_ACTION("form_complete_action"),
    ACTION_TEXT("action_text"),
    DESCRIPTION("description"),
    PARTNER_HAS_ACCESS("partner_has_access");

    companion object {
      /**
       * Linear search over all constants that returns null for an unmatched key, e.g. "" or any
       * string not listed above.
       */
      fun findByKey(key: String) = values().find { it.key == key }
    }
  }

  fun toMap(): Map<String, Any?> = mapOf(
    "key" to key,
    "value" to value,
    "value_type" to valueType?.key,
    "guid" to guid,
    "form_type" to formType
  )

  companion object {
    val FROM_PARTNER: (LoanDetailSectionFragment) -> LoanDetailKeyValue = { fromPartner(it) }
    val FROM_JSON: (JSONObject) -> LoanDetailKeyValue = { fromJson(it) }

    private fun fromJson(detail: JSONObject) = LoanDetailKeyValue(
      key = detail.getString2("key"),
      value = detail.getString2("value"),
      guid = detail.getString2("guid"),
      formType = detail.getString2("form_type"),
      valueType = ValueType.findByKey(detail.getStringOrEmpty("value_type"))
    )

    // Partner rows carry only key, value and type, so guid and formType keep their null defaults.
    // A null value_type is mapped to "", which matches no constant.
    private fun fromPartner(it: LoanDetailSectionFragment) = LoanDetailKeyValue(
      key = it.key,
      value = it.value,
      valueType = ValueType.findByKey(it.value_type ?: "")
    )
  }
}
