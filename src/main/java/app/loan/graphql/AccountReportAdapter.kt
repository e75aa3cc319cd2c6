/*
 * Converts a JSON object to a VoaFields value and back, field by field. fromJson loops over the
 * object's names and stores each recognised one in a nullable local, then builds VoaFields,
 * failing if a required field never arrived. toJson hands off to writeValue, which writes the same
 * ten names in the same order as RESPONSE_NAMES. The nested account report goes through
 * VoaAdapter, the two timestamps through the Date adapter registered for DateTimeScalars.type, and
 * voa_type through CodeAdapter.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.adapter2.CodeAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.DateTimeScalars
import loan.model.VoaIntegrationType
import java.util.Date

object AccountReportAdapter : Adapter<VoaFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VoaFields {
    // Every local starts null, so after the loop a null means that name never appeared in the
    // JSON.
    var id: String? = null
    var guid: String? = null
    var allowRefresh: Boolean? = null
    var isReportRefreshable: Boolean? = null
    var accountReport: VoaFields.VoaAccountReport? = null
    var reportRefreshedAt: Date? = null
    var reportReadyAt: Date? = null
    var isReportReady: Boolean? = null
    var isReportApproved: Boolean? = null
    var voaType: VoaIntegrationType? = null

    while (true) {
      // selectName returns the position of the current name in RESPONSE_NAMES, so the branch
      // numbers must follow that list; for example "report_ready" is position 7 and fills
      // isReportReady. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> allowRefresh = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> isReportRefreshable = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> accountReport = Adapters.nullable(Adapters.obj(VoaAdapter)).fromJson(reader, customScalarAdapters)
        // The Date adapter comes from whatever customScalarAdapters has registered for
        // DateTimeScalars.type, and it is looked up again on each read.
        5 -> reportRefreshedAt = Adapters.nullable(customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type)).fromJson(reader, customScalarAdapters)
        6 -> reportReadyAt = Adapters.nullable(customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type)).fromJson(reader, customScalarAdapters)
        7 -> isReportReady = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> isReportApproved = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> voaType = Adapters.nullable(CodeAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The six fields with !! are required: if "guid" is absent, guid stays null and the !! throws
    // NullPointerException, while account_report, both timestamps and voa_type may stay null.
    return VoaFields(
        id = id!!,
        guid = guid!!,
        allow_refresh = allowRefresh!!,
        report_is_refreshable = isReportRefreshable!!,
        account_report = accountReport,
        report_refreshed_at = reportRefreshedAt,
        report_ready_at = reportReadyAt,
        report_ready = isReportReady!!,
        report_approved = isReportApproved!!,
        voa_type = voaType
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VoaFields) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes only name/value pairs, so the caller must already have opened the enclosing object on
   * writer. Every name is written, including those whose value is null.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VoaFields) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("allow_refresh")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_refresh)

    writer.name("report_is_refreshable")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.report_is_refreshable)

    writer.name("account_report")
    Adapters.nullable(Adapters.obj(VoaAdapter)).toJson(writer, customScalarAdapters, value.account_report)

    writer.name("report_refreshed_at")
    Adapters.nullable(customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type)).toJson(writer, customScalarAdapters, value.report_refreshed_at)

    writer.name("report_ready_at")
    Adapters.nullable(customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type)).toJson(writer, customScalarAdapters, value.report_ready_at)

    writer.name("report_ready")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.report_ready)

    writer.name("report_approved")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.report_approved)

    writer.name("voa_type")
    Adapters.nullable(CodeAdapter).toJson(writer, customScalarAdapters, value.voa_type)
  }

  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "allow_refresh",
      "report_is_refreshable", "account_report", "report_refreshed_at", "report_ready_at",
      "report_ready", "report_approved", "voa_type")
}
