package app.animation;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.layout.ContentScale;

import okhttp3.Headers;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.Modifier;

/**
 * Composable lambda capturing all image loading parameters for {@code asyncImage}.
 */
public final class AsyncImageContent implements Function2 {
    /**
     * Every asyncImage argument is final and set once, so each invocation repeats the identical
     * call.
     */
    public final String url;
    public final Modifier modifier;
    public final Headers headers;
    public final String contentDescription;
    public final Function2 placeholder;
    public final String label;
    public final ContentScale shape;
    public final Alignment colorFilter;
    public final float alpha;
    public final boolean visible;
    public final Function1 loading;
    public final Function1 error;
    public final Function2 fallback;
    public final int width;
    public final int height;
    public final int quality;

    public AsyncImageContent(String url, Modifier modifier, Headers headers, String contentDescription, Function2 placeholder,
            String label, ContentScale shape, Alignment colorFilter, float alpha, boolean visible, Function1 loading, Function1 error,
            Function2 fallback, int width, int height, int quality) {
        this.url = url;
        this.modifier = modifier;
        this.headers = headers;
        this.contentDescription = contentDescription;
        this.placeholder = placeholder;
        this.label = label;
        this.shape = shape;
        this.colorFilter = colorFilter;
        this.alpha = alpha;
        this.visible = visible;
        this.loading = loading;
        this.error = error;
        this.fallback = fallback;
        this.width = width;
        this.height = height;
        this.quality = quality;
    }

    /**
     * Arguments go positionally in constructor order, then composer and changed. placeholder and
     * fallback are both Function2, loading and error are both Function1, and width, height and quality are all
     * int, so swapping any of these still compiles. changed must be an Integer for the cast to
     * succeed.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        return ImageLoader.asyncImage(
                url,
                modifier,
                headers,
                contentDescription,
                placeholder,
                label,
                shape,
                colorFilter,
                alpha,
                visible,
                loading,
                error,
                fallback,
                width,
                height,
                quality,
                (Composer) composer,
                (Integer) changed);
    }
}
