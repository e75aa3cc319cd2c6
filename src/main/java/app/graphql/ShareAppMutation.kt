/*
 * Describes the request that asks the server to send an email of a given type. The email may be
 * tied to a servicer, a partner or an address. serializeVariables hands the four values to
 * EmailInputAdapter, and adapter() supplies SendEmailAdapter to read the reply into ShareAppData.
 * The reply's send_email result carries a nullable error string and a success flag.
 */
package app.graphql

import app.graphql.adapter.EmailInputAdapter
import app.graphql.adapter.SendEmailAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.EmailType

/**
 * emailType is required, matching EmailType! in the document. The other three are Optional because
 * their GraphQL types, ID and String, are nullable. None of them has a default, so a caller must
 * pass Optional.Absent to leave one out.
 */
class ShareAppMutation(
  val emailType: EmailType,
  val servicerGuid: Optional<String>,
  val partnerGuid: Optional<String>,
  val email: Optional<String>
) : Mutation<ShareAppMutation.ShareAppData> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun document(): String = text()

  override fun id(): String =
      "7e38df771531aee068341a309d8d9de55df09017a17566e5b18768750508a38f"

  override fun name(): String = "shareApp"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // EmailInputAdapter receives this mutation itself and writes all four variables.
    EmailInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<ShareAppData> = SendEmailAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareAppMutation) return false

    if (emailType != other.emailType) return false
    if (servicerGuid != other.servicerGuid) return false
    if (partnerGuid != other.partnerGuid) return false
    if (email != other.email) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashes the fields in the same order that equals compares them, so equal mutations always
    // hash alike.
    var result = emailType.hashCode()
    result = 31 * result + servicerGuid.hashCode()
    result = 31 * result + partnerGuid.hashCode()
    result = 31 * result + email.hashCode()
    return result
  }

  override fun toString(): String = "ShareAppMutation(emailType=$emailType, servicerGuid=$servicerGuid, partnerGuid=$partnerGuid, email=$email)"

  companion object {
    fun text(): String =
        "mutation shareApp(\$emailType: EmailType!, \$servicerGuid: ID, \$partnerGuid: ID, \$email: String) { send_email(email_type: \$emailType, servicer_guid: \$servicerGuid, partner_guid: \$partnerGuid, email: \$email) { error success } }"
  }

  /**
   * sendEmail is null when the reply has no send_email result.
   */
  data class ShareAppData(val sendEmail: SendEmail?) : Mutation.Data {
    override fun toString(): String = "Data(send_email=$sendEmail)"
  }

  /**
   * success is never null, but error may be. SendEmail(null, false) hashes to 31 * 0 +
   * false.hashCode(), which is 1237 on the JVM.
   */
  class SendEmail(val error: String?, val success: Boolean) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SendEmail) return false

      if (error != other.error) return false
      if (success != other.success) return false

      return true
    }

    override fun hashCode(): Int {
      var result = error?.hashCode() ?: 0
      result = 31 * result + success.hashCode()
      return result
    }

    override fun toString(): String = "Send_email(error=$error, success=$success)"
  }
}
