/*
 * Defines a GraphQL mutation that sends one Boolean, optIn, as the enabled argument of
 * enable_contextual_chat, and models the reply. The Apollo runtime takes the document, name and id
 * from the companion constants and writes the variables through serializeVariables. It parses the
 * response with the adapter from adapter() into EnableChatData, which wraps one nullable
 * EnableContextualChat. Equality depends only on the input flag for the mutation and on the
 * returned fields for the result classes.
 */
package app.graphql

import app.graphql.adapter.ContextualChatSettingAdapter
import app.graphql.adapter.OptInAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Enables/Disables contextual chat
 *
 * Parameters:
 * $optIn - A boolean flag to indicate if contextual chat opts in or not
 *
 */
class EnableChatMutation(
  val optIn: Boolean,
) : Mutation<EnableChatMutation.EnableChatData> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The mutation itself is handed to OptInAdapter as the value, so that adapter writes all the
    // variables and this method adds no JSON of its own.
    OptInAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<EnableChatData> = ContextualChatSettingAdapter.obj()

  companion object {
    const val OPERATION_ID = "3e433c312807a66534a4e69e5745c62277edb692453cb9e352ca2812faa119fa"

    const val OPERATION_NAME = "enableChat"

    val OPERATION_DOCUMENT: String
      get() = "mutation enableChat(\$optIn: Boolean!) { enable_contextual_chat(enabled: \$optIn) { success enabled error_message } }"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is EnableChatMutation) return false

    // Only optIn is compared, so two separately built mutations with the same flag are equal, and
    // hashCode below makes them hash alike.
    return optIn == other.optIn
  }

  override fun hashCode(): Int {
    return optIn.hashCode()
  }

  override fun toString(): String {
    return "EnableChatMutation(optIn=$optIn)"
  }

  class EnableChatData(
      val enableChat: EnableContextualChat?) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is EnableChatData) return false

      if (enableChat != other.enableChat) return false
      return true
    }

    override fun hashCode(): Int {
      return enableChat?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(enable_contextual_chat=$enableChat)"
    }
  }

  class EnableContextualChat(
      val success: Boolean,
      val enabled: Boolean,
      val errorMessage: String?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is EnableContextualChat) return false

      if (success != other.success) return false
      if (enabled != other.enabled) return false
      if (errorMessage != other.errorMessage) return false
      return true
    }

    override fun hashCode(): Int {
      var result = success.hashCode()
      result = 31 * result + enabled.hashCode()
      // For success=true, enabled=false, errorMessage=null this gives 1231, then 31*1231+1237 =
      // 39398, then 31*39398+0 = 1221338. A null message contributes 0.
      result = 31 * result + (errorMessage?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Enable_contextual_chat(success=$success, enabled=$enabled, error_message=$errorMessage)"
    }
  }
}
