package app.preview;

import s0.c_2;

/**
 * Each field wraps one singleton body once, under its own fixed key. previewThree and previewSeven
 * have no getter. Names do not follow class numbers: previewTwo wraps PreviewComposable7 and
 * previewThree wraps PreviewComposable6.
 */
public final class PreviewComposables {
    public static final PreviewComposables INSTANCE = new PreviewComposables();
    public static Bb.p_2 buttonOne = c_2.c(-1276316097, false, PreviewComposable1.instance);
    public static Bb.p_2 buttonThree = c_2.c(-1408639842, false, PreviewComposable2.instance);
    public static Bb.p_2 buttonFour = c_2.c(-1540963587, false, PreviewComposable3.instance);
    public static Bb.p_2 checkboxOne = c_2.c(-1805611077, false, PreviewComposable4.instance);
    public static Bb.p_2 previewFive = c_2.c(-1243537136, false, PreviewComposable5.instance);
    public static Bb.p_2 previewSeven = c_2.c(-1799398270, false, PreviewComposable8.instance);
    public static Bb.p_2 previewThree = c_2.c(162967010, false, PreviewComposable6.instance);
    public static Bb.p_2 previewTwo = c_2.c(2124658196, false, PreviewComposable7.instance);

    public final Bb.p_2 getButtonOne() {
        return buttonOne;
    }

    public final Bb.p_2 getButtonThree() {
        return buttonThree;
    }

    public final Bb.p_2 getButtonFour() {
        return buttonFour;
    }

    public final Bb.p_2 getCheckboxOne() {
        return checkboxOne;
    }

    public final Bb.p_2 getPreviewFive() {
        return previewFive;
    }

    public final Bb.p_2 getPreviewTwo() {
        return previewTwo;
    }
}
