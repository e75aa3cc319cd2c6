/*
 * Maps network responses into DocUploadScreenState. One mapper reads the mobile screen query and
 * fills the name, status, docs and upload permission, always leaving drafts empty. The other
 * builds a fixed "completed" state from the completed-task documents, with an empty doc list when
 * that data is absent. Both pass the given loan and loan-app guids through unchanged.
 */
package docupload

import app.graphql.LoanDocUploadScreenDataQuery
import app.graphql.MobileLoanDocUploadScreenDataQuery
import app.loan2.LoanDoc
import network.ApiResponse
import java.util.Date
import unnamed.mapProfile

internal fun ApiResponse.fromDocUploadResponse(
	title: String,
	loanGuid: String?,
	loanAppGuid: String?
): DocUploadScreenState {
	val name: String
	val description: String;
	val status: String;
	val completedAt: Date?;
	val docs: List<LoanDoc>;
	val canUpload: Boolean;
	// A null payload leaves data null, so every field below takes its default.
	val data = (this.data as MobileLoanDocUploadScreenDataQuery.Data?)?.data
	data?.loanDocs?.map {
		it?.loanDocFragment?.let { fragment -> mapProfile(fragment) }
	}
	// a missing name stays blank, an empty one falls back to the title
	name = data?.name?.ifEmpty { title } ?: ""
	description = data?.description ?: ""
	// A missing status becomes "get started", which buildStatusText shows as action needed.
	status = data?.status ?: "get started"
	completedAt = data?.completedAt
	// Null entries and entries without a fragment are dropped instead of failing the mapping.
	docs = data?.loanDocs?.mapNotNull {
		it?.loanDocFragment?.let { fragment -> mapProfile(fragment) }
	} ?: emptyList()
	canUpload = data?.canUpload ?: false
	// canSubmit is filled from the same canUpload value in the response.
	return DocUploadScreenState(
		canUpload = canUpload,
		loanAppGuid = loanAppGuid,
		loanGuid = loanGuid,
		name = name,
		description = description,
		status = status,
		completedAt = completedAt,
		docs = docs,
		drafts = emptyList(),
		canSubmit = data?.canUpload ?: false,
	)
}

fun ApiResponse.fromCompletedResponse(
	title: String,
	subtitle: String,
	loanGuid: String?,
	loanAppGuid: String?
): DocUploadScreenState {
	// When completedTaskDocuments is null, the fallback after the elvis builds the same completed
	// state with no docs.
	return (data as LoanDocUploadScreenDataQuery.Data?)?.completedTaskDocuments?.let {
		DocUploadScreenState(
			name = title,
			description = "",
			status = "completed",
			completedAt = null,
			docs = it.loanDocs?.mapNotNull { it?.loanDocFragment?.let { fragment -> mapProfile(fragment) } } ?: emptyList(),
			drafts = emptyList(),
			canSubmit = false,
			canUpload = false,
			subtitle = subtitle,
			loanAppGuid = loanAppGuid,
			loanGuid = loanGuid
		)
	} ?: DocUploadScreenState(
		name = title,
		description = "",
		status = "completed",
		completedAt = null,
		docs = emptyList(),
		drafts = emptyList(),
		canSubmit = false,
		canUpload = false,
		subtitle = subtitle,
		loanAppGuid = loanAppGuid,
		loanGuid = loanGuid
	)
}
