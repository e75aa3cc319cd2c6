/*
 * Captures the eleven arguments and three int masks of one liabilityForm call, so that call can be
 * replayed later with a composer and a change value. The fields are final and set once, so every
 * invoke forwards the same captured values, in the same order as the constructor parameters.
 */
package app.address.ui;

import Bb.a_2;
import Bb.l_2;
import Bb.p_2;

import androidx.compose.ui.d_2;

public final class ContentLambda implements p_2 {
   public final int $$changed;
   public final int $$changed1;
   public final int $$default;
   public final l_2 $onFocusChanged;
   public final l_2 $onNext;
   public final l_2 $onValidate;
   public final a_2 $topContent;
   public final a_2 $bottomContent;
   public final d_2 $modifier;
   public final l_2 $onDone;
   public final l_2 $onInput;
   public final a_2 $onSave;
   public final a_2 $onCancel;
   public final l_2 $onTextChanged;

   public ContentLambda(
      d_2 modifier,
      a_2 topContent,
      a_2 bottomContent,
      l_2 onInput,
      a_2 onSave,
      a_2 onCancel,
      l_2 onTextChanged,
      l_2 onFocusChanged,
      l_2 onNext,
      l_2 onDone,
      l_2 onValidate,
      int changed,
      int changed1,
      int defaultFlags
   ) {
      this.$modifier = modifier;
      this.$topContent = topContent;
      this.$bottomContent = bottomContent;
      this.$onInput = onInput;
      this.$onSave = onSave;
      this.$onCancel = onCancel;
      this.$onTextChanged = onTextChanged;
      this.$onFocusChanged = onFocusChanged;
      this.$onNext = onNext;
      this.$onDone = onDone;
      this.$onValidate = onValidate;
      // These three ints are passed through unchanged as the int arguments that follow onValidate.
      this.$$changed = changed;
      this.$$changed1 = changed1;
      this.$$default = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The composer is cast to the fully qualified k0.l_2 because the simple name l_2 here means
      // the imported Bb.l_2; changed must be an Integer, or the cast throws ClassCastException.
      return LiabilityFormKt.liabilityForm(
         this.$modifier,
         this.$topContent,
         this.$bottomContent,
         this.$onInput,
         this.$onSave,
         this.$onCancel,
         this.$onTextChanged,
         this.$onFocusChanged,
         this.$onNext,
         this.$onDone,
         this.$onValidate,
         this.$$changed,
         this.$$changed1,
         this.$$default,
         (k0.l_2)composer,
         (Integer)changed
      );
   }
}
