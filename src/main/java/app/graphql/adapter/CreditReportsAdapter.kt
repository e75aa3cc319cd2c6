/*
 * Maps the UserLoanApp object of ExtraLoanAppDataQuery to and from JSON, with one field,
 * credit_reports, a nullable array of nullable objects parsed by TypenameAndNodeAdapter. Each
 * element goes through obj(true), which buffers the object before the inner adapter reads it.
 * Reading drops null elements, so write emits the filtered list, not the one that was read.
 */
package app.graphql.adapter

import app.graphql.ExtraLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreditReportsAdapter : Adapter<ExtraLoanAppDataQuery.UserLoanApp> {
    private val RESPONSE_NAMES = listOf("credit_reports")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.UserLoanApp) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraLoanAppDataQuery.UserLoanApp {
      var creditReports: List<ExtraLoanAppDataQuery.CreditReport?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> creditReports = TypenameAndNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ExtraLoanAppDataQuery.UserLoanApp(
        creditReports = creditReports?.filterNotNull()
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.UserLoanApp) {
      writer.name("credit_reports")
      TypenameAndNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.creditReports)
    }
  }
