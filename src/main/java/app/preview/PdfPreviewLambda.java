/*
 * Two-argument function that stores a Modifier, two strings, four booleans, an action, a callback,
 * two content functions and three ints, then on each invoke passes all fourteen in constructor
 * order to PdfViewerScreen.OpenPdfDialog, followed by the two call arguments, and returns whatever
 * that call returns. The fields are final, so the same call can be repeated with identical inputs.
 */
package app.preview;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.Modifier;

public final class PdfPreviewLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String firstText;
    public final String secondText;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    /**
     * onAction and callback are stored and forwarded; neither is called here.
     */
    public final kotlin.jvm.functions.Function0 onAction;
    public final Function1 callback;
    public final kotlin.jvm.functions.Function2 firstContent;
    public final kotlin.jvm.functions.Function2 secondContent;
    public final int changed;
    public final int changed1;
    public final int defaultMask;

    public PdfPreviewLambda(Modifier modifier, String firstText, String secondText, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, kotlin.jvm.functions.Function0 onAction, Function1 callback, kotlin.jvm.functions.Function2 firstContent, kotlin.jvm.functions.Function2 secondContent, int changed, int changed1, int defaultMask) {
        this.modifier = modifier;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.onAction = onAction;
        this.callback = callback;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultMask = defaultMask;
    }

    /**
     * A null state throws NullPointerException when unboxed, before OpenPdfDialog runs.
     */
    @Override
    public final Object invoke(Object props, Object state) {
        // props must be a Composer and state an Integer, or the casts throw ClassCastException.
        // changed, changed1 and defaultMask are forwarded unchanged.
        return PdfViewerScreen.OpenPdfDialog(this.modifier, this.firstText, this.secondText, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.onAction, this.callback, this.firstContent, this.secondContent, this.changed, this.changed1, this.defaultMask, (androidx.compose.runtime.Composer) props, ((Integer) state).intValue());
    }
}
