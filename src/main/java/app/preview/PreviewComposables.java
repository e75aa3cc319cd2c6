/*
 * Registry of eight composable lambdas. Each wraps the singleton of one PreviewComposable class
 * with its own fixed integer key and false as the second argument, and all are static fields built
 * once when the class loads. Field names do not follow the class numbers: previewThree wraps
 * PreviewComposable6, previewSeven wraps PreviewComposable8 and previewTwo wraps
 * PreviewComposable7.
 */
package app.preview;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PreviewComposables {
    public static final PreviewComposables INSTANCE = new PreviewComposables();
    public static Function2 buttonOne = ComposableLambdaKt.composableLambdaInstance(-1276316097, false, PreviewComposable1.instance);
    public static Function2 buttonThree = ComposableLambdaKt.composableLambdaInstance(-1408639842, false, PreviewComposable2.instance);
    public static Function2 buttonFour = ComposableLambdaKt.composableLambdaInstance(-1540963587, false, PreviewComposable3.instance);
    public static Function2 checkboxOne = ComposableLambdaKt.composableLambdaInstance(-1805611077, false, PreviewComposable4.instance);
    /**
     * PreviewComposable6 and PreviewComposable8 read previewFive and previewTwo through their
     * getters while rendering, so reassigning these fields changes what those previews embed.
     */
    public static Function2 previewFive = ComposableLambdaKt.composableLambdaInstance(-1243537136, false, PreviewComposable5.instance);
    public static Function2 previewSeven = ComposableLambdaKt.composableLambdaInstance(-1799398270, false, PreviewComposable8.instance);
    public static Function2 previewThree = ComposableLambdaKt.composableLambdaInstance(162967010, false, PreviewComposable6.instance);
    public static Function2 previewTwo = ComposableLambdaKt.composableLambdaInstance(2124658196, false, PreviewComposable7.instance);

    public final Function2 getButtonOne() {
        return buttonOne;
    }

    public final Function2 getButtonThree() {
        return buttonThree;
    }

    public final Function2 getButtonFour() {
        return buttonFour;
    }

    public final Function2 getCheckboxOne() {
        return checkboxOne;
    }

    public final Function2 getPreviewFive() {
        return previewFive;
    }

    public final Function2 getPreviewTwo() {
        return previewTwo;
    }
}
