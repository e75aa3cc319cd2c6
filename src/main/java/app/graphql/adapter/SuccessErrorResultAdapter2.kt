/*
 * Reads and writes the Ob_submit_compliance_questions result, made of a success flag and an error
 * object. b matches reader.X0 against RESPONSE_NAMES: index 0 fills success through d_2.l, index 1
 * fills error through TypenameWithNodeAdapter, and any other index ends the loop. a emits both
 * keys in the same order.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.SubmitComplianceQuestionsMutation

object SuccessErrorResultAdapter2: b_2<SubmitComplianceQuestionsMutation.Ob_submit_compliance_questions> {
  public override fun b(reader: f_2, customScalarAdapters: o_2):
          SubmitComplianceQuestionsMutation.Ob_submit_compliance_questions {
    var success: Boolean? = null
    var error: SubmitComplianceQuestionsMutation.Error? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Both fields stay null when they are never matched, so a result with neither success nor
        // error is still built.
        0 -> success = d_2.l.b(reader, customScalarAdapters)
        1 -> error =
                d_2.b(d_2.c(TypenameWithNodeAdapter, true)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return SubmitComplianceQuestionsMutation.Ob_submit_compliance_questions(
      success = success,
      error = error
    )
  }

      public override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        `value`: SubmitComplianceQuestionsMutation.Ob_submit_compliance_questions
      ) {
        // Both keys go to n1 whether or not their values are null, because no presence check
        // applies here.
        writer.n1("success")
        d_2.l.a(writer, customScalarAdapters, value.success)
        writer.n1("error")
        d_2.b(d_2.c(TypenameWithNodeAdapter, true)).a(writer, customScalarAdapters, value.error)
      }

  private val RESPONSE_NAMES: List<String> = listOf("success", "error")
}
