/*
 * Submits a loan's compliance answers as a mutation and returns success and an optional error. The
 * caller builds the mutation from the answers string, the loan guid and an optional business
 * channel. serializeVariables hands it to AnswersInputAdapter, and DOCUMENT carries the mutation
 * text with the obError fragment (message, label, type). adapter() decodes the reply into Data.
 */
package app.graphql

import app.graphql.adapter.AnswersInputAdapter
import app.graphql.adapter.ComplianceQuestionsAdapter2
import app.loan.graphql.ObError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * mutation submitComplianceQuestions($answers: String!, $loanGuid: ID!, $businessChannel: Int) {
 *   ob_submit_compliance_questions(answers: $answers, loan_guid: $loanGuid, business_channel: $businessChannel) {
 *     success
 *     error {
 *       __typename
 *       ... obError
 *     }
 *   }
 * }
 */
data class SubmitComplianceQuestionsMutation(
    val answers: String,
    val loanGuid: String,
    val businessChannel: Optional<Int?>
) : Mutation<SubmitComplianceQuestionsMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")

  data class Data(
    val ob_submit_compliance_questions: Ob_submit_compliance_questions?
  ) : Mutation.Data

  /**
   * Both success and error are nullable and independent, so a reply may carry either, both or
   * neither.
   */
  data class Ob_submit_compliance_questions(
    val success: Boolean?,
    val error: Error?
  )

  data class Error(
    val __typename: String,
    val obError: ObError
  )

  override fun document() = DOCUMENT

  override fun name() = NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter gets the whole mutation, including businessChannel as an Apollo Optional. An
    // Optional tells an omitted value apart from an explicit null for the nullable
    // $businessChannel.
    AnswersInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ComplianceQuestionsAdapter2.obj()

  override fun id(): String = OPERATION_ID

  companion object {
    const val OPERATION_ID: String = "a673609260f7b7fd2f27d920ae35132e730ea57db6fb058d65ef2a93ab545ab0"
    val DOCUMENT: String = "mutation submitComplianceQuestions(\$answers: String!, \$loanGuid: ID!, \$businessChannel: Int) { ob_submit_compliance_questions(answers: \$answers, loan_guid: \$loanGuid, business_channel: \$businessChannel) { success error { __typename ...obError } } }  fragment obError on ObActionableError { message label type }"
    const val NAME: String = "submitComplianceQuestions"
  }
}
