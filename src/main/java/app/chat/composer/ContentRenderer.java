/*
 * Holds every argument of one ChatInputBar.inputBar call and replays that call when invoked with a
 * composer object and an Integer, returning whatever inputBar returns. The fields are set once in
 * the constructor and never changed, so each replay passes the same values, and only the two
 * invoke arguments differ between calls.
 */
package app.chat.composer;

import androidx.compose.ui.d_2;
import androidx.compose.ui.focus.o_2;

import Bb.a_2;
import Bb.l_2;
import Bb.p_2;

import I.m_2;

public final class ContentRenderer implements p_2 {
   public final a_2 onAction;
   public final d_2 modifier;
   public final m_2 interactionSource;
   public final o_2 focusRequester;
   public final a_2 onSecondaryAction;
   public final l_2 onValueChange;
   public final l_2 onFocusChange;
   public final l_2 onEvent;
   public final boolean enabled;
   public final boolean readOnly;
   public final a_2 onDone;
   /**
    * changed, changed1 and defaults are passed through untouched; nothing here reads or alters
    * them.
    */
   public final int changed;
   public final int changed1;
   public final int defaults;

   public ContentRenderer(a_2 onAction, d_2 modifier, m_2 interactionSource, o_2 focusRequester, a_2 onSecondaryAction, l_2 onValueChange, l_2 onFocusChange, l_2 onEvent, boolean enabled, boolean readOnly, a_2 onDone, int changed, int changed1, int defaults) {
      this.onAction = onAction;
      this.modifier = modifier;
      this.interactionSource = interactionSource;
      this.focusRequester = focusRequester;
      this.onSecondaryAction = onSecondaryAction;
      this.onValueChange = onValueChange;
      this.onFocusChange = onFocusChange;
      this.onEvent = onEvent;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.onDone = onDone;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // Both arguments are cast before the call, so a composer that is not a k0.l_2, or flags that
      // is not an Integer, fails here with ClassCastException.
      return ChatInputBar.inputBar(this.onAction, this.modifier, this.interactionSource, this.focusRequester, this.onSecondaryAction, this.onValueChange, this.onFocusChange, this.onEvent, this.enabled, this.readOnly, this.onDone, this.changed, this.changed1, this.defaults, (k0.l_2)composer, (Integer)flags);
   }
}
