/*
 * Describes a GraphQL query for a mobile loan-document upload screen: an optional list of GUIDs
 * goes in, and the screen's name, description, completion time, status, upload flag and loan
 * documents come back. serializeVariables delegates to GuidsInputAdapter to write the guids
 * variable, and adapter() wraps MobileLoanDocUploadScreenAdapter with obj() to parse the response
 * into Data, MobileLoanDocUploadScreen and LoanDoc. Each class compares and hashes by value over
 * all its fields.
 */
package app.graphql

import app.graphql.adapter.GuidsInputAdapter
import app.graphql.adapter.MobileLoanDocUploadScreenAdapter
import app.loan.graphql.LoanDocFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * guids is wrapped in Optional so the caller can leave the variable out, which the query allows
 * because `$guids: [ID!]` carries no outer `!`.
 */
class MobileLoanDocUploadScreenDataQuery(val guids: Optional<List<String>>) :
    Query<MobileLoanDocUploadScreenDataQuery.Data> {
  override fun rootField() = A3.rootOf("Query")

  companion object {
    // The loan_docs selection asks for __typename plus the LoanDocFragment spread, and that
    // fragment's definition is appended after the operation in the same string.
    val query: String
      get() = "query MobileLoanDocUploadScreenDataQuery(\$guids: [ID!]) { mobile_loan_doc_upload_screen(guids: \$guids) { name description completed_at status can_upload loan_docs { __typename ...LoanDocFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }"
  }

  override fun name(): String = "MobileLoanDocUploadScreenDataQuery"

  override fun document() = query

  override fun adapter(): Adapter<Data> = MobileLoanDocUploadScreenAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      GuidsInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun id(): String = "8666dd08f5d17bab0de698291aa27f177fde4e564ce9c8c9c8fbafb3dd1c2437"

  /**
   * Equality and hashing rest only on guids and on Optional's own equals and hashCode.
   */
  override fun equals(other: Any?) = other is MobileLoanDocUploadScreenDataQuery && this.guids == other.guids

  override fun hashCode() = guids.hashCode()

  override fun toString() = "MobileLoanDocUploadScreenDataQuery(guids=$guids)"

  /**
   * The field is named data, but it holds the mobile_loan_doc_upload_screen result, as toString
   * shows.
   */
  class Data(val data: MobileLoanDocUploadScreen?) : Query.Data {

    override fun equals(other: Any?) = other is Data && this.data == other.data

    override fun hashCode() = data.hashCode()

    override fun toString() = "Data(mobile_loan_doc_upload_screen=$data)"
  }

  class LoanDoc(val __typename: String, val loanDocFragment: LoanDocFragment) {

    override fun equals(other: Any?) =
        other is LoanDoc && this.__typename == other.__typename && this.loanDocFragment == other.loanDocFragment

    override fun hashCode(): Int {
      var ret = __typename.hashCode()
      ret = 31 * ret + loanDocFragment.hashCode()
      return ret
    }

    override fun toString() = "Loan_doc(__typename=$__typename, loanDocFragment=$loanDocFragment)"
  }

  class MobileLoanDocUploadScreen(
      val name: String?,
      val description: String?,
      val completedAt: Date?,
      val status: String?,
      val canUpload: Boolean,
      val loanDocs: List<LoanDoc>?
      ) {

    override fun equals(other: Any?) = other is MobileLoanDocUploadScreen && this.name == other.name &&
          this.description == other.description && this.completedAt == other.completedAt && this.status ==
          other.status && this.canUpload == other.canUpload && this.loanDocs == other.loanDocs

    /**
     * canUpload is the only non-null field, so it is hashed directly while each null field adds 0;
     * with every nullable field null and canUpload true, ret goes 0, 0, 0, 0, then 1231, then 31 *
     * 1231 = 38161.
     */
    override fun hashCode(): Int {
      var ret = name?.hashCode() ?: 0
      ret = 31 * ret + (description?.hashCode() ?: 0)
      ret = 31 * ret + (completedAt?.hashCode() ?: 0)
      ret = 31 * ret + (status?.hashCode() ?: 0)
      ret = 31 * ret + canUpload.hashCode()
      ret = 31 * ret + (loanDocs?.hashCode() ?: 0)
      return ret
    }

    override fun toString() =
        "Mobile_loan_doc_upload_screen(name=$name, description=$description, completed_at=$completedAt, " +
          "status=$status, can_upload=$canUpload, loan_docs=$loanDocs)"
  }
}
