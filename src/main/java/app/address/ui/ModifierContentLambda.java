/*
 * Captures the twelve arguments and three int masks of one AddressFormEntry call, so a caller can
 * run that call later by supplying only a composer and a change value. All fields are final and
 * set once in the constructor, so repeated invokes forward identical values, in constructor
 * parameter order.
 */
package app.address.ui;

import Bb.a_2;
import Bb.l_2;
import Bb.p_2;

import androidx.compose.ui.d_2;

public final class ModifierContentLambda implements p_2 {
   public final int $$changed;
   public final int $$changed1;
   public final int $$default;
   public final a_2 $onAction;
   public final a_2 $onCancel;
   public final a_2 $onConfirm;
   public final l_2 $onDone;
   public final l_2 $onFocusChanged;
   public final l_2 $onNext;
   public final l_2 $onValueChanged;
   public final a_2 $topContent;
   public final a_2 $bottomContent;
   public final d_2 $modifier;
   public final a_2 $startContent;
   public final a_2 $endContent;

   public ModifierContentLambda(
      d_2 modifier,
      a_2 topContent,
      a_2 bottomContent,
      a_2 startContent,
      a_2 endContent,
      l_2 onValueChanged,
      l_2 onFocusChanged,
      l_2 onNext,
      l_2 onDone,
      a_2 onCancel,
      a_2 onConfirm,
      a_2 onAction,
      int changed,
      int changed1,
      int defaultFlags
   ) {
      this.$modifier = modifier;
      this.$topContent = topContent;
      this.$bottomContent = bottomContent;
      this.$startContent = startContent;
      this.$endContent = endContent;
      this.$onValueChanged = onValueChanged;
      this.$onFocusChanged = onFocusChanged;
      this.$onNext = onNext;
      this.$onDone = onDone;
      this.$onCancel = onCancel;
      this.$onConfirm = onConfirm;
      this.$onAction = onAction;
      // The three int masks are stored as given and forwarded after onAction without change.
      this.$$changed = changed;
      this.$$changed1 = changed1;
      this.$$default = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Uses the qualified k0.l_2 because l_2 alone names the imported Bb.l_2; a changed value
      // that is not an Integer throws ClassCastException at the cast.
      return AddressScreenKt.AddressFormEntry(
         this.$modifier,
         this.$topContent,
         this.$bottomContent,
         this.$startContent,
         this.$endContent,
         this.$onValueChanged,
         this.$onFocusChanged,
         this.$onNext,
         this.$onDone,
         this.$onCancel,
         this.$onConfirm,
         this.$onAction,
         this.$$changed,
         this.$$changed1,
         this.$$default,
         (k0.l_2)composer,
         (Integer)changed
      );
   }
}
