/*
 * Defines a GraphQL query that takes one required loan app GUID and returns two things: the
 * prequal and pre-approval permission flags of that user loan app, and its dynamic letters. `a`
 * writes the variable through `LoanAppGuidInputAdapter3`. `b` reads the response into `Data`
 * through `UserLoanAppAdapter2`, wrapped by `d_2.d`.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.UserLoanAppAdapter2
import app.graphql.adapter.LoanAppGuidInputAdapter3
import loan.model.DynamicLetterType
import java.util.Date

/**
 * Query object to check dynamic letters using the loan app GUID
 */
data class LoanAppDynamicLettersQuery(val loanAppGuid: String): G_2<LoanAppDynamicLettersQuery.Data> {
  override fun name(): String = "loanAppDynamicLetters"

  override fun c(): String = LoanAppDynamicLettersDocument.text()

  override fun id(): String =
      "0bcbdb7943e65bf92705b7f75829db50009a2885c0d229f7579a942d7927cad8"

  override fun a(writer: g_2, customScalarAdapters: o_2) {
    LoanAppGuidInputAdapter3.toJson(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> =
      d_2.d(UserLoanAppAdapter2)

  // GraphQL document of this query
  companion object LoanAppDynamicLettersDocument {
    // The variable is declared `ID!`, so it is mandatory; both top-level fields take the same
    // value.
    fun text(): String = "query loanAppDynamicLetters(${'$'}loanAppGuid: ID!) { user_loan_app(guid: ${'$'}loanAppGuid) { allow_prequal allow_pre_approval } dynamicLetters(loanAppGuid: ${'$'}loanAppGuid) { letterAmount createdAt formType artifact { guid } } }"
  }

  /**
   * `allow_prequal` is non-null, while `allow_pre_approval` can be null.
   */
  data class User_loan_app(
    val allow_prequal: Boolean,
    val allow_pre_approval: Boolean?
  )

  data class Artifact(
    val guid: String
  )

  /**
   * `createdAt` is typed as `Date` and `formType` as `DynamicLetterType`, not as strings; only
   * `formType` is non-null.
   */
  data class DynamicLetter(
    val letterAmount: String?,
    val createdAt: Date?,
    val formType: DynamicLetterType,
    val artifact: Artifact?
  )

  /**
   * Both the letter list and each entry in it may be null.
   */
  data class Data(
    val user_loan_app: User_loan_app?,
    val dynamicLetters: List<DynamicLetter?>?
  ) : G_2.a_2
}
