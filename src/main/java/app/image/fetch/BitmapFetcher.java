/*
 * An image fetcher that wraps an in-memory Bitmap in a BitmapDrawable, built with the Resources
 * from options.g(), and reports MEMORY as the data source.
 */
package app.image.fetch;

import T2.d_2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapFetcher implements Fetcher {
    private final Bitmap bitmap;
    private final c3.l_2 options;

    public static final class BitmapFetcherFactory implements Fetcher.Factory {
@Override
public Fetcher create(Object data, c3.l_2 options, Q2.e_2 imageLoader) {
    return createFetcher((Bitmap) data, options, imageLoader);
}

/**
 * The bitmap is not checked at all, so this factory never declines a request.
 */
public Fetcher createFetcher(Bitmap data, c3.l_2 options, Q2.e_2 imageLoader) {
    return new BitmapFetcher(data, options);
}
    }
    public BitmapFetcher(Bitmap bitmap, c3.l_2 options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public Object fetch(tb.d_2 continuation) {
        Drawable drawable = (Drawable)new BitmapDrawable(this.options.g().getResources(), this.bitmap);
d_2 dataSource = d_2.MEMORY;
        // False goes in the second DrawableResult slot, whereas DrawableFetcher passes true only
        // when it has drawn a new bitmap.
        return new DrawableResult(drawable, false, dataSource);
    }
}
