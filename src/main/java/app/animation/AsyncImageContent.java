package app.animation;

import Bb.l_2;
import Bb.p_2;

import T0.k_2;

import okhttp3.Headers;

import x0.c_2;

import androidx.compose.ui.d_2;

/**
 * Composable lambda capturing all image loading parameters for {@code asyncImage}.
 */
public final class AsyncImageContent implements p_2 {
    /**
     * Every asyncImage argument is final and set once, so each invocation repeats the identical
     * call.
     */
    public final String url;
    public final d_2 modifier;
    public final Headers headers;
    public final String contentDescription;
    public final p_2 placeholder;
    public final String label;
    public final k_2 shape;
    public final c_2 colorFilter;
    public final float alpha;
    public final boolean visible;
    public final l_2 loading;
    public final l_2 error;
    public final p_2 fallback;
    public final int width;
    public final int height;
    public final int quality;

    public AsyncImageContent(String url, d_2 modifier, Headers headers, String contentDescription, p_2 placeholder,
            String label, k_2 shape, c_2 colorFilter, float alpha, boolean visible, l_2 loading, l_2 error,
            p_2 fallback, int width, int height, int quality) {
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
     * fallback are both p_2, loading and error are both l_2, and width, height and quality are all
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
                (k0.l_2) composer,
                (Integer) changed);
    }
}
