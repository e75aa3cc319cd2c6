/*
 * Converts the whole data payload of GetServicesScreenQuery between JSON and objects, giving each
 * of its seven keys its own adapter. fromJson collects the keys into locals in whatever order they
 * arrive and builds Data once no listed name remains. toJson writes all seven keys in the order of
 * RESPONSE_FIELDS. The two report lists are required, and the other five values may be null.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppAdapter6 : Adapter<GetServicesScreenQuery.Data> {
  private val RESPONSE_FIELDS = listOf(
    "voieOrders",
    "creditReports",
    "latestFinding",
    "du",
    "lpa",
    "loan",
    "user_loan_app"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Data {
    var _voieOrders: List<GetServicesScreenQuery.VoieOrder>? = null
    var _creditReports: List<GetServicesScreenQuery.CreditReport>? = null
    var _latestFinding: GetServicesScreenQuery.LatestFinding? = null
    var _du: GetServicesScreenQuery.Du? = null
    var _lpa: GetServicesScreenQuery.Lpa? = null
    var _loan: GetServicesScreenQuery.Loan? = null
    var _userLoanApp: GetServicesScreenQuery.User_loan_app? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // voieOrders and creditReports have no nullable() wrapper at either level, so each must be
        // an array of non-null objects.
        0 -> _voieOrders = ReportAdapter.obj().list().fromJson(reader, customScalarAdapters)
        1 -> _creditReports = ScoredRecordAdapter.obj().list().fromJson(reader, customScalarAdapters)
        2 -> _latestFinding = SubmissionAtAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // du and lpa use obj(true), which buffers the object before its adapter reads it.
        3 -> _du = TypenameEntityAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        4 -> _lpa = TypenameAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> _loan = LoanStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> _userLoanApp = VoaOrderStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If voieOrders or creditReports never appeared, !! throws NullPointerException here, after
    // the whole object has been consumed. For example, {"voieOrders": []} alone fails on
    // creditReports. Missing nullable keys simply stay null.
    return GetServicesScreenQuery.Data(
      voieOrders = _voieOrders!!,
      creditReports = _creditReports!!,
      latestFinding = _latestFinding,
      du = _du,
      lpa = _lpa,
      loan = _loan,
      user_loan_app = _userLoanApp
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Data) {
    writer.name("voieOrders")
    ReportAdapter.obj().list().toJson(writer, customScalarAdapters, value.voieOrders)
    writer.name("creditReports")
    ScoredRecordAdapter.obj().list().toJson(writer, customScalarAdapters, value.creditReports)
    writer.name("latestFinding")
    // Nullable values are written as JSON null rather than skipped, so every output carries all
    // seven keys.
    SubmissionAtAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.latestFinding)
    writer.name("du")
    TypenameEntityAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.du)
    writer.name("lpa")
    TypenameAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters, value.lpa)
    writer.name("loan")
    LoanStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    writer.name("user_loan_app")
    VoaOrderStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
  }
}
