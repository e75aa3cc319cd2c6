package app.preview;

import Bb.l_2;

import androidx.compose.ui.d_2;

/**
 * Captures every argument of OpenPdfDialog so that each invoke calls it again with the same
 * values.
 */
public final class PdfPreviewLambda implements Bb.p_2 {
    public final d_2 modifier;
    public final String firstText;
    public final String secondText;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Bb.a_2 onAction;
    public final l_2 callback;
    public final Bb.p_2 firstContent;
    public final Bb.p_2 secondContent;
    public final int changed;
    public final int changed1;
    public final int defaultMask;

    public PdfPreviewLambda(d_2 modifier, String firstText, String secondText, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, Bb.a_2 onAction, l_2 callback, Bb.p_2 firstContent, Bb.p_2 secondContent, int changed, int changed1, int defaultMask) {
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

    @Override
    public final Object invoke(Object props, Object state) {
        // props must be a k0.l_2 and state an Integer, or the casts throw ClassCastException.
        // changed, changed1 and defaultMask are forwarded unchanged.
        return PdfViewerScreen.OpenPdfDialog(this.modifier, this.firstText, this.secondText, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.onAction, this.callback, this.firstContent, this.secondContent, this.changed, this.changed1, this.defaultMask, (k0.l_2) props, ((Integer) state).intValue());
    }
}
