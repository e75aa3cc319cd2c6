/*
 * Describes a GraphQL query that fetches two root fields in one request. servicer_profile lists
 * activation codes with id and code. servicer_activation_code looks one up by the optional $code
 * variable and returns only its id. CodeInputAdapter writes the variable and ServicerAdapter reads
 * the response into Data. Because the two selections differ, the results land in separate types:
 * ServicerProfile with its ServicerActivationCode list, and ServicerActivationCodeById.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.CodeInputAdapter
import app.graphql.adapter.ServicerAdapter

class ShareFlowSacSearchQuery(
  val code: D_2<String?>,
) : G_2<ShareFlowSacSearchQuery.Data> {
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    CodeInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> {
    return d_2.d(ServicerAdapter)
  }

  override fun c(): String = Companion.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareFlowSacSearchQuery) return false
    if (code != other.code) return false
    return true
  }

  override fun hashCode(): Int = code.hashCode()

  override fun id(): String = "97998a13dcae4c47a84f105a6da1d9de75dd5cb5602f5955312c9b383d746365"

  override fun name(): String = "shareFlowSacSearch"

  override fun toString(): String = "ShareFlowSacSearchQuery(code=$code)"

  /**
   * Either property can be null independently of the other, so callers must check each one
   * separately.
   */
  class Data(
    val servicerProfile: ServicerProfile?,
    val servicerActivationCode: ServicerActivationCodeById?,
  ) : G_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (servicerProfile != other.servicerProfile) return false
      if (servicerActivationCode != other.servicerActivationCode) return false
      return true
    }

    /**
     * A null servicerProfile contributes 0, so a Data holding only the lookup result hashes to
     * just servicerActivationCode.hashCode(); e.g. if that is 7, the result is 31*0+7 = 7.
     */
    override fun hashCode(): Int {
      var hash = servicerProfile.hashCode()
      hash = 31 * hash + servicerActivationCode.hashCode()
      return hash
    }

    override fun toString(): String = "Data(servicer_profile=$servicerProfile, servicer_activation_code=$servicerActivationCode)"
  }

  /**
   * The list as a whole may be null, but any list that is present holds only non-null
   * ServicerActivationCode entries.
   */
  class ServicerProfile(
    val servicerActivationCodes: List<ServicerActivationCode>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServicerProfile) return false
      if (servicerActivationCodes != other.servicerActivationCodes) return false
      return true
    }

    override fun hashCode(): Int = servicerActivationCodes.hashCode()

    override fun toString(): String = "Servicer_profile(servicer_activation_codes=$servicerActivationCodes)"
  }

  class ServicerActivationCode(
    val id: String,
    val code: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServicerActivationCode) return false
      if (id != other.id) return false
      if (code != other.code) return false
      return true
    }

    /**
     * code is nullable, so an entry without a code hashes to 31 * id.hashCode() + 0.
     */
    override fun hashCode(): Int {
      var hash = id.hashCode()
      hash = 31 * hash + code.hashCode()
      return hash
    }

    override fun toString(): String = "Servicer_activation_code(id=$id, code=$code)"
  }

  /**
   * Holds only id because the servicer_activation_code selection in document() asks for nothing
   * else.
   */
  class ServicerActivationCodeById(
    val id: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServicerActivationCodeById) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "Servicer_activation_code1(id=$id)"
  }

  companion object {
    fun document(): String = "query shareFlowSacSearch(\$code: String) { servicer_profile { servicer_activation_codes { id code } } servicer_activation_code(code: \$code) { id } }"
  }
}
