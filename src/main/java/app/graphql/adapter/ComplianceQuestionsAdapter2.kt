/*
 * Converts the Data root of SubmitComplianceQuestionsMutation to and from its single
 * ob_submit_compliance_questions key. The nested object goes to SuccessErrorResultAdapter2 in both
 * directions.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.SubmitComplianceQuestionsMutation

object ComplianceQuestionsAdapter2 : b_2<SubmitComplianceQuestionsMutation.Data> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      SubmitComplianceQuestionsMutation.Data {
    var _obSubmitComplianceQuestions: SubmitComplianceQuestionsMutation.Ob_submit_compliance_questions?
        = null
    while(true) {
      // Each pass fills the field whose FIELD_NAMES position equals the result of
      // reader.X0(FIELD_NAMES). Any other result ends the loop, so an unmatched key leaves the
      // property null.
      when (reader.X0(FIELD_NAMES)) {
        0 -> _obSubmitComplianceQuestions =
            d_2.b(d_2.d(SuccessErrorResultAdapter2,
            false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubmitComplianceQuestionsMutation.Data(
      ob_submit_compliance_questions = _obSubmitComplianceQuestions
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SubmitComplianceQuestionsMutation.Data
  ) {
    writer.n1("ob_submit_compliance_questions")
    d_2.b(d_2.d(SuccessErrorResultAdapter2,
        false)).a(writer, customScalarAdapters, value.ob_submit_compliance_questions)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "ob_submit_compliance_questions"
  )
}
