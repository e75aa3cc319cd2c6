/*
 * Captures every argument of one NewMessageScreen.Content call in final fields and repeats that
 * call whenever the object is invoked as a two-argument function with a composer and a change
 * value. The constructor copies each parameter into the field of the same name. invoke reads the
 * fields back in the same order, appends the composer cast to Composer and the change value cast
 * to Integer, and returns whatever Content returns. No field changes after construction, so every
 * invocation passes identical arguments apart from those last two.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function2;
import Bb.a_2;
import Bb.l_2;

import app.chat.channel.ChatAttachmentNetworkingInfo;

import androidx.compose.ui.Modifier;

import k0.Composer;

import Y.N0_2;

// Holds the screen arguments so the screen can be composed again.
public final class ContentHolderH0 implements Function2
{
	public final Modifier modifier;

	public final boolean isEnabled;

	public final a_2 onAttachDocs;

	public final a_2 onCarbonCopy;

	public final a_2 onSend;

	public final a_2 onBackClick;

	public final a_2 onDeleteDraft;

	public final N0_2 snackbarHostState;

	public final l_2 onBodyChange;

	public final l_2 onRecipientsChanged;

	public final l_2 onSubjectChanged;

	public final l_2 onBorrowerSelected;

	public final Function2 onFromRowContent;

	public final Function2 awardRecipients;

	public final l_2 removeAttachment;

	public final a_2 attachmentThumbnail;

	public final a_2 async;

	public final a_2 onSignClick;

	public final a_2 onCameraPermissionResult;

	public final ChatAttachmentNetworkingInfo attachmentInfo;

	public final l_2 requestSignature;

	public final l_2 onUnsignClick;

	public final a_2 onScanDocumentFlowStart;

	public final a_2 onScanDocumentFlowEnd;

	public final l_2 onScanDocumentFlowResult;

	public final boolean isAccount;

	public final a_2 onReceiptCamera;

	/**
	 * flags through flags3 go back to Content as its trailing int arguments exactly as received;
	 * this class never reads or changes their bits.
	 */
	public final int flags;

	public final int flags1;

	public final int flags2;

	public final int flags3;

	/**
	 * Stores references only and checks nothing, so a null argument is kept and handed to Content
	 * on every invocation.
	 */
	public ContentHolderH0(Modifier modifier, boolean isEnabled, a_2 onAttachDocs, a_2 onCarbonCopy, a_2 onSend, a_2 onBackClick, a_2 onDeleteDraft, N0_2 snackbarHostState, l_2 onBodyChange, l_2 onRecipientsChanged, l_2 onSubjectChanged, l_2 onBorrowerSelected, Function2 onFromRowContent, Function2 awardRecipients, l_2 removeAttachment, a_2 attachmentThumbnail, a_2 async, a_2 onSignClick, a_2 onCameraPermissionResult, ChatAttachmentNetworkingInfo attachmentInfo, l_2 requestSignature, l_2 onUnsignClick, a_2 onScanDocumentFlowStart, a_2 onScanDocumentFlowEnd, l_2 onScanDocumentFlowResult, boolean isAccount, a_2 onReceiptCamera, int flags, int flags1, int flags2, int flags3) {
		super();
		this.modifier = modifier;
		this.isEnabled = isEnabled;
		this.onAttachDocs = onAttachDocs;
		this.onCarbonCopy = onCarbonCopy;
		this.onSend = onSend;
		this.onBackClick = onBackClick;
		this.onDeleteDraft = onDeleteDraft;
		this.snackbarHostState = snackbarHostState;
		this.onBodyChange = onBodyChange;
		this.onRecipientsChanged = onRecipientsChanged;
		this.onSubjectChanged = onSubjectChanged;
		this.onBorrowerSelected = onBorrowerSelected;
		this.onFromRowContent = onFromRowContent;
		this.awardRecipients = awardRecipients;
		this.removeAttachment = removeAttachment;
		this.attachmentThumbnail = attachmentThumbnail;
		this.async = async;
		this.onSignClick = onSignClick;
		this.onCameraPermissionResult = onCameraPermissionResult;
		this.attachmentInfo = attachmentInfo;
		this.requestSignature = requestSignature;
		this.onUnsignClick = onUnsignClick;
		this.onScanDocumentFlowStart = onScanDocumentFlowStart;
		this.onScanDocumentFlowEnd = onScanDocumentFlowEnd;
		this.onScanDocumentFlowResult = onScanDocumentFlowResult;
		this.isAccount = isAccount;
		this.onReceiptCamera = onReceiptCamera;
		this.flags = flags;
		this.flags1 = flags1;
		this.flags2 = flags2;
		this.flags3 = flags3;
	}

	/**
	 * Function2's invoke takes Object parameters, so the types of composer and changed are checked
	 * only by the casts at run time.
	 */
	@Override
	public final Object invoke(Object composer, Object changed)
	{
		// Arguments go by position and must follow Content's parameter order. Runs of neighbours
		// share a type, such as the five a_2 fields from onAttachDocs to onDeleteDraft or the four
		// l_2 fields from onBodyChange to onBorrowerSelected, so swapping two of them would still
		// compile and route one callback into another's slot. A second argument that is not an
		// Integer throws ClassCastException.
		return NewMessageScreen.Content(this.modifier, this.isEnabled, this.onAttachDocs, this.onCarbonCopy, this.onSend, this.onBackClick, this.onDeleteDraft, this.snackbarHostState, this.onBodyChange, this.onRecipientsChanged, this.onSubjectChanged, this.onBorrowerSelected, this.onFromRowContent, this.awardRecipients, this.removeAttachment, this.attachmentThumbnail, this.async, this.onSignClick, this.onCameraPermissionResult, this.attachmentInfo, this.requestSignature, this.onUnsignClick, this.onScanDocumentFlowStart, this.onScanDocumentFlowEnd, this.onScanDocumentFlowResult, this.isAccount, this.onReceiptCamera, this.flags, this.flags1, this.flags2, this.flags3, (Composer) composer, (Integer) changed);
	}
}
