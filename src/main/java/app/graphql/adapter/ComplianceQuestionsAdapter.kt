/*
 * Converts GetComplianceQuestionsQuery.Data, which holds one nullable ob_compliance_questions
 * string, to and from its response form.
 */
package app.graphql.adapter

import app.graphql.GetComplianceQuestionsQuery

object ComplianceQuestionsAdapter : A3.b_2<GetComplianceQuestionsQuery.Data> {
  private val RESPONSE_NAMES = listOf("ob_compliance_questions")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): GetComplianceQuestionsQuery.Data {
    var obComplianceQuestions: String? = null
    // Index 0 stores the value, and a repeated key overwrites the earlier value. Any other result
    // ends the loop, so a response without the field leaves it null.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> obComplianceQuestions = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetComplianceQuestionsQuery.Data(
      obComplianceQuestions = obComplianceQuestions
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: GetComplianceQuestionsQuery.Data
  ) {
    writer.n1("ob_compliance_questions")
    A3.d_2.i.a(writer, customScalarAdapters, value.obComplianceQuestions)
  }
}
