/*
 * An image fetcher for an existing Drawable. When g3.j_2.u returns true, it renders the drawable
 * to a Bitmap using the options' f(), n(), m() and c() values and wraps that in a new
 * BitmapDrawable; otherwise it returns the original drawable.
 */
package app.image.fetch;

import T2.d_2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

// Draws the drawable into a new bitmap when it needs converting.
public final class DrawableFetcher implements Fetcher {
    private final Drawable drawable;
    private final c3.l_2 options;

    public static final class DrawableFetcherFactory implements Fetcher.Factory {
@Override
public Fetcher create(Object data, c3.l_2 options, Q2.e_2 imageLoader) {
    return createFetcher((Drawable) data, options, imageLoader);
}

public Fetcher createFetcher(Drawable data, c3.l_2 options, Q2.e_2 imageLoader) {
    return new DrawableFetcher(data, options);
}
    }
    public DrawableFetcher(Drawable drawable, c3.l_2 options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public Object fetch(tb.d_2 continuation) {
        boolean isDrawable;
Drawable drawable = this.drawable;
        isDrawable = g3.j_2.u(drawable);
        // The same flag is passed to DrawableResult, so the result records whether this conversion
        // happened.
        if (isDrawable) {
            // Only the local variable is reassigned, never the field, so the stored drawable stays
            // as given and each fetch() call converts again from scratch.
            Bitmap bitmap = g3.l_2.a.a(this.drawable, this.options.f(), this.options.n(), this.options.m(), this.options.c());
            drawable = (Drawable)new BitmapDrawable(this.options.g().getResources(), bitmap);
        }

        d_2 dataSource = d_2.MEMORY;
        return new DrawableResult(drawable, isDrawable, dataSource);
    }
}
