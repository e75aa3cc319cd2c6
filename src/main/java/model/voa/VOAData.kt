/*
 * A VOA order summary whose fields may all be null except voaState, which is always present.
 */
package model.voa

data class VOAData(val orderGuid: String?, val allowVoaOrder: Boolean?, val hasVoaOrder: Boolean?, val pendingVoaOrders: Int?, val needingReportApprovalVoaOrders: Int?, val totalVerifiedAssets: Double?, val voaState: model.voa.VOAData.VoaState) {
  
  enum class VoaState {
    ZERO, PENDING_BORROWER, RESULTS, PENDING_APPROVAL, ERROR
  }
}
