/*
 * Captures the arguments of one ChatScreenKt.ChatScreenStateless call and repeats it whenever the
 * object is invoked as a Function2 with a composer and a change value. Those two are cast to
 * Composer and Integer and appended after the stored fields. The constructor copies each parameter
 * unchecked and the fields are final, so every call differs only in those two extra arguments and
 * in whatever state the stored objects themselves hold.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function2;
import Bb.a_2;
import Bb.l_2;

import app.chat.channel.ChatAttachmentNetworkingInfo;

import androidx.compose.ui.Modifier;

import k0.Composer;

// Holds the screen arguments so the screen can be composed again.
public final class ContentHolderU implements Function2
{
	public final Modifier modifier;

	public final a_2 onCancel;

	public final a_2 onSave;

	public final ChatAttachmentNetworkingInfo attachmentInfo;

	public final a_2 onBackPress;

	public final a_2 onSearch;

	public final l_2 onUnsign;

	/**
	 * hasMore and loading are adjacent booleans; their order in invoke must match the target's,
	 * because a swap would still compile.
	 */
	public final boolean hasMore;

	public final boolean loading;

	public final a_2 onGoBack;

	public final a_2 onSelect;

	public final a_2 onDeselect;

	public final a_2 onSignInPerson;

	public final l_2 onSignAcceptance;

	public final l_2 signedInPersonRequest;

	public final l_2 signedInPersonUnavailable;

	public final a_2 onNoSignatureAvailable;

	public final int flags;

	public final int flags1;

	public final int flags2;

	public ContentHolderU(Modifier modifier, a_2 onCancel, a_2 onSave, ChatAttachmentNetworkingInfo attachmentInfo, a_2 onBackPress, a_2 onSearch, l_2 onUnsign, boolean hasMore, boolean loading, a_2 onGoBack, a_2 onSelect, a_2 onDeselect, a_2 onSignInPerson, l_2 onSignAcceptance, l_2 signedInPersonRequest, l_2 signedInPersonUnavailable, a_2 onNoSignatureAvailable, int flags, int flags1, int flags2) {
		super();
		this.modifier = modifier;
		this.onCancel = onCancel;
		this.onSave = onSave;
		this.attachmentInfo = attachmentInfo;
		this.onBackPress = onBackPress;
		this.onSearch = onSearch;
		this.onUnsign = onUnsign;
		this.hasMore = hasMore;
		this.loading = loading;
		this.onGoBack = onGoBack;
		this.onSelect = onSelect;
		this.onDeselect = onDeselect;
		this.onSignInPerson = onSignInPerson;
		this.onSignAcceptance = onSignAcceptance;
		this.signedInPersonRequest = signedInPersonRequest;
		this.signedInPersonUnavailable = signedInPersonUnavailable;
		this.onNoSignatureAvailable = onNoSignatureAvailable;
		this.flags = flags;
		this.flags1 = flags1;
		this.flags2 = flags2;
	}

	@Override
	public final Object invoke(Object composer, Object changed)
	{
		// Positional call: onGoBack, onSelect, onDeselect and onSignInPerson share type a_2, and
		// the three l_2 fields after them do likewise, so keep this order in step with
		// ChatScreenStateless.
		return ChatScreenKt.ChatScreenStateless(this.modifier, this.onCancel, this.onSave, this.attachmentInfo, this.onBackPress, this.onSearch, this.onUnsign, this.hasMore, this.loading, this.onGoBack, this.onSelect, this.onDeselect, this.onSignInPerson, this.onSignAcceptance, this.signedInPersonRequest, this.signedInPersonUnavailable, this.onNoSignatureAvailable, this.flags, this.flags1, this.flags2, (Composer) composer, (Integer) changed);
	}
}
