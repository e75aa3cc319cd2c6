/*
 * Holds the immutable state of a document upload screen, and every change goes through data-class
 * copy so callers swap in a new instance. The drafts helpers add, replace or remove uploaded
 * documents, and withError sets or clears the error message. buildStatusText turns status,
 * subtitle and completedAt into styled text during composition. getAvailableDocs hides loan docs
 * that have a rejected draft, and withGuid derives the folder from the state's loan guids.
 */
package docupload

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import app.design.ThemeAccessors
import app.documents.Document
import app.forms3.formatDateOrToday
import app.graphql.ResourceIds2
import app.loan2.LoanDoc
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.loans3.LoanType
import java.util.Date

data class DocUploadScreenState(
	val name: String,
	val description: String,
	val status: String,
	val completedAt: Date?,
	val docs: List<LoanDoc>,
	val drafts: List<Document>,
	val canUpload: Boolean,
	val canSubmit: Boolean,
	val subtitle: String? = null,
	val loading: Boolean = false,
	val initialLoading: Boolean = false,
	val sending: Boolean = false,
	val sentSuccessfully: Boolean = false,
	val loanAppGuid: String? = null,
	val loanGuid: String? = null,
	val folder: LoanDocFolder? = null,
	val error: String? = null
) {

	/**
	 * Clears only the error message; loading, initialLoading and sending keep their current
	 * values.
	 */
	private fun resetFlags(): DocUploadScreenState =
		copy(error = null)

	/**
	 * Any error also clears all three busy flags, so no loading or sending phase stays active
	 * alongside an error.
	 */
	private fun copyWithError(error: String): DocUploadScreenState =
		copy(
			loading = false,
			initialLoading = false,
			sending = false,
			error = error
		)

	/**
	 * Appends the new drafts after the existing ones without removing duplicates; 2 existing plus
	 * 3 new gives 5, with the new ones last.
	 */
	fun addDrafts(drafts: List<Document>): DocUploadScreenState {
		val newDrafts = this.drafts.toMutableList()
		newDrafts.addAll(drafts)
		return copy(
			drafts = newDrafts
		)
	}

	/**
	 * A non-null message goes to copyWithError, while null goes to resetFlags, so passing null
	 * only clears the previous error.
	 */
	fun withError(error: String?): DocUploadScreenState =
		error?.let(::copyWithError) ?: resetFlags()

	@Composable
	fun buildStatusText(): AnnotatedString {
		val context = LocalContext.current
		val titleStyle = ThemeAccessors.typography.h6
		val bodyStyle = ThemeAccessors.typography.body1
		val textBuilder = AnnotatedString.Builder()

		// Status matching ignores case, and any status other than rejected or urgent gets no
		// heading.
		when {
			status.equals("rejected", ignoreCase = true) -> {
				textBuilder.pushStyle(titleStyle.toSpanStyle().copy(color = ThemeAccessors.colors.error))
				val text = context.getString(ResourceIds2.docStatusRejected)
				textBuilder.append(text)
			}
			status.equals("urgent", ignoreCase = true) -> {
				textBuilder.pushStyle(titleStyle.toSpanStyle().copy(color = ThemeAccessors.localColorScheme.warning))
				val text = context.getString(ResourceIds2.docStatusUrgent)
				textBuilder.append(text)
			}
			else -> {}
		}

		// Earlier heading styles are not popped, so they also cover this text; where both spans
		// set an attribute, this later one takes precedence.
		textBuilder.pushStyle(bodyStyle.toSpanStyle().copy(color = ThemeAccessors.localColorScheme.subText))
		// A non-blank subtitle wins over every status; "get started" and "urgent" show the
		// action-needed text, "rejected" shows it lowercased after its heading, and anything else
		// shows a completed-on date.
		val text = when {
			!subtitle.isNullOrBlank() -> subtitle
			status.equals("get started", ignoreCase = true) -> context.getString(ResourceIds2.docStatusActionNeeded)
			status.equals("rejected", ignoreCase = true) -> context.getString(ResourceIds2.docStatusActionNeeded).lowercase()
			status.equals("urgent", ignoreCase = true) -> context.getString(ResourceIds2.docStatusActionNeeded)
			else -> {
				// Uses the long date format with the today, tomorrow and yesterday wording turned
				// off.
				val date = completedAt.formatDateOrToday(useShortFormat = false, showToday = false, showTomorrowOrYesterday = false)
				context.getString(ResourceIds2.docStatusCompletedOn, date)
			}
		}
		textBuilder.append(text)
		textBuilder.toAnnotatedString()
		return textBuilder.toAnnotatedString()
	}

	fun getAvailableDocs(): List<LoanDoc> {
		// Collects the loanDocGuid of each rejected draft; with docs A, B and C and one rejected
		// draft pointing at B, the result is A and C.
		val rejectedGuids = drafts.filter(Document::isRejected)
			.map(Document::loanDocGuid)
		return docs.filterNot { rejectedGuids.contains(it.guid) }
	}

	fun replaceDraft(draft: Document): DocUploadScreenState {
		val newDrafts = drafts.toMutableList().map {
			// Matches by timestamp rather than equality, so an edited copy replaces its original
			// in place; if no timestamp matches, the list is unchanged.
			if (it.timestamp == draft.timestamp) draft else it
		}
		return copy(drafts = newDrafts)
	}

	fun removeDraft(draft: Document): DocUploadScreenState {
		val newDrafts = drafts.toMutableList()
		// Removes only the first draft equal to the argument; if none is equal, the list stays the
		// same.
		newDrafts.remove(draft)
		return copy(drafts = newDrafts)
	}

	/**
	 * The folder's id keeps the raw guid even when it is "empty". Each LoanKey uses the same guid for
	 * both of its values.
	 */
	fun withGuid(guid: String): DocUploadScreenState {
		// Loan keys are built only for guids already set on the state; a null loanAppGuid or
		// loanGuid leaves that key null.
		return copy(
			folder = LoanDocFolder(
				loanAppID = loanAppGuid?.let { LoanKey(LoanType.LOAN_APP, it, it) },
				loanID = loanGuid?.let { LoanKey(LoanType.LOAN, it, it) },
				name = name,
				id = guid,
				// the "empty" placeholder guid becomes a blank one
				guid = if (guid == "empty") "" else guid
			)
		)
	}

	companion object {
		/**
		 * A blank state with loading switched on and nothing uploadable or submittable.
		 */
		private val loadingState = DocUploadScreenState(
			name = "",
			description = "",
			status = "",
			completedAt = null,
			docs = emptyList(),
			drafts = emptyList(),
			loading = true,
			canUpload = false,
			canSubmit = false
		)

		/**
		 * Starting state before any response arrives: initialLoading is on, plain loading is off,
		 * and the content is empty.
		 */
		val initialState = DocUploadScreenState(
			name = "",
			description = "",
			status = "",
			completedAt = null,
			docs = emptyList(),
			drafts = emptyList(),
			loading = false,
			initialLoading = true,
			canUpload = false,
			canSubmit = false
		)
	}
}
