/*
 * Captures the arguments of one ChatChannelListScreenKt.ChatChannelListScreen call in final fields
 * and replays it on each invocation as a Function2. Each replay appends the composer cast to
 * Composer and the change value cast to Integer, and returns the screen function's result. The
 * constructor stores each parameter unchecked, and nothing is reassigned afterwards.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function2;
import Bb.a_2;
import Bb.l_2;

import K.A_2;

import Zc.f_2;

import androidx.compose.ui.Modifier;

import k0.Composer;

import java.util.List;

// Holds the screen arguments so the screen can be composed again.
public final class ContentHolderJ implements Function2
{
	public final Modifier modifier;

	public final f_2 channels;

	public final a_2 onChannelClick;

	public final A_2 btnType;

	public final f_2 selectedChannel;

	/**
	 * This field is a raw List, not a callback, and only the reference is stored, so changes made
	 * to that list elsewhere are seen by later invocations.
	 */
	public final List onFilter;

	public final a_2 onSearchChanged;

	public final a_2 onRefresh;

	public final a_2 onBack;

	public final l_2 onNavigateToMessage;

	public final l_2 onNavigateToAttachment;

	public final a_2 onOpenMessage;

	public final a_2 onOpenAttachment;

	public final boolean showAttachmentBottomSheet;

	public final l_2 onDeleteAlert;

	/**
	 * flags, flags1 and flags2 pass through untouched as the trailing int arguments.
	 */
	public final int flags;

	public final int flags1;

	public final int flags2;

	public ContentHolderJ(Modifier modifier, f_2 channels, a_2 onChannelClick, A_2 btnType, f_2 selectedChannel, List onFilter, a_2 onSearchChanged, a_2 onRefresh, a_2 onBack, l_2 onNavigateToMessage, l_2 onNavigateToAttachment, a_2 onOpenMessage, a_2 onOpenAttachment, boolean showAttachmentBottomSheet, l_2 onDeleteAlert, int flags, int flags1, int flags2) {
		super();
		this.modifier = modifier;
		this.channels = channels;
		this.onChannelClick = onChannelClick;
		this.btnType = btnType;
		this.selectedChannel = selectedChannel;
		this.onFilter = onFilter;
		this.onSearchChanged = onSearchChanged;
		this.onRefresh = onRefresh;
		this.onBack = onBack;
		this.onNavigateToMessage = onNavigateToMessage;
		this.onNavigateToAttachment = onNavigateToAttachment;
		this.onOpenMessage = onOpenMessage;
		this.onOpenAttachment = onOpenAttachment;
		this.showAttachmentBottomSheet = showAttachmentBottomSheet;
		this.onDeleteAlert = onDeleteAlert;
		this.flags = flags;
		this.flags1 = flags1;
		this.flags2 = flags2;
	}

	@Override
	public final Object invoke(Object composer, Object changed)
	{
		// Order must match ChatChannelListScreen's parameters; onSearchChanged, onRefresh and
		// onBack are all a_2, so a swap among them would compile unnoticed. A non-Integer second
		// argument throws ClassCastException.
		return ChatChannelListScreenKt.ChatChannelListScreen(this.modifier, this.channels, this.onChannelClick, this.btnType, this.selectedChannel, this.onFilter, this.onSearchChanged, this.onRefresh, this.onBack, this.onNavigateToMessage, this.onNavigateToAttachment, this.onOpenMessage, this.onOpenAttachment, this.showAttachmentBottomSheet, this.onDeleteAlert, this.flags, this.flags1, this.flags2, (Composer) composer, (Integer) changed);
	}
}
