/*
 * Creates nine composable lambda instances when the class initializes, each wrapping one slot
 * singleton under its own fixed integer key with the tracked flag false. Function2 fields take a
 * Composer and change flags; Function3 fields take a Color before those. The eight getters read
 * the public static fields on each call, so they return whatever each field holds at that moment.
 * Getter names map Body to typography, Title to headline, Caption to subhead and Label to palette.
 */
package app.preview;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable lambda instances used by the preview slots.
public final class AppTheme {
    public static final AppTheme INSTANCE = new AppTheme();
    /**
     * The integer is the lambda's group key for the composer; every field here has a different
     * one, so give any new slot its own key.
     */
    public static Function2 typography_text = ComposableLambdaKt.composableLambdaInstance(-1627838269, false, BodyTextSlot.INSTANCE);
    public static Function3 typography_color = ComposableLambdaKt.composableLambdaInstance(-1382438721, false, BodyColorSlot.INSTANCE);

    public static Function2 headline_text = ComposableLambdaKt.composableLambdaInstance(-1823949766, false, TitleTextSlot.INSTANCE);
    public static Function3 headline_color = ComposableLambdaKt.composableLambdaInstance(2076781878, false, TitleColorSlot.INSTANCE);
    public static Function2 subhead_text = ComposableLambdaKt.composableLambdaInstance(339352443, false, CaptionTextSlot.INSTANCE);
    public static Function3 subhead_color = ComposableLambdaKt.composableLambdaInstance(-54883209, false, CaptionColorSlot.INSTANCE);

    public static Function2 palette_text = ComposableLambdaKt.composableLambdaInstance(-1792312644, false, LabelTextSlot.INSTANCE);
    public static Function3 palette_color = ComposableLambdaKt.composableLambdaInstance(2108419000, false, LabelColorSlot.INSTANCE);
    /**
     * component_text wraps PreviewSlot and, unlike the others, has no getter in this class.
     */
    public static Function2 component_text = ComposableLambdaKt.composableLambdaInstance(1774418960, false, PreviewSlot.INSTANCE);

    public final Function2 getBodyTextContent() {
        return typography_text;
    }

    public final Function3 getBodyColorContent() {
        return typography_color;
    }

    public final Function2 getTitleTextContent() {
        return headline_text;
    }

    public final Function3 getTitleColorContent() {
        return headline_color;
    }

    public final Function2 getCaptionTextContent() {
        return subhead_text;
    }

    public final Function3 getCaptionColorContent() {
        return subhead_color;
    }

    public final Function2 getLabelTextContent() {
        return palette_text;
    }

    public final Function3 getLabelColorContent() {
        return palette_color;
    }
}
