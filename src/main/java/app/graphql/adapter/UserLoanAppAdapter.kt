/*
 * Maps the Reject_user_loan_app result of RejectLoanAppMutation to and from JSON, with one
 * nullable user_loan_app field whose object body RejectedAdapter handles.
 */
package app.graphql.adapter

import app.graphql.RejectLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppAdapter : Adapter<RejectLoanAppMutation.Reject_user_loan_app> {
    private val RESPONSE_NAMES = listOf("user_loan_app")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectLoanAppMutation.Reject_user_loan_app) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectLoanAppMutation.Reject_user_loan_app {
      var userLoanApp: RejectLoanAppMutation.User_loan_app? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the JSON object around RejectedAdapter, and nullable() turns a JSON null
          // into a null field without calling it.
          0 -> userLoanApp = RejectedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent user_loan_app key gives the same null as an explicit null, so a caller cannot
      // tell the two apart from this object.
      return RejectLoanAppMutation.Reject_user_loan_app(
        user_loan_app = userLoanApp
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RejectLoanAppMutation.Reject_user_loan_app) {
      writer.name("user_loan_app")
      RejectedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
    }
  }
